/*
 * Block tied to a TileEntityAnchor: m_142194_ creates one for each position, m_142354_ supplies a
 * ticker forwarding to the static TileEntityAnchor.serverTick, and m_5707_ calls the block
 * entity's Destruction before the parent's own m_5707_ runs. m_7514_ returns RenderShape.MODEL for
 * every state.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMi_Anchor extends RotatedPillarEntity {
	public BlockMi_Anchor(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Each call builds a fresh TileEntityAnchor bound to the given pos and state.
		return new TileEntityAnchor(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
		// The tick lambda is passed only when level.f_46443_ is false, otherwise null. Only
		// ANCHOR block entities reach it.
		return m_152132_(blockEntityType, ModTileEntities.ANCHOR.get(), level.f_46443_ ? null : (world, blockPos, blockState, blockEntity) -> {
			TileEntityAnchor.serverTick(world, blockPos, blockState, blockEntity);
		});
	}

	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}
	@Override
	public void m_5707_(Level worldIn, BlockPos pos, BlockState state, @Nullable Player player) {
		// The block entity at pos is cast to TileEntityAnchor; when none is present the null check
		// skips Destruction, and the parent's m_5707_ runs in both cases, with player possibly
		// null.
		TileEntityAnchor entity = (TileEntityAnchor) worldIn.m_7702_(pos);
		if (entity != null) {
			entity.Destruction();
		}
		super.m_5707_(worldIn, pos, state, player);
	}
}
