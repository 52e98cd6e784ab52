// Stand-in for the game's class (not Minecraft's code): a world-generation placement step, a spread in the chunk.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    private InSquarePlacement() {}

    /** Spreads x and z within the chunk. */
    public static InSquarePlacement m_191715_() { return INSTANCE; }

    /** The place moved to a random x and z within the 16 by 16 blocks from it (the chunk from its origin). */
    @Override
    public Stream<BlockPos> positions(PlacedFeature feature, Level level, RandomSource random, BlockPos pos) {
        return Stream.of(pos.m_7918_(random.m_188503_(16), 0, random.m_188503_(16)));
    }
}
