package entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.BowItem;

/**
 * The turrets' firing goal, shaped like the bow goal; a turret does not walk, so the speed is not
 * used. The autocannon fires whenever its attackCool has run out, the flamethrower burns every 13
 * ticks within 8 blocks, and the other turrets draw their bow for attackInterval ticks and then
 * fire performRangedAttack with the shell their carrier has loaded.
 */
public class MiTonkTurretGoal<T extends EntityTonkTurret> extends Goal {
	private final T mob;
	/**
	 * The draw time, in ticks, that the other turrets hold before firing.
	 */
	private final int attackInterval;
	/** Stored squared, so it compares with squared distances. */
	private final float attackRadiusSqr;
	/**
	 * Starts at 0 so the flamethrower can burn on its first tick in reach.
	 */
	private int flameTime = 0;

	public MiTonkTurretGoal(T mob, double speed, int attackInterval, float attackRadius) {
		this.mob = mob;
		this.attackInterval = attackInterval;
		this.attackRadiusSqr = attackRadius * attackRadius;
		// Claims only LOOK, because the turret never walks.
		this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
	}

	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		return this.mob.canAttack && target != null && target.m_6084_();
	}

	public boolean m_8045_() {
		return this.m_8036_();
	}

	public void m_8056_() {
		this.mob.m_21561_(true);
	}

	public void m_8041_() {
		this.mob.m_21561_(false);
		// Drops any half-made draw, so the next fight starts a fresh one.
		if (this.mob.m_6117_()) this.mob.m_5810_();
	}

	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null) return;
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		double distSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
		boolean inSight = this.mob.m_142582_(target);

		if (this.mob instanceof EntityTurretAutocannon autocannon) {
			// shootAutocannon sets attackCool and the Mi tick counts it down.
			if (autocannon.attackCool < 1 && inSight && distSqr <= (double)this.attackRadiusSqr) {
				autocannon.shootAutocannon(target);
				this.voice(ModSounds.TONKMI_MG.get());
			}
			return;
		}
		if (this.mob instanceof EntityTurretFlamethrower flamethrower) {
			// Same reach and rhythm as MiFlamethrowerGoal.
			if (this.flameTime-- < 1 && inSight && distSqr < 64.0D) {
				this.flameTime = 12;
				flamethrower.ShootFlamethrower(target);
			}
			return;
		}

		// Out of range or sight the draw is dropped. A Tonkmi loading a shell early in the draw
		// (MiTonkmi) also restarts it.
		if (!inSight || distSqr > (double)this.attackRadiusSqr) {
			if (this.mob.m_6117_()) this.mob.m_5810_();
			return;
		}
		if (!this.mob.m_6117_()) {
			this.mob.m_6672_(InteractionHand.MAIN_HAND);
		} else if (this.mob.m_21252_() >= this.attackInterval) {
			// Read before the draw stops, because stopping resets the draw count. Power caps at
			// 1.0 from 20 ticks.
			float power = BowItem.m_40661_(this.mob.m_21252_());
			this.mob.m_5810_();
			// Cannon marks a shot with the round the crew loaded. That round is spent, so the
			// carrier goes back to 0 and the crew loads the next one.
			this.mob.Cannon = this.mob.getShellType() > 0;
			this.mob.performRangedAttack(target, power, null);
			if (this.mob.Cannon) {
				// Only a loaded shell is cleared and voiced. An ordinary shot leaves shell 0.
				this.mob.setShellType(0);
				this.voice(ModSounds.TONKMI_FIRE.get());
			}
		}
	}

	/**
	 * A voice line one time in four, pitch 0.9 to 1.1, as MiTonkmi plays its own.
	 */
	private void voice(SoundEvent sound) {
		if (this.mob.m_217043_().m_188503_(4) == 0) {
			this.mob.m_5496_(sound, 4.0F, (this.mob.m_217043_().m_188501_() * 0.2F) + 0.9F);
		}
	}
}
