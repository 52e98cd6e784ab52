// Stand-in for the game's interface (not Minecraft's code): what can be read of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter {
    /** The position just above the top block of the column (by the heightmap kind). */
    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);

    Holder<Biome> m_204166_(BlockPos pos);

    DimensionType m_6042_();

    /** Light at a place, the sky part as the time of day allows. */
    int m_46803_(BlockPos pos);

    /** Forge: whether the area around a place is loaded (always, here). */
    default boolean isAreaLoaded(BlockPos center, int range) { return true; }
}
