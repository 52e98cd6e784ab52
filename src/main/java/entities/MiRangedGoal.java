package entities;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

/**
 * Bow goal. Closes in until the target is within the attack radius and in sight, then stands and
 * shoots a full-power performRangedAttack every attackInterval ticks.
 */
public class MiRangedGoal<T extends Monster & RangedAttackMob> extends Goal {
	private final T mob;
	private final double speedModifier;
	private int attackInterval;
	/** Stored squared, so it compares with squared distances. */
	private final float attackRadiusSqr;
	/**
	 * Starts at -1 so the first shot goes as soon as the target is in range and in sight.
	 */
	private int attackTime = -1;

	public MiRangedGoal(T mob, double speed, int attackInterval, float attackRadius) {
		this.mob = mob;
		this.speedModifier = speed;
		this.attackInterval = attackInterval;
		// For example, a radius of 15 is stored as 225.
		this.attackRadiusSqr = attackRadius * attackRadius;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	public void setMinAttackInterval(int attackInterval) {
		this.attackInterval = attackInterval;
	}

	/**
	 * Needs a living target. A unit whose attacks are switched off (EntityTrain.canAttack) holds
	 * fire.
	 */
	public boolean m_8036_() {
		// The continue check calls this too, so turning canAttack off ends the goal mid-fight.
		if (this.mob instanceof EntityTrain && !((EntityTrain)this.mob).canAttack) return false;
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_();
	}

	public boolean m_8045_() {
		return this.m_8036_();
	}

	public void m_8056_() {
		this.mob.m_21561_(true);
	}

	public void m_8041_() {
		this.mob.m_21561_(false);
		this.attackTime = -1;
	}

	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null) return;
		double distSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
		// Needs both distance and line of sight. Without either, the mob keeps walking toward the
		// target.
		boolean inRange = distSqr <= (double)this.attackRadiusSqr && this.mob.m_142582_(target);
		if (inRange) {
			this.mob.m_21573_().m_26573_();
		} else {
			this.mob.m_21573_().m_5624_(target, this.speedModifier);
		}
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		// Counts down every tick, even out of range, so a mob that comes back into range can fire
		// at once.
		if (--this.attackTime <= 0 && inRange) {
			// 20 ticks of draw is full power, 1.0.
			this.mob.m_6504_(target, BowItem.m_40661_(20));
			this.attackTime = this.attackInterval;
		}
	}
}
