// Stand-in for the game's class (not Minecraft's code): allows a place only where a block could stay.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockPredicateFilter extends PlacementModifier {
    private final Block block;

    public BlockPredicateFilter(Block block) { this.block = block; }

    @Override
    public boolean allows(Level level, BlockPos pos) { return block.m_49966_().m_60710_(level, pos); }
}
