/*
 * Low barbed block that damages untamed EntityMi moving through it. It may stand where the
 * position below passes m_49936_ or m_49863_ upward. m_7417_ turns it into f_50016_'s default
 * state once m_60710_ fails. Each damaging hit also has a one-in-ten chance to remove the block.
 */
package block;

import entities.EntityMi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockFamiliar_Barbs extends Block
{
    /**
     * Box from (3, 0, 3) to (13, 8, 13), which is 10 wide, 8 high and centred on the cell.
     */
    private static final VoxelShape SAPLING_SHAPE = Block.m_49796_(3.0, 0.0, 3.0, 13.0, 8.0, 13.0);

    public VoxelShape m_5940_(BlockState p_51054_, BlockGetter p_51055_, BlockPos p_51056_, CollisionContext p_51057_)
    {
        return SAPLING_SHAPE;
    }

    public BlockFamiliar_Barbs(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos)
    {
        BlockPos blockpos = pos.m_7495_();
        // Both tests look at the position directly below, not at pos itself.
        return m_49936_(level, blockpos) || m_49863_(level, blockpos, Direction.UP);
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos)
    {
        // When m_60710_ now fails, the block is replaced with f_50016_'s default state; otherwise
        // the parent decides the new state.
        return !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos)
    {
        return state.m_60767_().m_76333_();
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity)
    {
        if(entity instanceof EntityMi)
        {
            // Tamed EntityMi return before m_7601_ is applied, so they are neither slowed nor
            // damaged.
            if (((EntityMi) entity).isTame())
            {
                return;
            }
            entity.m_7601_(state, new Vec3(0.5d, 0.75d, 0.5d));
            // d0 and d1 compare m_20185_ and m_20189_ with f_19790_ and f_19792_. A change of at
            // least 0.003 on either axis counts as moving, e.g. 0.01 in x passes while 0.001 on
            // both axes does not.
            double d0 = Math.abs(entity.m_20185_() - entity.f_19790_);
            double d1 = Math.abs(entity.m_20189_() - entity.f_19792_);
            if (d0 >= (double)0.003F || d1 >= (double)0.003F)
            {
                // Removal needs both a true result from m_6469_ and a 0 from m_188503_(10), which
                // happens one time in ten.
                if (entity.m_6469_(DamageSource.f_19318_, 2.0F) && level.m_213780_().m_188503_(10) == 0)
                {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }
    }
}
