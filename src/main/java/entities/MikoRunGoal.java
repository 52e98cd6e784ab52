/*
 * An untamed EntityPlane flees when Tactic is "DemandLeave". On an "Airstrike" mission it also
 * flees when CargoGuns is below 1 or m_21223_ is below 15.
 */
package entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;

public class MikoRunGoal extends Goal {

	private BlockPos run = null;
	private final EntityPlane mob;

	public MikoRunGoal(EntityPlane entity) {
		mob = entity;
	}

	public boolean m_8036_() {
		if (mob.isTame()) {
			return false;
		}
		if (mob.Tactic == "DemandLeave") {
			return true;
		}
		return ((mob.CargoGuns < 1 || mob.m_21223_() < 15) && mob.MissionType == "Airstrike");
	}

	public void m_8056_() {
		// X and z are each 30 to 49 blocks away with a random sign. run is the heightmap top of
		// that column, and m_8037_ flies there at 1.4.
		double xaway = mob.m_217043_().m_188503_(20) + 30;
		if (mob.m_217043_().m_188499_()) {
			xaway = xaway * -1;
		}
		double zaway = mob.m_217043_().m_188503_(20) + 30;
		if (mob.m_217043_().m_188499_()) {
			zaway = zaway * -1;
		}
		run = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				mob.m_20183_().m_7637_(xaway, 0, zaway));
	}

	public void m_8037_() {
		mob.FlightNavigate(run, 1.4, "Escape");
	}

}
