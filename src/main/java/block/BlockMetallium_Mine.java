/*
 * Flat block from (1,0,1) to (15,2,15) that sets off an explosion in two ways: from m_7417_ when
 * the state's m_60710_ check fails, and from m_7892_ when a living entity other than EntityMi
 * touches it and a random roll comes up zero. Both paths create a 1.5F explosion with
 * Explosion.BlockInteraction.NONE at pos, and its support rule in m_7898_ matches
 * BlockMetallium_Barbs.
 */
package block;

import entities.EntityMi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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

public class BlockMetallium_Mine extends Block {
	protected static final VoxelShape AABB = m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 2.0D, 15.0D);;

	public BlockMetallium_Mine(BlockBehaviour.Properties builder) {
		super(builder);
	}

	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		return AABB;
	}

	public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
		// m_60710_ is evaluated twice: here to decide on the explosion, and again in the return to
		// pick the replacement state, so a failing check both explodes and swaps in the default
		// state of Blocks.f_50016_.
		if (!stateIn.m_60710_(worldIn, currentPos)) {
			((Level) worldIn).m_46518_((Entity) null, (double) currentPos.m_123341_(), (double) currentPos.m_123342_(), (double) currentPos.m_123343_(), 1.5F, true,
					Explosion.BlockInteraction.NONE);
		}
		return !stateIn.m_60710_(worldIn, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
	}

	public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
		BlockPos blockpos = pos.m_7495_();
		return m_49936_(worldIn, blockpos) || m_49863_(worldIn, blockpos, Direction.UP);
	}

	protected boolean mayPlaceOn(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return state.m_60767_().m_76333_();
	}

	public void m_7892_(BlockState state, Level worldIn, BlockPos pos, Entity entityIn) {
		// Runs only where worldIn.f_46443_ is false, and only for living entities other than
		// EntityMi; the roll is drawn from the world's m_213780_ source.
		if (!worldIn.f_46443_ && entityIn instanceof LivingEntity && !(entityIn instanceof EntityMi)) {
			if (worldIn.m_213780_().m_188503_(10) == 0) {
				// The block is replaced first, with flag 3, and only then is the explosion created
				// at the same position.
				worldIn.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

				worldIn.m_46518_((Entity) null, (double) pos.m_123341_(), (double) pos.m_123342_(), (double) pos.m_123343_(), 1.5F, true, Explosion.BlockInteraction.NONE);
			}
		}
	}
}
