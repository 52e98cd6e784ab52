/*
 * Burrow-and-ambush behaviour for an EntityMi standing on sand-tagged or Mistrum blocks. Starting
 * sinks the mob below the block under it and holds it there with movement disabled, and while
 * buried each tick stops navigation, renews two effects and heals it slowly. The continue check
 * scans now and then for threats within 12 blocks. When it finds one it makes it the target,
 * rallies nearby desert-sword allies into a Surround tactic around it, and ends, and stopping
 * lifts the mob 2.5 blocks up. check is one counter used by both checks.
 */
package entities;

import block.ModBlocks;

import com.mimedex.ModSounds;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;

public class MiDesert extends Goal {
	private final EntityMi tamable;
	private int check = 0;
	private int refresh = 0;
   public MiDesert(EntityMi tamable) {
      this.tamable = tamable;
   }
   
   private boolean nearbySand() {
		 return (this.tamable.m_9236_().m_8055_(this.tamable.m_20183_().m_7495_()).m_204336_(BlockTags.f_13029_)
				|| this.tamable.m_9236_().m_8055_(this.tamable.m_20183_().m_7495_()).m_60713_(ModBlocks.MISTRUM_SOIL.get())
				|| this.tamable.m_9236_().m_8055_(this.tamable.m_20183_().m_7495_()).m_60713_(ModBlocks.MISTRUM_GRASS.get())
				|| this.tamable.m_9236_().m_8055_(this.tamable.m_20183_().m_7495_()).m_60713_(ModBlocks.MISTRUM_ROCK.get()));
 }

   public boolean m_8036_() {
	  // The start conditions are tested once every 20 calls, and the other calls return false.
	  check--;
	  if (check < 1) {
		  check = 20;
	   if (this.tamable.m_5448_() == null) {
		   // With no target, the mob buries only when m_45930_ finds something within 50 blocks.
		   // With a target, it buries when below 40% health and m_188499_ returns true.
		   return nearbySand() && this.tamable.m_9236_().m_45930_(this.tamable, 50D) != null;
	   } else if (this.tamable.getRelativeHealth() < 0.4F) {
		   if (this.tamable.m_217043_().m_188499_())
			   return nearbySand();
	   }
	  }
         
      return false;
   }

   public boolean m_8045_() {
	  check--;
	  if (check < 1) {
		  check = 10;
      // Below 90% health the mob stays buried to keep healing, even if threats are near.
      if (this.tamable.getRelativeHealth() < 0.9F) {
    	  return true;
      } else if (this.tamable.Tactic == "Surround") {
    	  return false;
      } else {
    	  List<LivingEntity> targets = this.findEnemyTargets();
          if (!targets.isEmpty()) {
               this.tamable.m_6710_(targets.get(0));
               if (this.tamable.m_5448_() != null) {
            	   this.Strike();
            	   return false;
               }
          }
      }
     }
      // Between scans, made every 10 calls, the mob stays buried.
      return true;
   }
   public void m_8056_() {
	   this.tamable.allowMove = false;
	   this.tamable.m_20331_(true);
	   this.tamable.m_21573_().m_26573_();
		// Moves to the centre of the block below the one beneath the mob, putting it one block
		// underground.
		this.tamable.m_6021_(this.tamable.m_20183_().m_7495_().m_123341_() + 0.5, this.tamable.m_20183_().m_7495_().m_123342_() - 1, this.tamable.m_20183_().m_7495_().m_123343_() + 0.5);
   }

   public void m_8041_()
   {
       this.tamable.allowMove = true;
	   this.tamable.m_20331_(false);
	   // Centred on the current block and 2.5 above it so the mob comes back out.
	   this.tamable.m_6021_(this.tamable.m_20183_().m_123341_() + 0.5, this.tamable.m_20183_().m_123342_() + 2.5, this.tamable.m_20183_().m_123343_() + 0.5);
   }
   public void m_8037_() {
	   this.tamable.m_21573_().m_26573_();
	   this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 10, 1, false, false));
	   this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 5, false, false));
	   this.tamable.solo_scan = 40;
	  	      // refresh counts down from 20 past zero to -1 before firing, so the 1-point heal
	  	      // happens every 22 ticks.
	  	      if (refresh-- < 0) {
	  	    	  refresh = 20;
	  	    	  this.tamable.m_5634_(1);
	  	    	// When m_76333_ is false for the material at the mob's own block, the mob is
	  	    	// pushed half a block lower.
	  	    	if (!this.tamable.m_9236_().m_8055_(this.tamable.m_20183_()).m_60767_().m_76333_())
	  	    		this.tamable.m_6021_(this.tamable.m_20183_().m_7495_().m_123341_() + 0.5, this.tamable.m_20183_().m_7495_().m_123342_() - 0.5, this.tamable.m_20183_().m_7495_().m_123343_() + 0.5);
	  	      }
   }
   
   	private void Strike() {
			// Same-owner EntityMi with Weapon SwordDesert within 16 blocks are sent to surround
			// the target's block for 40 ticks with stance 1 and 60 more solo_scan.
			List<EntityMi> team = this.findMiGroup();
			this.callOut(ModSounds.MI_ADVANCE.get());
			for (EntityMi mi : team) {
				mi.solo_scan += 60;
				mi.Tactic = "Surround";
		        mi.TacticPos = this.tamable.m_5448_().m_20183_();
		        mi.TacticTimer = 40;
		        mi.Stance = 1;
			}
		}
   	
   	private List<LivingEntity> findEnemyTargets() {
		return this.tamable.f_19853_.m_6443_(LivingEntity.class, this.tamable.m_20191_().m_82400_(12D), entity -> {
			if (entity instanceof Player && (((Player)entity).m_7500_() || ((Player)entity).m_5833_()))
				return false;
			
			return this.tamable.predicateTarget(entity) && this.tamable.isTargetThreat(entity);});
	}
	
	private List<EntityMi> findMiGroup() {
		return this.tamable.f_19853_.m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(16D), entity ->
		entity.getOwner() == this.tamable.getOwner() && entity.Weapon == "SwordDesert");
	}
	
	private void callOut(SoundEvent snd) {
		// Volume 3. Pitch is 1/(r*0.2+0.9) for a random r, so r=0 gives about 1.11 and r near 1
		// about 0.91.
		this.tamable.m_5496_(snd, 3, (
                1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F)));
	}
	
}
