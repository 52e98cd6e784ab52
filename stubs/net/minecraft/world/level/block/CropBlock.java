// Stand-in for the game's class (not Minecraft's code): a plant that grows through age 0..7.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends BushBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) {
        super(properties);
        if (m_49966_().hasProperty(AGE)) m_49959_(m_49966_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(AGE); }

    /**
     * Minecraft's crops accept only farmland below them, not this tag.
     */
    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) { return state.m_204336_(BlockTags.f_144274_); }

    /** Highest age. */
    public int m_7419_() { return 7; }
    public int m_52305_(BlockState state) { return state.m_61143_(AGE); }
    public BlockState m_52289_(int age) { return m_49966_().m_61124_(AGE, age); }
    public boolean m_52307_(BlockState state) { return m_52305_(state) >= m_7419_(); }

    @Override
    public boolean m_6724_(BlockState state) { return !m_52307_(state); }

    /** Grows one stage now and then while lit. */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = m_52305_(state);
        // The growth chance is a fixed one in five here, whereas Minecraft scales it by how much
        // the crop's surroundings, such as moist farmland, help it grow.
        if (level.m_45524_(pos, 0) >= 9 && age < m_7419_() && random.m_188503_(5) == 0) {
            level.m_7731_(pos, m_52289_(age + 1), 2);
        }
    }

    /** Stages gained from one use of bone meal. */
    protected int m_7125_(Level level) { return 2 + level.f_46441_.m_188503_(4); }

    /** Bone meal: grows by a few stages. */
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        level.m_7731_(pos, m_52289_(Math.min(m_7419_(), m_52305_(state) + m_7125_(level))), 2);
    }
}
