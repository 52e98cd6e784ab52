/*
 * Scaffolding block backed by TileEntityScaffolding, ticked only on the server through
 * TileEntityScaffolding.serverTick and drawn as a normal model. Landing on it does no harm,
 * because fall damage is applied with a multiplier of zero.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMi_Scaffolding extends BaseEntityBlock {

	public BlockMi_Scaffolding(Properties properties) {
		super(properties);
	}
	
    /**
     * Replaces the default landing handling; the fall still goes through the entity's fall-damage
     * call, but the 0.0F multiplier makes it deal nothing.
     */
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
    	entity.m_142535_(fallDistance, 0.0F, DamageSource.f_19315_);
    }
    
	@Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
      return new TileEntityScaffolding(pos, state);
    }
	
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
	    // The client gets no ticker; the server gets one only when the requested type is
	    // SCAFFOLDING.
	    return m_152132_(blockEntityType, ModTileEntities.SCAFFOLDING.get(), level.f_46443_ ? null : (removedLevel, blockPos, removedBlockState, blockEntity) -> TileEntityScaffolding.serverTick(removedLevel, blockPos, removedBlockState, blockEntity));
	}

	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}

}
