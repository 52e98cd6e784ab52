/*
 * Drives an EntityBilloo against its current target. It flies toward the target and fires ranged
 * shots in bursts. When isTargetThreat holds, m_21223_ is under 50 or it is tame, it also drops
 * bomb projectiles or launches its first passenger at the target. m_8036_ is evaluated at most
 * once per 20 game ticks. m_8037_ re-aims the flight every 4 ticks and calls
 * checkAndPerformAttack, and m_8041_ drops a rejected target and stops navigation. Cooldowns live
 * both in this goal (the attack countdown and the bombing counter) and on the mob (GoDeploy and
 * CargoBombs).
 */
package entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class BillooAttackGoal extends Goal {
   protected final EntityBilloo mob;
   /**
    * Target position captured at the last flight re-aim.
    */
   private double pathedTargetX;
   private double pathedTargetY;
   private double pathedTargetZ;
   /**
    * Counts down to the next flight re-aim and is reset to 4 after each one.
    */
   private int ticksUntilNextPathRecalculation;
   /**
    * Attack countdown; shots are allowed once it is below 20.
    */
   private int ticksUntilNextAttack;
   /**
    * Game time of the last m_8036_ evaluation, used to throttle that method.
    */
   private long lastCanUseCheck;
   /**
    * Zero when idle. A bomb drop sets it to 1, and m_8037_ advances it each tick until it passes
    * 20, which blocks further bombs in the meantime.
    */
   private int bombing=0;

   public BillooAttackGoal(EntityBilloo entity, double speed, boolean pauseWhenIdle) {
      this.mob = entity;
      // Claims the MOVE and LOOK flags, so other goals needing them cannot run alongside this one.
      this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
   }

   @Override
   public boolean m_8036_() {
	   long currentTime = this.mob.f_19853_.m_46467_();
	   if (currentTime - this.lastCanUseCheck < 20L) {
		   return false;
	   }
	   // The timestamp is updated even when the checks below then fail, so a failed start waits
	   // another 20 ticks.
	   this.lastCanUseCheck = currentTime;
	   LivingEntity targetEntity = this.mob.m_5448_();
	   if (targetEntity != null && ((EntityTrain)this.mob).canAttack) {
		   if (!targetEntity.m_6084_()) {
			   return false;
		   }
		   return true;
	   }
	   return false;
   }

   @Override
   public boolean m_8045_() {
	      LivingEntity targetEntity = this.mob.m_5448_();
	      if (targetEntity == null) {
	         return false;
	      } else if (!targetEntity.m_6084_()) {
	         return false;
	      } else {
	         // A non-player target only needs to be alive; a player target must also have neither
	         // m_5833_ nor m_7500_.
	         return (!(targetEntity instanceof Player) || !targetEntity.m_5833_() && !((Player)targetEntity).m_7500_());
	      }
   }

   @Override
   public void m_8056_() {
      this.mob.m_21561_(true);
      // Zeroing both counters makes the first m_8037_ re-aim at once and puts the attack countdown
      // straight into its firing window.
      this.ticksUntilNextPathRecalculation = 0;
      this.ticksUntilNextAttack = 0;
   }

   @Override
   public void m_8041_() {
	  LivingEntity targetEntity = this.mob.m_5448_();
      // The target is cleared only when EntitySelector.f_20406_ rejects it, so a target that
      // passes survives a stop.
      if (!EntitySelector.f_20406_.test(targetEntity)) {
         this.mob.m_6710_((LivingEntity)null);
      }

      this.mob.m_21561_(false);
      this.mob.m_21573_().m_26573_();
     
   }

   @Override
   public void m_8037_() {
	   LivingEntity targetEntity = this.mob.m_5448_();
	   if (targetEntity != null) {
	         double distSq = this.mob.m_20275_(targetEntity.m_20185_(), targetEntity.m_20186_(), targetEntity.m_20189_());
	         if(bombing > 0) {
	        	 bombing++;
	        	 if (bombing>20) {
	        		 bombing=0;
	        	 }
	         }
	         this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
	         if (this.ticksUntilNextPathRecalculation <= 0) {
	            this.pathedTargetX = targetEntity.m_20185_();
	            this.pathedTargetY = targetEntity.m_20186_();
	            this.pathedTargetZ = targetEntity.m_20189_();
	 		   BlockPos target = new BlockPos(pathedTargetX,pathedTargetY,pathedTargetZ);
	 		   // The aim point is the surface of the target's column, not the target's exact
	 		   // height.
	 		   target = this.mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, target);
	 		   this.ticksUntilNextPathRecalculation = 4;
	 		   // Flight is steered only while m_6688_ returns null.
	 		   if(this.mob.m_6688_() == null)
	 		   this.mob.FlightNavigate(target, 1.2, "Engage");
	         }

	         this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
	         this.checkAndPerformAttack(targetEntity, distSq);
	      }
   }

   protected void checkAndPerformAttack(LivingEntity target, double distanceSq) {
	   // A squared distance of 16000 is about 126 blocks.
	   double maxDistSq = 16000d;
	   // A shot needs range, a countdown under 20 and a 1 in 4 roll. The cooldown resets only when
	   // a shot is fired at 0, so several shots can fire while the countdown runs down from 19,
	   // which gives bursts.
	   if (distanceSq <= maxDistSq && this.ticksUntilNextAttack < 20 && this.mob.m_217043_().m_188503_(4) == 0) {
	        this.mob.m_6504_(target, 1.0f);
	         if (this.ticksUntilNextAttack <= 0)
	         {
	        	 this.resetAttackCooldown();
	         }
	      }
	   // This is horizontal distance only, so height over the target does not affect bombing or
	   // deploying.
	   double hdis = Math.sqrt(Math.abs(this.mob.m_20185_() - target.m_20185_())*Math.abs(this.mob.m_20185_() - target.m_20185_()) + Math.abs(this.mob.m_20189_() - target.m_20189_())*Math.abs(this.mob.m_20189_() - target.m_20189_()));
	   // GoDeploy acts as a shared cooldown. Actions are tried only when it is below 1 and no
	   // bombing counter is running; otherwise it counts down.
	   if(this.mob.GoDeploy < 1 && bombing == 0 && (this.mob.isTargetThreat() || this.mob.m_21223_() < 50f || this.mob.isTame())) {
		   // A bomb needs the target within 6 blocks, cargo left and a 1 in 20 roll. It sets a
		   // 40-tick GoDeploy wait, and the projectile inherits the mob's velocity and, when the
		   // mob is tame, its owner.
		   if(hdis < 6d && this.mob.CargoBombs > 0 && this.mob.m_217043_().m_188503_(20) == 0) {
			   this.mob.m_5496_(ModSounds.MUSIC_MORTAR.get(), 2f, 1);
			   this.mob.CargoBombs--;
			   bombing=1;
			   this.mob.GoDeploy = 40;
			   this.mob.setBombing(true);
			   EntityMi bomb = this.mob.spawnMiProjectile(ModEntities.BOMBIMI.get(), this.mob.f_19853_, this.mob.m_20182_(), this.mob);
			   if(this.mob.isTame()) {
				   bomb.tame(this.mob.getOwnerUUID());
			   }
			   bomb.m_20256_(this.mob.m_20184_());
		   }
		   // The first passenger, cast to EntityMi, gets the Descend tactic at the target, the
		   // Hunt mission and m_8127_. It is then pushed by one fifteenth of the horizontal offset
		   // plus 0.1 upward. Example: a target 12 blocks east gives an x velocity of 0.8.
		   if(hdis < 14d && this.mob.m_20197_().size() > 0 && this.mob.m_217043_().m_188503_(20) == 0 &&  this.mob.m_6688_() == null) {
			   double xdir = target.m_20185_() - this.mob.m_20185_();
			   double zdir = target.m_20189_() - this.mob.m_20189_();
			   this.mob.m_5496_(ModSounds.MUSIC_NOTE.get(), 2f, 1);
			   Vec3 knockback = new Vec3(xdir/15d, 0.1d, zdir/15d);
			   EntityMi mi = (EntityMi) this.mob.m_20197_().get(0);
			   mi.Tactic="Descend";
			   mi.TacticPos = target.m_20183_();
			   mi.MissionType="Hunt";
			   mi.m_8127_();
			   mi.m_20334_(knockback.f_82479_, knockback.f_82480_, knockback.f_82481_);
			   this.mob.GoDeploy = 20;
		   }
	   } else {
		   this.mob.GoDeploy--;
	   }
   }

   protected void resetAttackCooldown() {
	  // This gives 50 to 79 ticks, or 40 to 69 on HARD.
	  this.ticksUntilNextAttack = 50 + this.mob.m_217043_().m_188503_(30);
      if (this.mob.f_19853_.m_46791_() == Difficulty.HARD) {
         this.ticksUntilNextAttack -= 10;
      }

   }

   protected boolean isTimeToAttack() {
      return this.ticksUntilNextAttack <= 0;
   }

   protected int getTicksUntilNextAttack() {
      return this.ticksUntilNextAttack;
   }
}
