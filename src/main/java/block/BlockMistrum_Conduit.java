/*
 * Slab block on which falls deal no damage: landing calls the entity's fall damage with a
 * multiplier of 0.0F instead of the slab's default handling.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMistrum_Conduit extends SlabBlock {

    public BlockMistrum_Conduit(Properties properties) {
		super(properties);
	}
    
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
    	entity.m_142535_(fallDistance, 0.0F, DamageSource.f_19315_);
    }
	
}
