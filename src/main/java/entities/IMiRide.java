/*
 * Steering contract for rideable mobs. The default travel finds the first passenger and, if a
 * Player rides, copies that rider's facing onto the mob and sets a speed from getSteeringSpeed. It
 * then drives the mob through travelWithInput and returns true. Otherwise it passes the caller's
 * vector through unchanged and returns false.
 */
package entities;

import item.ItemMiridiumController;

import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public interface IMiRide {

    public abstract boolean boost();

    public abstract void travelWithInput(Vec3 p0);

    public abstract float getSteeringSpeed();

    public default boolean travel(Monster mob, ItemBasedSteering item, Vec3 travelVector) {
        if (!mob.m_6084_()) {
            return false;
        } else {
            LivingEntity entity = null;
            // entity ends up as the first entry of m_20197_, or null when that list is empty.
            if (mob.m_20197_().isEmpty()){
                entity = null;
            } else {
                if(!((LivingEntity) mob.m_20197_().get(0) instanceof LivingEntity))
                    entity = null;
                entity = ((LivingEntity)mob.m_20197_().get(0));
            }

            // A null m_6688_ clears entity, so the Player branch below cannot run.
            if(mob.m_6688_() == null)
                entity = null;

            if (mob.m_20160_() && entity instanceof Player) {
                // Rideable
                if(entity.f_20902_ == 0){
                    // With f_20902_ at zero the speed is set to 0, and forward input is still
                    // sent, without copying the rider's rotation.
                    mob.m_7910_(0.0F);
                    this.travelWithInput(new Vec3(0.0, 0.0, 1.0));
                    return true;
                }

                mob.m_146922_(entity.m_146908_());
                mob.f_19859_ = mob.m_146908_();
                // The mob copies the rider's yaw in full but only half of its pitch.
                mob.m_146926_(entity.m_146909_() * 0.5F);
                mob.f_20883_ = mob.m_146908_();
                mob.f_20885_ = mob.m_146908_();
                mob.f_19793_ = 1.0F;
                mob.f_20887_ = mob.m_6113_() * 0.1F;
                if (mob.m_6109_()) {
                    // Example: steering 0.3 becomes 0.3 × 1.8 = 0.54 with the controller, and 0.54
                    // × -0.6 = -0.324 when f_20902_ is negative, so reverse runs at 60% of forward
                    // speed.
                    float f = this.getSteeringSpeed();

                    if(entity.m_21205_().m_41720_() instanceof ItemMiridiumController)
                        f *= 1.8;

                    if(entity.f_20902_ < 0){
                        f *= -0.6;
                    }
                    mob.m_7910_(f);
                    this.travelWithInput(new Vec3(0.0, 0.0, 1.0));
                    // Casts mob to EntityMi, so callers that reach this line must pass an
                    // EntityMi.
                    if ((((EntityMi)mob).isFlyer())){
                        ((EntityMi)mob).DriveMi();
                    }
                } else {
                    mob.m_21043_(mob, false);
                    mob.m_20256_(Vec3.f_82478_);
                }

                return true;
            } else {
                // Used without a Player rider: f_20887_ returns to 0.02 and travelVector goes
                // through unchanged.
                mob.f_20887_ = 0.02F;
                this.travelWithInput(travelVector);
                return false;
            }
        }
    }

}
