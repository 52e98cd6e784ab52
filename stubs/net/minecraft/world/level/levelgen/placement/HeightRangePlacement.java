// Stand-in for the game's class (not Minecraft's code): a world-generation height range.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    public final VerticalAnchor bottom, top;

    private HeightRangePlacement(VerticalAnchor bottom, VerticalAnchor top) { this.bottom = bottom; this.top = top; }

    /** Heights between the two, likelier in the middle. */
    public static HeightRangePlacement m_191692_(VerticalAnchor bottom, VerticalAnchor top) { return new HeightRangePlacement(bottom, top); }

    /** The place moved to such a height: two even rolls, over half the range each, added. */
    @Override
    public Stream<BlockPos> positions(PlacedFeature feature, Level level, RandomSource random, BlockPos pos) {
        int low = bottom.y(), span = top.y() - low;
        int y = low + random.m_188503_(span / 2 + 1) + random.m_188503_(span - span / 2 + 1);
        return Stream.of(new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
    }
}
