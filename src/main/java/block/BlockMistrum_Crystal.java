/*
 * Small crystal block with a fixed low outline. It survives only when the block beneath gives
 * support and turns to air once that support is gone. It slows every living entity inside it
 * except the Mi.
 */
package block;

import entities.EntityMi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockMistrum_Crystal extends Block {

	   /**
	    * Block.box coordinates are in sixteenths: 10 by 8 by 10, centred in X and Z and resting on
	    * the floor of the block.
	    */
	   private static final VoxelShape SAPLING_SHAPE = Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);
	   @Override
       public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
          return SAPLING_SHAPE;
       }
	   
       public BlockMistrum_Crystal(Properties properties) {
   		super(properties);
   	}
       
       public boolean m_7898_(BlockState state, LevelReader reader, BlockPos pos) {
           BlockPos blockpos = pos.m_7495_();
           // Allowed when the block below can support a rigid block or can support something at
           // the centre of its top face.
           return m_49936_(reader, blockpos) || m_49863_(reader, blockpos, Direction.UP);
        }

        public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
           // Every neighbour update rechecks survival; if the check fails, air is returned in
           // place of the crystal.
           return !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
        }


        protected boolean mayPlaceOn(BlockState state, BlockGetter getter, BlockPos pos) {
           // True for blocks whose material is solid.
           return state.m_60767_().m_76333_();
        }
        
        // Slows down living entities other than the Mi
        public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        	// Movement is scaled to three quarters on each axis while inside; the Mi and
        	// non-living entities are unaffected.
        	if(entity instanceof LivingEntity && !(entity instanceof EntityMi)) {entity.m_7601_(state, new Vec3(0.75, 0.75, 0.75));}
        }

}
