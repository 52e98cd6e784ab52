/*
 * Goal for an EntityMi whose Weapon is "Tonkmi". It calls m_20329_ on a nearby EntityTonk or
 * EntityCorvette whose first passenger is an EntityTonkTurret. Then, while the mob has a target,
 * it picks a shell for that vehicle's empty loadedShellID based on the turret's target. The field
 * test paces it: m_8036_ counts it down, and m_8037_ acts only when it is below 1 and then resets
 * it to 10, so m_8045_ turns false and each run lasts one tick.
 */
package entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class MiTonkmi extends Goal {

	protected final EntityMi mob;
	/**
	 * Starts at 0, so the first check with the right weapon passes at once (0 becomes -1). After a
	 * run, ten more checks are needed before the goal can start again.
	 */
	private int test;

	public MiTonkmi(EntityMi entity) {
		mob = entity;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	public boolean m_8036_() {
		if (mob.Weapon == "Tonkmi") {
			test--;
			return test < 1;
		}
		return false;
	}

	public boolean m_8045_() {
		return test < 1;
	}

	public void m_8056_() {
	}

	public void m_8041_() {
	}

	public void m_8037_() {
		// Compares the old value, and the reset to 10 then replaces the decrement.
		if (test-- < 1) {
			test = 10;
			Level level = mob.f_19853_;
			RandomSource random = level.m_213780_();
			// Tonks are tried before corvettes. With neither in range, the tick ends before any
			// target is examined.
			if (!(isTonking())) {
				List<EntityTonk> tonks = findMiTonk();
				if (tonks.isEmpty()) {
					List<EntityCorvette> corvs = findMiCorvette();
					if (corvs.isEmpty()) {
						return;
					}
					mob.m_20329_(corvs.get(0));
				} else {
					mob.m_20329_(tonks.get(0));
				}
			}
			if (mob.m_5448_() == null) {
				return;
			} else {
				if (mob.m_20202_() instanceof EntityCorvette) {
					EntityCorvette tonk = (EntityCorvette) mob.m_20202_();
					if (tonk == null) {
						return;
					}
					if (tonk.m_20197_().isEmpty()) {
						return;
					}
					// The turret's m_5448_ target, not the mob's, decides the shell, and a vehicle
					// whose first passenger is not a turret is left alone.
					if (!(tonk.m_20197_().get(0) instanceof EntityTonkTurret)) {
						return;
					}
					EntityTonkTurret tonkturret = (EntityTonkTurret) tonk.m_20197_().get(0);
					LivingEntity trt = tonkturret.m_5448_();
					if (!mob.isTargetThreat(trt)) {
						return;
					}
					// A shell is chosen only for an empty slot and only while the turret's
					// m_21252_ is under 30.
					if (tonk.loadedShellID == 0) {
						if (tonkturret.m_21252_() < 30) {
							tonkturret.m_5810_();
							// Shell 4 needs a target that fails m_20096_ and passes
							// isTargetFlying. Otherwise an untamed mob draws 3 with a 30% chance
							// and the rest splits evenly into 1 and 2, so each gets 35% when
							// untamed and 50% when tame.
							if (!trt.m_20096_() && mob.isTargetFlying(trt)) {
								tonk.loadedShellID = 4;
								if (random.m_188503_(4) == 0) {
									// One pick in four plays a sound at pitch 0.9 to 1.1. AA and
									// BR use volume 4, while AP and HE use 2.
									mob.m_5496_(ModSounds.TONKMI_AA.get(), 4.0F,
											(mob.m_217043_().m_188501_() * 0.2F) + 0.9F);
								}
							} else if (!mob.isTame() && random.m_188501_() < 0.3F) {
								tonk.loadedShellID = 3;
								if (random.m_188503_(4) == 0) {
									mob.m_5496_(ModSounds.TONKMI_BR.get(), 4.0F,
											(mob.m_217043_().m_188501_() * 0.2F) + 0.9F);
								}
							} else if (random.m_188501_() < 0.5F) {
								tonk.loadedShellID = 1;
								if (random.m_188503_(4) == 0) {
									mob.m_5496_(ModSounds.TONKMI_AP.get(), 2.0F,
											(mob.m_217043_().m_188501_() * 0.2F) + 0.9F);
								}
							} else {
								tonk.loadedShellID = 2;
								if (random.m_188503_(4) == 0) {
									mob.m_5496_(ModSounds.TONKMI_HE.get(), 2.0F,
											(mob.m_217043_().m_188501_() * 0.2F) + 0.9F);
								}
							}
						}
					}
					return;
				} else if (mob.m_20202_() instanceof EntityTonk) {
					// Same steps as the corvette branch above.
					EntityTonk tonk = (EntityTonk) mob.m_20202_();
					if (tonk == null) {
						return;
					}
					if (tonk.m_20197_().isEmpty()) {
						return;
					}
					if (!(tonk.m_20197_().get(0) instanceof EntityTonkTurret)) {
						return;
					}
					EntityTonkTurret tonkturret = (EntityTonkTurret) tonk.m_20197_().get(0);
					LivingEntity trt = tonkturret.m_5448_();
					if (!mob.isTargetThreat(trt)) {
						return;
					}
					if (tonk.loadedShellID == 0) {
						if (tonkturret.m_21252_() < 30) {
							tonkturret.m_5810_();
							if (!trt.m_20096_() && mob.isTargetFlying(trt)) {
								tonk.loadedShellID = 4;
								if (random.m_188503_(4) == 0) {
									mob.m_5496_(ModSounds.TONKMI_AA.get(), 4.0F,
											(mob.m_217043_().m_188501_() * 0.2F) + 0.9F);
								}
							} else if (!mob.isTame() && random.m_188501_() < 0.3F) {
								tonk.loadedShellID = 3;
								if (random.m_188503_(4) == 0) {
									mob.m_5496_(ModSounds.TONKMI_BR.get(), 4.0F,
											(mob.m_217043_().m_188501_() * 0.2F) + 0.9F);
								}
							} else if (random.m_188501_() < 0.5F) {
								tonk.loadedShellID = 1;
								if (random.m_188503_(4) == 0) {
									mob.m_5496_(ModSounds.TONKMI_AP.get(), 2.0F,
											(mob.m_217043_().m_188501_() * 0.2F) + 0.9F);
								}
							} else {
								tonk.loadedShellID = 2;
								if (random.m_188503_(4) == 0) {
									mob.m_5496_(ModSounds.TONKMI_HE.get(), 2.0F,
											(mob.m_217043_().m_188501_() * 0.2F) + 0.9F);
								}
							}
						}
					}
					return;
				}
			}
		}
	}

	/**
	 * Riding anything other than a tonk or corvette counts as false, so the search and m_20329_
	 * run again.
	 */
	private boolean isTonking() {
		if (!mob.m_20159_()) {
			return false;
		}
		if (mob.m_20202_() instanceof EntityTonk) {
			return true;
		}
		if (mob.m_20202_() instanceof EntityCorvette) {
			return true;
		}
		return false;
	}

	/**
	 * Keeps tonks in m_20191_().m_82400_(8) whose first passenger is an EntityTonkTurret and whose
	 * owner is the same object as the mob's. Two null owners also match.
	 */
	private List<EntityTonk> findMiTonk() {
		return mob.f_19853_.m_6443_(EntityTonk.class, mob.m_20191_().m_82400_(8), (candidate) -> {
			if (candidate.m_20197_().isEmpty()) {
				return false;
			}
			return (candidate.m_20197_().get(0) instanceof EntityTonkTurret
					&& candidate.getOwner() == mob.getOwner());
		});
	}

	/**
	 * Same filter, applied to corvettes.
	 */
	private List<EntityCorvette> findMiCorvette() {
		return mob.f_19853_.m_6443_(EntityCorvette.class, mob.m_20191_().m_82400_(8), (candidate) -> {
			if (candidate.m_20197_().isEmpty()) {
				return false;
			}
			return (candidate.m_20197_().get(0) instanceof EntityTonkTurret
					&& candidate.getOwner() == mob.getOwner());
		});
	}

}
