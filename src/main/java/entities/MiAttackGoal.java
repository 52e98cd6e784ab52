/*
 * Melee chase-and-strike behaviour for an EntityMi. The start check finds a path to the current
 * target, or accepts a target already in reach, and the start step hands that path to the
 * navigator. Each tick then re-paths on a randomized, distance-scaled delay and swings once the
 * squared distance is inside the reach and the attack cooldown has run out. The mob's canAttack
 * flag gates both starting and continuing, so other goals can switch this one off without touching
 * the target. ticksUntilNextPathRecalculation and ticksUntilNextAttack are the countdowns shared
 * by the start check, start and tick.
 */
package entities;

import com.mimedex.MiCon;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

public class MiAttackGoal extends Goal {
	   protected final EntityMi mob;
	   private final double speedModifier;
	   private final boolean followingTargetEvenIfNotSeen;
	   /**
	    * Path computed in the start check and handed to the navigator in m_8056_; ticks do not
	    * reuse it but ask the navigator to move to the entity directly.
	    */
	   private Path path;
	   /**
	    * Target position used for the last re-path. All three at zero means no re-path has
	    * happened yet, which forces one on the next due tick.
	    */
	   private double pathedTargetX;
	   private double pathedTargetY;
	   private double pathedTargetZ;
	   private int ticksUntilNextPathRecalculation;
	   private int ticksUntilNextAttack;
	   private long lastCanUseCheck;
	   private int failedPathFindingPenalty = 0;
	   private boolean canPenalize = false;

	   public MiAttackGoal(EntityMi mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
	      this.mob = mob;
	      this.speedModifier = speedModifier;
	      this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
	      this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	   }

