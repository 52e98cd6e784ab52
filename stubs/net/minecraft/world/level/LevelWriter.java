// Stand-in for the game's interface (not Minecraft's code): what can be changed in a level.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
    /** Sets a block; flags: 1 tell neighbours, 2 send to clients, 16 no shape updates. */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** Removes a block (its fluid stays). */
    boolean m_7471_(BlockPos pos, boolean isMoving);

    /** Breaks a block, dropping it if asked. */
    default boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker);

    /** Adds a new entity. */
    boolean m_7967_(Entity entity);
}
