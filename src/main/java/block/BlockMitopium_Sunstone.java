/*
 * A slab that, on the server, gives a living entity stepping on it a status effect, but only when
 * the entity does not already have that effect.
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

public class BlockMitopium_Sunstone extends SlabBlock {

    public BlockMitopium_Sunstone(Properties properties) {
        super(properties);
    }

    public static void affectTarget(Entity entityIn){
        LivingEntity target = null;
        if(entityIn instanceof LivingEntity){
            target = (LivingEntity) entityIn;
            // Entities that already have the effect are skipped, so it is not refreshed while they
            // stand on the slab; once its 80 ticks run out, the next step applies it again.
            if(!target.m_21023_(MobEffects.f_19605_)) {
                // 80 ticks is 4 seconds; amplifier 2 means level 3.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 2));
            }
        }
    }

    @Override
    public void m_141947_(Level worldIn, BlockPos pos, BlockState state, Entity entityIn) {
        // Server side only; client-side steps do nothing.
        if(!worldIn.f_46443_) {
            affectTarget(entityIn);
            super.m_141947_(worldIn, pos, state, entityIn);
        }
    }
}
