/*
 * A slab that cancels fall damage for anything landing on it and, on the server, gives a status
 * effect to each living entity that steps on it, on every step.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMitopium_Conduit extends SlabBlock {

    public BlockMitopium_Conduit(Properties properties) {
        super(properties);
    }

    @Override
    public void m_142072_(Level worldIn, BlockState state, BlockPos pos, Entity entityIn, float fallDistance) {
        // Passes a damage multiplier of 0, so the fall is still handled but deals no damage.
        entityIn.m_142535_(fallDistance, 0.0F, DamageSource.f_19315_);
    }

    public static void affectTarget(Entity entityIn){
        LivingEntity target = null;
        if(entityIn instanceof LivingEntity){
            target = (LivingEntity) entityIn;
            // 240 ticks, which is 12 seconds at 20 ticks per second, at amplifier 4, meaning level
            // 5. It is applied again on every step, so standing on the slab keeps renewing it.
            // Entities that are not living are ignored.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 240, 4));
        }
    }

    @Override
    public void m_141947_(Level worldIn, BlockPos pos, BlockState state, Entity entityIn) {
        // Server side only; steps seen by the client do nothing.
        if(!worldIn.f_46443_) {
            affectTarget(entityIn);
            super.m_141947_(worldIn, pos, state, entityIn);
        }
    }
}
