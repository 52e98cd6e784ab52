/*
 * Embassy block backed by TileEntityEmbassy, ticked only on the server and drawn as a normal
 * model. Using it hands out diplomatic paper: on the server each use drops one DIPLOMATIC_PAPER
 * item entity centred one block above the block, while the client side just reports success.
 */
package block;

import item.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockMi_Embassy extends BaseEntityBlock {

	   public BlockMi_Embassy(Properties builder) {
	      super(builder);
	   }

		@Override
	    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
	      return new TileEntityEmbassy(pos, state);
	    }


	    @Nullable
	    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
	        // The client gets no ticker; the server gets one only when the requested type is
	        // EMBASSY.
	        return m_152132_(blockEntityType, ModTileEntities.EMBASSY.get(), level.f_46443_ ? null : (removedLevel, blockPos, removedBlockState, blockEntity) -> TileEntityEmbassy.serverTick(removedLevel, blockPos, removedBlockState, blockEntity));
	    }
		
		@Override
		public RenderShape m_7514_(BlockState pState) {
			return RenderShape.MODEL;
		}
		
		@Override
	    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
	        // The client returns SUCCESS without spawning anything, so the item is created once,
	        // by the server.
	        if (level.f_46443_) {
	            return InteractionResult.SUCCESS;
	         } else {
	             // No item, cost or cooldown is checked here, so each use adds another paper.
	             ItemEntity itementity = new ItemEntity(level, pos.m_123341_()+0.5, pos.m_123342_()+1D, pos.m_123343_()+0.5, ModItems.DIPLOMATIC_PAPER.get().m_7968_());
	         level.m_7967_(itementity);
	        // CONSUME on the server marks the interaction as handled.
	        return InteractionResult.CONSUME;
			}
	    }
}
