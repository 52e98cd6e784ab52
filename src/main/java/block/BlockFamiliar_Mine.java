/*
 * Flat plate block that explodes in two cases. When m_7417_ finds m_60710_ failing, it explodes
 * with size 1.5 and becomes f_50016_'s default state. When m_7892_ sees an untamed EntityMi and
 * m_5776_ is false, a one-in-ten roll removes the block and sets off a size 2.0 explosion. Both
 * explosions pass Explosion.BlockInteraction.NONE.
 */
package block;

import entities.EntityMi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockFamiliar_Mine extends Block
{
    /**
     * Box from (1, 0, 1) to (15, 2, 15), which is 14 wide and 2 high.
     */
    protected static final VoxelShape AABB = Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 2.0D, 15.0D);

    public BlockFamiliar_Mine(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    public VoxelShape m_5940_(BlockState p_54823_, BlockGetter p_54824_, BlockPos p_54825_, CollisionContext p_54826_)
    {
        return AABB;
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos)
    {
        // Precondition: the LevelAccessor passed in must be a Level, or the cast below throws.
        if (!state.m_60710_(level, pos))
        {
           ((Level)level).m_46518_((Entity)null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1.5F, true, Explosion.BlockInteraction.NONE);
        }

        // m_60710_ is evaluated again to choose the result, so after the explosion the block turns
        // into f_50016_'s default state.
        return !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos)
    {
        BlockPos blockpos = pos.m_7495_();
        // Placement is checked against the position directly below.
        return m_49936_(level, blockpos) || m_49863_(level, blockpos, Direction.UP);
    }

    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos)
    {
        return state.m_60767_().m_76333_();
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity)
    {
        if(!level.m_5776_() && entity instanceof EntityMi)
        {
            // The roll comes before the tame test, so a tamed EntityMi still uses up a roll but
            // never removes the block.
            if(level.m_213780_().m_188503_(10) == 0)
            {
                if (((EntityMi) entity).isTame()) return;
                // The block is cleared first, and then the explosion fires at pos's coordinates
                // with no source entity.
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                level.m_46518_((Entity)null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 2.0F, false, Explosion.BlockInteraction.NONE);
            }
        }
    }
}
