/*
 * Rescue goal for an EntityPatrollus whose block Y is below -80. On start it moves the mob to its
 * ObjectiveTarget, else its owner, else the first of ten random spots that passes checkArea. The
 * goal is kept while m_20096_ is false.
 */
package entities;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class MiWarpsaveGoal extends Goal {

	EntityPatrollus mob;

	public MiWarpsaveGoal(EntityPatrollus entity) {
		mob = entity;
		this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		return mob.m_20183_().m_123342_() < -80;
	}

	public boolean m_8045_() {
		return !mob.m_20096_();
	}

	public void m_8056_() {
		if (mob.ObjectiveTarget != null && checkArea(mob.ObjectiveTarget)) {
			teleportTo(mob.ObjectiveTarget);
			return;
		}
		if (mob.getOwner() != null && checkArea(mob.getOwner().m_20183_())) {
			teleportTo(mob.getOwner().m_20183_());
			return;
		}
		RandomSource random = mob.m_217043_();
		// X and z move by -50 to 49. The y offset of 150 minus the current Y always lands at 150,
		// e.g. -90 plus 240.
		for (int i = 0; i < 10; i++) {
			BlockPos pos = mob.m_20183_().m_7918_(random.m_188503_(100) - 50, 150 - mob.m_20183_().m_123342_(),
					random.m_188503_(100) - 50);
			if (checkArea(pos)) {
				teleportTo(pos);
				mob.f_19789_ = -1000;
				mob.m_20331_(true);
				return;
			}
		}
	}

	public void m_8041_() {
		if (mob.m_20147_()) {
			mob.m_20331_(false);
		}
	}

	/**
	 * Tests the heightmap top of pos's column, not pos itself, and rejects any column topping out
	 * at Y 10 or lower.
	 */
	private boolean checkArea(BlockPos pos) {
		Level level = mob.m_9236_();
		BlockPos check = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
		return check.m_123342_() > 10;
	}

	public void teleportTo(BlockPos pos) {
		if (mob.m_9236_().m_8055_(pos.m_7494_()).m_60767_().m_76337_()) {
			return;
		}
		mob.m_6021_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.5D,
				pos.m_123343_() + 0.5D);
	}

}
