/*
 * Altar block on top of RotatedPillarEntity whose state carries LIT, ACT and AXIS, with LIT and
 * ACT false by default. It creates a TileEntityForgottenAltar per position and ticks it through
 * TileEntityForgottenAltar.serverTick when level.f_46443_ is false. On m_6227_ it spawns particles
 * if f_46443_ is true. Otherwise it calls Activate on the tile with the player when LIT is true
 * and ACT is false. A held BlockItem that can be placed gets PASS, so placement goes ahead.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class BlockForgotten_Altar extends RotatedPillarEntity
{
    /**
     * LIT reuses the property object from RedstoneTorchBlock, so both blocks share that property.
     */
    public static final BooleanProperty LIT = RedstoneTorchBlock.f_55674_;
    /**
     * ACT reuses a shared BlockStateProperties property rather than defining a new one.
     */
    public static final BooleanProperty ACT = BlockStateProperties.f_61360_;

    public BlockForgotten_Altar(BlockBehaviour.Properties properties)
    {
        super(properties);
        // Each call starts again from m_49966_(), so the second builds on the state that already
        // has LIT false.
        this.m_49959_(this.m_49966_().m_61124_(LIT, Boolean.valueOf(false)));
        this.m_49959_(this.m_49966_().m_61124_(ACT, Boolean.valueOf(false)));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileEntityForgottenAltar(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type)
    {
        return m_152132_(type, ModTileEntities.FORGOTTEN_ALTAR.get(), level.f_46443_ ? null : (tickLevel, tickState, tickPos, tickEntity) ->
                TileEntityForgottenAltar.serverTick(tickLevel, tickState, tickPos, tickEntity));
    }

    public RenderShape m_7514_(BlockState p_49232_)
    {
        return RenderShape.MODEL;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
    {
        if(level.f_46443_)
        {
            spawnParticles(level, pos);
        }
        else
        {
            interact(state, level, pos, player);
        }

        ItemStack stack = player.m_21120_(hand);
        // This check runs after the particle or interact branch, so those effects happen whichever
        // result is returned. It gives PASS only for a BlockItem whose BlockPlaceContext reports
        // m_7059_ true, and SUCCESS otherwise.
        return stack.m_41720_() instanceof BlockItem && new BlockPlaceContext(player, hand, stack, hit).m_7059_() ? InteractionResult.PASS : InteractionResult.SUCCESS;

    }

    private static void spawnParticles(Level level, BlockPos pos)
    {
        RandomSource random = level.f_46441_;

        // Each of the six directions gets at most one particle, and only where the neighbour fails
        // m_60804_. On that direction's axis the offset is 0.5 + 0.5625 * step, so a step of 1
        // gives 1.0625 and -1 gives -0.0625, just past the face. The other two axes take random
        // values from m_188501_.
        for(Direction direction : Direction.values())
        {
            BlockPos blockpos = pos.m_121945_(direction);
            if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                double d1 = axis == Direction.Axis.X ? 0.5D + 0.5625D * (double)direction.m_122429_() : (double)random.m_188501_();
                double d2 = axis == Direction.Axis.Y ? 0.5D + 0.5625D * (double)direction.m_122430_() : (double)random.m_188501_();
                double d3 = axis == Direction.Axis.Z ? 0.5D + 0.5625D * (double)direction.m_122431_() : (double)random.m_188501_();
                level.m_7106_(ParticleTypes.f_123809_, (double)pos.m_123341_() + d1, (double)pos.m_123342_() + d2, (double)pos.m_123343_() + d3, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    private static void interact(BlockState state, Level level, BlockPos pos, Player player)
    {
        // The tile at pos is cast without a type check, relying on m_142194_ having put a
        // TileEntityForgottenAltar there.
        if ((state.m_61143_(LIT)) && (!state.m_61143_(ACT)))
        {
            ((TileEntityForgottenAltar)level.m_7702_(pos)).Activate(player);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        // All three properties must be registered here, so that the m_61124_ calls in the
        // constructor and the reads in interact find them.
        builder.m_61104_(LIT);
        builder.m_61104_(ACT);
        builder.m_61104_(AXIS);
    }
}
