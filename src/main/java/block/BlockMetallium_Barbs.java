/*
 * Block that hurts moving living entities on contact, sparing EntityMi. m_7898_ accepts a position
 * only when one of two parent support checks passes for the block beneath, and m_7417_ swaps in
 * the default state of Blocks.f_50016_ as soon as the state's m_60710_ check fails.
 */
package block;

import entities.EntityMi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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

public class BlockMetallium_Barbs extends Block {
	/**
	 * One box from (3,0,3) to (13,8,13), shared by all states and returned for every m_5940_
	 * query.
	 */
	private static final VoxelShape SAPLING_SHAPE = m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		return SAPLING_SHAPE;
	}

	public BlockMetallium_Barbs(BlockBehaviour.Properties builder) {
		super(builder);
	}

	public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
		// Only the block directly under pos is examined; the second parent check runs only if the
		// first fails.
		BlockPos blockpos = pos.m_7495_();
		return m_49936_(worldIn, blockpos) || m_49863_(worldIn, blockpos, Direction.UP);
	}

	public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
		return !stateIn.m_60710_(worldIn, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
	}

	protected boolean mayPlaceOn(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return state.m_60767_().m_76333_();
	}

	public void m_7892_(BlockState state, Level worldIn, BlockPos pos, Entity entityIn) {

		// Non-living entities and EntityMi are ignored entirely; every other living entity is
		// first handed to m_7601_ with the vector (0.5, 0.75, 0.5).
		if (entityIn instanceof LivingEntity && !(entityIn instanceof EntityMi)) {
			entityIn.m_7601_(state, new Vec3(0.5F, 0.75D, 0.5F));
			// Each absolute gap is tested against 0.003F on its own: gaps of 0.001 and 0.004 still
			// deal 2.0F from DamageSource.f_19318_, while both below 0.003 deal none.
			double d0 = Math.abs(entityIn.m_20185_() - entityIn.f_19790_);
			double d1 = Math.abs(entityIn.m_20189_() - entityIn.f_19792_);
			if (d0 >= (double) 0.003F || d1 >= (double) 0.003F) {
				entityIn.m_6469_(DamageSource.f_19318_, 2.0F);
			}
		}
	}
}
