/*
 * Slab that applies a short mob effect to living entities stepping on it, only on the server.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMistrum_Phantomrock extends SlabBlock {

    public BlockMistrum_Phantomrock(Properties properties) {
		super(properties);
	}
    
    public static void affectTarget(Entity target) {
        LivingEntity livingTarget = null;
        if (target instanceof LivingEntity) {
           livingTarget = (LivingEntity)target;
           // Duration 20 ticks at amplifier 2; non-living targets get nothing.
           livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 20, 2));
        }
     }
    
	@Override
	public void m_141947_(Level worldIn, BlockPos pos, BlockState state, Entity entityIn) {
	
			// The effect and the default step handling both run only on the server; the client
			// skips both.
			if (!worldIn.f_46443_) {
		           affectTarget(entityIn);
		           super.m_141947_(worldIn, pos, state, entityIn);
		        }

	}

}
