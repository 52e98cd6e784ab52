/*
 * Block that, whenever m_141947_ fires for an entity in a level where f_46443_ is false, gives
 * untamed EntityMi two short mob effects. Tamed EntityMi and all other entities are left alone.
 */
package block;

import entities.EntityMi;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockTubian_Scarstone extends Block {

	public BlockTubian_Scarstone(BlockBehaviour.Properties properties) {
		super(properties);
	}
	
	// Only untamed EntityMi are affected
	public static void affectTarget(Entity target) {
		LivingEntity living = null;
		if(target instanceof EntityMi) {
			living = (LivingEntity)target;
			if(!((EntityMi)living).isTame()) {
				// 50 ticks at amplifier 2, that is level III, lasting about 2.5 seconds at 20
				// ticks per second.
				living.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 50, 2));
				living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 0));
			}
		}
	}

	@Override
	public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
		if(!level.f_46443_) {
			BlockTubian_Scarstone.affectTarget(entity);
			// The super call is inside the same check, so the base behaviour also runs only where
			// f_46443_ is false.
			super.m_141947_(level, pos, state, entity);
		}
	}
}
