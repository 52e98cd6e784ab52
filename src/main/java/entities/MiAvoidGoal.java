/*
 * Keeps the mob out of melee while its target counts as a threat: it turns canAttack off when the
 * target is over 12 away by m_20270_ and back on otherwise; stopping restores canAttack.
 */
package entities;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class MiAvoidGoal extends Goal {
	protected final EntityMi mob;
    private int test;

	   public MiAvoidGoal(EntityMi mob) {
	      this.mob = mob;
	      this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	   }

	   public boolean m_8036_() {
		   return mob.isTargetThreat();
	   }

	   public boolean m_8045_() {
	      return this.m_8036_();
	   }

	   public void m_8056_() {
		  
	   }

	   public void m_8041_() {
		  this.mob.canAttack = true;
	   }

	   public void m_8037_() {
		   
		   // Post-decrement with a reset to 15 re-checks the distance every 16th tick.
		   if (test-- < 1) {
			   test = 15;
		   if (this.mob.m_5448_() == null)
			   return;
		   if (this.mob.m_20270_(this.mob.m_5448_()) > 12F) {
	    	   this.mob.canAttack = false;
			   
		   } else {
			   this.mob.canAttack = true;
		   }
		   }
	   }
}
