// Stand-in for the game's interface (not Minecraft's code): a level as seen by blocks and entities.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;

public interface LevelAccessor extends LevelReader, LevelWriter, EntityGetter {
    Difficulty m_46791_();

    /** Difficulty at a place and time. */
    DifficultyInstance m_6436_(BlockPos pos);

    RandomSource m_213780_();
}
