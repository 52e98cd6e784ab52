package entities;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

/**
 * Every unit's targeting: every so often (one chance in randomInterval per tick) picks the nearest
 * entity of the given class within follow range that the predicate accepts, and makes it the
 * mob's target.
 */
public class MiSearchGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {

	public MiSearchGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> predicate) {
		// Adds nothing to the parent goal. randomInterval, mustSee, mustReach and the predicate
		// all pass straight through.
		super(mob, targetType, randomInterval, mustSee, mustReach, predicate);
	}
}
