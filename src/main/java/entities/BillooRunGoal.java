/*
 * Makes an untamed EntityBilloo flee: m_8036_ decides when, m_8056_ fixes one escape point, and
 * m_8037_ steers flight there at speed 1.4 every tick.
 */
package entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;

public class BillooRunGoal extends Goal {
	private BlockPos run= null;
   private final EntityBilloo mob;

   public BillooRunGoal(EntityBilloo entity) {
      this.mob = entity;
   }

   @Override
   public boolean m_8036_() {
	   // Checks run in order: a tame mob never flees, a transport quest flees only without
	   // PickupQuest, Colony blocks fleeing and DemandLeave forces it.
	   if(mob.isTame()) {
		   return false;
	   }
	   if(mob.TransportQuest) {
		      return mob.PickupQuest == null;
		   }
	   if(mob.Objective == "Colony") {
		   return false;
	   }
      if (mob.Tactic == "DemandLeave") {
         return true;
      } else {
         return mob.m_20197_().isEmpty() && mob.CargoBombs < 1 && (mob.MissionType == "Alone" || mob.m_21223_() < 25f);
      }
   }

   @Override
   public void m_8056_() {
	   // Offsets of 30 to 49 blocks on each axis with a random sign, then the surface of that
	   // column.
	   double xaway = 30 + mob.m_217043_().m_188503_(20);
	   if(mob.m_217043_().m_188499_())
		   xaway *= -1f;
	   double zaway = 30 + mob.m_217043_().m_188503_(20);
	   if(mob.m_217043_().m_188499_())
		   zaway *= -1f;
	   run = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.m_20183_().m_7637_(xaway, 0d, zaway));
      
   }

   @Override
   public void m_8037_() {
	    mob.FlightNavigate(run, 1.4d, "Escape");
   }
}