	   public boolean m_8036_() {
	      long i = this.mob.f_19853_.m_46467_();
	      // The full check, including path finding, runs at most once per 20 steps of the counter
	      // read by m_46467_; between checks the goal reports that it cannot start.
	      if (i - this.lastCanUseCheck < 20L) {
	         return false;
	      } else {
	         this.lastCanUseCheck = i;
	         LivingEntity livingentity = this.mob.m_5448_();
	         if (livingentity == null) {
	            return false;
	         } else if (!(this.mob.canAttack)) {
	        	return false;
	         } else if (!livingentity.m_6084_()) {
	            return false;
	         } else if (this.canPenalize) {
	            if (--this.ticksUntilNextPathRecalculation <= 0) {
	               this.path = this.mob.m_21573_().m_6570_(livingentity, 0);
	               this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
	               return this.path != null;
	            } else {
	               return true;
	            }
	         } else {
	            this.path = this.mob.m_21573_().m_6570_(livingentity, 0);
	            if (this.path != null) {
	               return true;
	            } else {
	               // With no path found the goal may still start if the target is already within
	               // squared reach, for example reach 2.04 against a squared distance of 1.5.
	               return this.getAttackReachSqr(livingentity) >= this.mob.m_20275_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_());
	            }
	         }
	      }
	   }

	   public boolean m_8045_() {
	      LivingEntity livingentity = this.mob.m_5448_();
	      if (livingentity == null) {
	         return false;
	      } else if (!(this.mob.canAttack)) {
	         return false;
	      } else if (!livingentity.m_6084_()) {
	         return false;
	      } else if (!this.followingTargetEvenIfNotSeen) {
	         return !this.mob.m_21573_().m_26571_();
	      } else if (!this.mob.m_21444_(livingentity.m_20183_())) {
	         return false;
	      } else {
	         // Players for whom m_5833_ or m_7500_ is true end the chase unless MiCon.THEY_KNOW is
	         // on; non-player targets pass here.
	         return !(livingentity instanceof Player) || !livingentity.m_5833_() && !((Player)livingentity).m_7500_() || MiCon.THEY_KNOW.get();
	      }
	   }

	   public void m_8056_() {
	      this.mob.m_21573_().m_26536_(this.path, this.speedModifier);
	      this.mob.m_21561_(true);
	      // Zeroing both countdowns lets the first tick re-path and, if the target is in reach,
	      // attack at once.
	      this.ticksUntilNextPathRecalculation = 0;
	      this.ticksUntilNextAttack = 0;
	   }

	   public void m_8041_() {
	      LivingEntity livingentity = this.mob.m_5448_();
	      // The target is cleared only when EntitySelector.f_20406_ rejects it and MiCon.THEY_KNOW
	      // is off, so a target that passes the selector is kept after the goal stops.
	      if (!EntitySelector.f_20406_.test(livingentity) && !MiCon.THEY_KNOW.get()) {
	         this.mob.m_6710_((LivingEntity)null);
	      }

	      this.mob.m_21561_(false);
	      this.mob.m_21573_().m_26573_();
	   }

	   public boolean m_183429_() {
	      return true;
	   }

	   public void m_8037_() {
	      LivingEntity livingentity = this.mob.m_5448_();
	      if (livingentity != null) {
	         this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
	         double d0 = this.mob.m_20275_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_());
	         // Clamped at zero so the countdown stays non-negative while no re-path is due.
	         this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
	         // Re-path when the target is visible or unseen following is allowed, the countdown
	         // has run out, and either no position is recorded yet, the target moved at least 1
	         // squared block from the recorded spot, or a random draw below 0.05 fires.
	         if ((this.followingTargetEvenIfNotSeen || this.mob.m_21574_().m_148306_(livingentity)) && this.ticksUntilNextPathRecalculation <= 0 && (this.pathedTargetX == 0.0D && this.pathedTargetY == 0.0D && this.pathedTargetZ == 0.0D || livingentity.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 1.0D || this.mob.m_217043_().m_188501_() < 0.05F)) {
	            this.pathedTargetX = livingentity.m_20185_();
	            this.pathedTargetY = livingentity.m_20186_();
	            this.pathedTargetZ = livingentity.m_20189_();
	            this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
	            // With penalization, repeated failures grow the delay: a re-path whose final node
	            // is not within 1 squared block of the target adds 10 to the next delay, and a
	            // close final node resets the penalty to 0.
	            if (this.canPenalize) {
	               this.ticksUntilNextPathRecalculation += failedPathFindingPenalty;
	               if (this.mob.m_21573_().m_26570_() != null) {
	                  Node finalPathPoint = this.mob.m_21573_().m_26570_().m_77395_();
	                  if (finalPathPoint != null && livingentity.m_20275_(finalPathPoint.f_77271_, finalPathPoint.f_77272_, finalPathPoint.f_77273_) < 1)
	                     failedPathFindingPenalty = 0;
	                  else
	                     failedPathFindingPenalty += 10;
	               } else {
	                  failedPathFindingPenalty += 10;
	               }
	            }
	            // d0 is a squared distance, so 1024 and 256 mean beyond 32 and 16 blocks; a target
	            // 20 blocks away (400) adds 5 ticks.
	            if (d0 > 1024.0D) {
	               this.ticksUntilNextPathRecalculation += 10;
	            } else if (d0 > 256.0D) {
	               this.ticksUntilNextPathRecalculation += 5;
	            }
	            // When m_20197_() is non-empty the move order is skipped and 25 ticks are added;
	            // otherwise a move order that m_5624_ rejects adds 15.
	            if (this.mob.m_20197_().size() == 0) {
	               if (!this.mob.m_21573_().m_5624_(livingentity, this.speedModifier)) {
	                  this.ticksUntilNextPathRecalculation += 15;
	               }
	            } else {
	               this.ticksUntilNextPathRecalculation += 25;
	            }
	            // The summed delay, for example 4+3 base plus 5 for distance giving 12, goes
	            // through m_183277_ to get the stored value.
	            this.ticksUntilNextPathRecalculation = this.m_183277_(this.ticksUntilNextPathRecalculation);
	         }
	         this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
	         this.checkAndPerformAttack(livingentity, d0);
	      }
	   }

	   protected void checkAndPerformAttack(LivingEntity target, double distToTargetSq) {
	      double d0 = this.getAttackReachSqr(target);
	      // Both conditions are needed, in reach and cooldown at zero; the cooldown is reset
	      // before swinging so only one hit lands per interval.
	      if (distToTargetSq <= d0 && this.ticksUntilNextAttack <= 0) {
	         this.resetAttackCooldown();
	         this.mob.m_6674_(InteractionHand.MAIN_HAND);
	         this.mob.m_7327_(target);
	      }
	   }

	   protected void resetAttackCooldown() {
	      this.ticksUntilNextAttack = this.m_183277_(20);
	   }

	   protected boolean isTimeToAttack() {
	      return this.ticksUntilNextAttack <= 0;
	   }

	   protected int getTicksUntilNextAttack() {
	      return this.ticksUntilNextAttack;
	   }

	   /**
	    * Returns the same value resetAttackCooldown writes, so callers can compare it with
	    * getTicksUntilNextAttack.
	    */
	   protected int getAttackInterval() {
	      return this.m_183277_(20);
	   }

	   protected double getAttackReachSqr(LivingEntity target) {
	      // Squared reach is (width*2)² plus the target's width: a mob and target both 0.6 wide
	      // give 1.44 + 0.6 = 2.04.
	      return (double)(this.mob.m_20205_() * 2.0F * this.mob.m_20205_() * 2.0F + target.m_20205_());
	   }
}
