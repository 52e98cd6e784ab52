/*
 * Brings a flying Mi down to its owner when the owner, at least 8 blocks away with an empty main
 * hand, looks straight at it. Each tick steers to 2 blocks above the owner. Ticks spent within 8
 * blocks are counted, and after 80 of them the goal ends and the count resets.
 */
package entities;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class MiFlyerDescend extends Goal {
   private final EntityMi tamable;
   private LivingEntity owner;
   private int Count;

   public MiFlyerDescend(EntityMi tamable) {
      this.tamable = tamable;
      this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
   }

   public boolean m_8036_() {
	   
      LivingEntity livingentity = this.tamable.getOwner();
      if (livingentity != null && this.tamable.isFlyer() && !this.tamable.m_20159_()) {
         if (livingentity.m_5833_()) {
            return false;
         } else if (livingentity instanceof Player && ((Player)livingentity).m_21205_().m_41619_() && !(livingentity.m_20270_(this.tamable) < 8.0F)) {
        	return this.isLookingAtMe((Player) livingentity, this.tamable);
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public boolean m_8045_() {
      return this.tamable.getOwner() != null && Count < 80 && this.tamable.isFlyer() && !this.tamable.m_20159_();
   }

   public void m_8056_() {
	   this.tamable.flyTarget = null;
   }

   public void m_8041_() {
      this.owner = null;
      this.Count = 0;
   }

   public void m_8037_() {
	   
      this.owner = this.tamable.getOwner();
      this.tamable.FlightNavigate(this.owner.m_20183_().m_6630_(2), 1.2F, "Descend");
      if (this.tamable.m_20270_(this.owner) < 8.0F)
    	  this.Count++;
      this.tamable.moveFirst = false;
   }
	private boolean isLookingAtMe(Player player, EntityMi mob) {
		// Calculate the direction of the player's view
		Vec3 view = player.m_20252_(1.0F).m_82541_();
		// Calculate the direction from player to mob
		Vec3 direction = new Vec3(mob.m_20185_() - player.m_20185_(), mob.m_20188_() - player.m_20188_(), mob.m_20189_() - player.m_20189_()); 
		// Distance is kept before normalizing; at 10 blocks the dot product must exceed 0.9975, at
		// 50 blocks 0.9995.
		double a = direction.m_82553_();
		direction = direction.m_82541_();
		// The player counts as looking at the mob when the view is nearly aligned with it (tolerance shrinks with distance)
		double dot = view.m_82526_(direction);
		// m_142582_ is consulted only after the alignment test passes.
		return dot > 1 - 0.025 / a ? player.m_142582_(mob) : false;
	}
}
