/*
 * While Objective is "Follow", the owner is present and not m_5833_, and the mob has no target,
 * the mob flies toward its owner's block each tick at speed 1.5.
 */
package entities;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class MiFlyerFollowOrder extends Goal {
   private final EntityMi tamable;
   private LivingEntity owner;

   public MiFlyerFollowOrder(EntityMi tamable) {
      this.tamable = tamable;
      this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
   }

   public boolean m_8036_() {
      LivingEntity livingentity = this.tamable.getOwner();
      if (livingentity == null) {
         return false;
      } else if (livingentity.m_5833_()) {
         return false;
      } else {
    	 return this.tamable.Objective == "Follow" && this.tamable.m_5448_() == null;
      }
   }

   public boolean m_8045_() {
      return this.m_8036_();
   }

   public void m_8056_() {
	   
   }

   public void m_8041_() {
      this.owner = null;
   }

   public void m_8037_() {
      // Read again each tick; the continue check requires a non-null owner, so the next line has
      // one to use.
      this.owner = this.tamable.getOwner();
      this.tamable.FlightNavigate(this.owner.m_20183_(), 1.5F, "Follow");
   }
}
