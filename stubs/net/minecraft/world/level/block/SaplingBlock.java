// Stand-in for the game's class (not Minecraft's code): a sapling that grows into a tree in two steps.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SaplingBlock extends BushBlock {
    public static final IntegerProperty STAGE = BlockStateProperties.STAGE;
    private final AbstractTreeGrower treeGrower;

    public SaplingBlock(AbstractTreeGrower grower, Properties properties) {
        super(properties);
        this.treeGrower = grower;
        if (m_49966_().hasProperty(STAGE)) m_49959_(m_49966_().m_61124_(STAGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(STAGE); }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Unlike Forge's sapling, this skips the check that chunks around the sapling are loaded
        // before reading light.
        if (level.m_46803_(pos.m_7494_()) >= 9 && random.m_188503_(7) == 0) m_222000_(level, pos, state, random);
    }

    /** First call marks the sapling ready; the next asks the grower for a tree. */
    public void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        if (state.m_61143_(STAGE) == 0) {
            level.m_7731_(pos, state.m_61124_(STAGE, 1), 4);
        } else {
            treeGrower.growTree(level, pos, state, random);
        }
    }

    /** Whether one use of bone meal advances growth. */
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return level.f_46441_.m_188501_() < 0.45F;
    }

}
