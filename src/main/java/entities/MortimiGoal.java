/*
 * Drives a mob that lobs rounds in arcs at its target. Every seventh call of m_8037_ either sends
 * the mob after a target that is out of range, or stops it, faces the target and adds to
 * attackCharge; at 90 it spawns an EntityBombimi round. performArtilleryStrike fires one round at
 * any given position, gated by canConductArtilleryStrike and a game-time cooldown. Both firing
 * paths share attackCharge. The code casts mob to EntityTrain and EntityMi, so the shooter must be
 * both.
 */
package entities;

import com.mimedex.ModSounds;
import com.mojang.logging.LogUtils;

import item.ModItems;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public class MortimiGoal<T extends Mob & RangedAttackMob> extends Goal {
	private final T mob;
    private final double speedModifier;
    /**
     * Kept squared so m_8037_ can compare it directly with the squared distance; a radius of 16
     * stores 256.
     */
    private float attackRadiusSqr;
    /** Tick counter between attack updates. */
    private int attackTime = 0;
	/**
	 * Progress to the next tick-fired shot: +5 per in-range update, fire at 90, reset below zero
	 * after firing, and set to 0 whenever the mob chases.
	 */
	private int attackCharge = 0;
	/**
	 * Only the four-argument constructor sets this.
	 */
	private boolean isHeavyArtillery = false;
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Game time before which canConductArtilleryStrike refuses. Only performArtilleryStrike sets
     * it, so shots fired from m_8037_ leave it alone.
     */
    private long artilleryCooldown = 0;
    

    public MortimiGoal(T shooter, double speed, float attackRadius) {
        this.mob = shooter;
        this.speedModifier = speed;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.attackCharge = 0;
        // Claims MOVE and LOOK, so goals needing the same flags cannot run alongside this one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public MortimiGoal(T shooter, double speed, float attackRadius, boolean isHeavy) {
        this.mob = shooter;
        this.speedModifier = speed;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.attackCharge = 0;
        this.isHeavyArtillery = isHeavy;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Returns whether the Goal should begin execution.
     */
    public boolean m_8036_() {
    	// Starting needs the EntityTrain canAttack flag and the level check on the mob's block
    	// position, then a target and a mortar.
    	if (((EntityTrain)mob).canAttack && mob.f_19853_.m_45527_(mob.m_20183_()))
    	{
	        return this.mob.m_5448_() == null ? false : isHoldingMortar();
    	}
    	return false;
    }

    public boolean isHoldingMortar() {
        // Matches when the m_21093_ predicate finds the mitopium mortar item; an
        // EntityTurretMortar counts whatever it holds.
        return mob.m_21093_((stack) -> {
           return stack.m_41720_().m_5456_() == ModItems.MITOPIUM_MORTAR.get();
        }) || this.mob instanceof EntityTurretMortar;
     }

    @Override
    public boolean m_8045_() {
        // Unlike m_8036_, this skips the canAttack and mortar checks. It only needs the target,
        // its m_6084_ result and the same position check.
        if (this.mob.m_5448_() != null && this.mob.f_19853_.m_45527_(this.mob.m_20183_())) {
            return this.mob.m_5448_().m_6084_();
        }
        return false;
     }

    public void m_8056_() {
       super.m_8056_();
       this.mob.m_21561_(true);
    }

    public void m_8041_() {
       super.m_8041_();
       this.mob.m_21561_(false);
       // Starting from -1, the first update after a restart waits eight calls (-1 through 6)
       // instead of seven.
       this.attackTime = -1;
    }

    /**
     * Checks if an artillery strike can be conducted at the specified target position.
     * @param targetPos The target position to check.
     * @return True if an artillery strike can be conducted, false otherwise.
     */
    public boolean canConductArtilleryStrike(Vec3 targetPos) {
        if (!isHoldingMortar()) {
            return false;
        }
        if (mob.m_9236_().m_46467_() < artilleryCooldown) {
            return false;
        }
        // Compared squared, so the limit is a distance of 256.
        double distSqr = mob.m_20238_(targetPos);
        if (distSqr > 256.0D * 256.0D) {
            // too far for artillery strikes
            return false;
        }
        return true;
    }


    /**
     * Performs an artillery strike at the specified target position.
     * @param targetPos The target position to attack.
     * @param specialMortar Whether the fired round should devastate.
     */
    public void performArtilleryStrike(Vec3 targetPos, boolean specialMortar) {
        Level currentLevel = mob.f_19853_;
        RandomSource rng = mob.f_19853_.m_213780_();

        // Uses the same reset as a tick shot, so a strike also puts off the next tick shot. The
        // cooldown is game time plus 800 plus a random extra; for chosen mobs it is replaced by
        // 400 plus a smaller extra.
        attackCharge = rng.m_188503_(15) - 35;
        artilleryCooldown = mob.m_9236_().m_46467_() + 800 + rng.m_188503_(600);
        
        if (((EntityMi)mob).isChosen()) {
            attackCharge += 40;
            artilleryCooldown = mob.m_9236_().m_46467_() + 400 + rng.m_188503_(200);
        }

        EntityBombimi mortarRound = ModEntities.BOMBIMI.get().m_20615_(currentLevel);
        Vec3 shooterPos = mob.m_20182_();

        // Starts one unit above the shooter; tick-fired rounds start 1.7 up.
        mortarRound.m_20219_(shooterPos.m_82520_(0D, 1D, 0D));
        
        if (isHeavyArtillery) {
        	mortarRound.setMortarHeavy();
        	mob.m_5496_(ModSounds.MUSIC_MORTAR.get(), 60.0F, 0.9F + rng.m_188501_() * 0.2F);
        } else {
        	mortarRound.setMortar();
        	mob.m_5496_(ModSounds.SFX_MORTARSMALL.get(), 60.0F, 0.9F + rng.m_188501_() * 0.2F);
        }

        if (mob instanceof EntityTonkTurret tonk && tonk.hasSpecialUpgrade()) {
            mortarRound.breakthroughRound = true;
        }
        
        if (specialMortar) {
            mortarRound.shouldDevastate = true;
        }

        // compute velocity for artillery
        Vec3 artilleryVelocity = new Vec3(targetPos.f_82479_ - shooterPos.f_82479_, targetPos.f_82480_ - shooterPos.f_82480_, targetPos.f_82481_ - shooterPos.f_82481_)
                .m_82542_(0.07F + rng.m_188501_() * 0.06F, 0.05000000074505806D, 0.07F + rng.m_188501_() * 0.06F)
                .m_82520_(0.0D, 4D, 0.0D);

        // x and z take 0.07 plus a random part of 0.06 of the offset, y about 0.05 of it, plus a
        // fixed 4 upward that does not grow with distance.
        mortarRound.m_20256_(artilleryVelocity);

        if (((EntityTrain)mob).isTame()) {
            mortarRound.tame(((EntityTrain)mob).getOwnerUUID());
        }

        currentLevel.m_7967_(mortarRound);
    }

    
    /**
     * Keep ticking a continuous task that has already been started
     */
	public void m_8037_() {
		boolean attacking = false;
		double distSqr = 0;
		// attackTime counts 0 to 6, so the body runs on every seventh call and then resets to 0.
		if (attackTime++ > 5) {
			attackTime = 0;
			LivingEntity target = this.mob.m_5448_();
            if (target != null) {
                this.mob.m_21391_(target, 90.0F, 1F);
                
                distSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                Level currentLevel = mob.f_19853_;

            	// Out of range or failing the position check: chasing resets the charge, so
            	// leaving range loses progress.
            	if (distSqr > (double)this.attackRadiusSqr || !currentLevel.m_45527_(this.mob.m_20183_())) {
					// Without allowMove the mob neither chases nor charges, and attackCharge is
					// kept.
					if (((EntityMi)mob).allowMove) {
						attackCharge = 0;
						this.mob.m_21573_().m_5624_(target, this.speedModifier);
					}
				} else {
	                attacking = true;
	                // In range: stop navigating, face the target and add 5.
	                this.mob.m_21573_().m_26573_();
					this.mob.m_21563_().m_24960_(target, 30, 30);
					attackCharge += 5;
				}
				
	    	   if (attacking) {
					// Equality is hit only when the charge is a multiple of 5. This is true from 0
					// or after chasing, but not after every random reset.
					if (attackCharge == 85) {
						this.mob.m_21569_().m_24901_();
						// attackTime 2 leaves five calls instead of seven until the next update,
						// when the charge reaches 90.
						attackTime = 2;
					}
					
	    		   if (attackCharge >= 90) {
	    			   RandomSource rng = mob.f_19853_.m_213780_();
	    			   
	    			   // After firing, the charge restarts below zero (40 higher for chosen mobs).
	    			   // From -35 it takes 25 in-range updates to reach 90.
	    			   attackCharge = rng.m_188503_(15) - 35;
	    			   
	    			   if (((EntityMi)mob).isChosen()) {
	    				   attackCharge += 40;
	    			   }
	    			   
		   				EntityBombimi mortarRound = ModEntities.BOMBIMI.get().m_20615_(currentLevel);
		   				Vec3 shooterPos = mob.m_20182_();
		   	            Vec3 targetPos = mob.m_5448_().m_20182_();
		   			    
		   				mortarRound.m_20219_(shooterPos.m_82520_(0D, 1.7D, 0D));
			            // The small sound plays even for heavy artillery, unlike
			            // performArtilleryStrike.
			            mob.m_5496_(ModSounds.SFX_MORTARSMALL.get(), 60.0F, 0.9F + rng.m_188501_() * 0.2F);
			            
		   				if (isHeavyArtillery) {
		   					mortarRound.setMortarHeavy();
		   				}
		   				else 
		   				{
		   					mortarRound.setMortar();	
		   				}
			            
                        
			            if (this.mob instanceof EntityTonkTurret tonk && tonk.hasSpecialUpgrade()) {
                            mortarRound.breakthroughRound = true;
                        }

			            // Lift is 2 plus 0.01 times Mth.m_14116_ of distSqr, so the arc depends on
			            // range here.
			            Vec3 artilleryVelocity = new Vec3(targetPos.f_82479_ - shooterPos.f_82479_, targetPos.f_82480_ - shooterPos.f_82480_,
			                    	 targetPos.f_82481_ - shooterPos.f_82481_).m_82542_((double) (0.08F + rng.m_188501_() * 0.04F), 0.05000000074505806D, (double) (0.08F + rng.m_188501_() * 0.04F)).m_82520_(0.0D, (double) (2.0F + Mth.m_14116_((float)distSqr) * 0.01F), 0.0D);
			            mortarRound.m_20256_(artilleryVelocity);

			            if (((EntityTrain)mob).isTame()) {
			            	mortarRound.tame(((EntityTrain)mob).getOwnerUUID());		            	
			            }
			            
			            currentLevel.m_7967_(mortarRound);	    			   
	    		   }
	    	   }
            }
		}
	}
}
