// Stand-in for the game's interface (not Minecraft's code): an entry of the level's ticker list.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public interface TickingBlockEntity {
    void tick();

    boolean isRemoved();

    /** Where the block entity is. */
    BlockPos m_142689_();

    /** The block entity type's id, e.g. "mimedex:core". */
    String m_142280_();
}
