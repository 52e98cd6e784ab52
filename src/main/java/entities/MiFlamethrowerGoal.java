/*
 * Short-range flamethrower attack: while the target is within 8 blocks and passes m_142582_, the
 * mob stands still. Every 13th tick it faces the target, plays the flame sound, and sets fire to
 * and damages every entity in a 3-block box around the target that is not an EntityMi with the
 * same owner.
 */
package entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MiFlamethrowerGoal extends Goal {

	   protected final EntityMi mob;
	    private int test;
	   public MiFlamethrowerGoal(EntityMi mob) {
	      this.mob = mob;
	      this.m_7021_(EnumSet.of(Goal.Flag.MOVE,Goal.Flag.LOOK));
	   }

	   public boolean m_8036_() {
		   if (this.mob.m_5448_() == null)
			   return false;
		   return this.mob.m_20270_(this.mob.m_5448_()) < 8.0F && this.mob.m_142582_(this.mob.m_5448_());
	   }

	   public boolean m_8045_() {
	      return this.m_8036_();
	   }

	   public void m_8056_() {
		   
	   }

	   public void m_8041_() {
		   
	   }

	   public void m_8037_() {
		   this.mob.m_21573_().m_26573_();
		   // test starts at 0, so the first tick fires; resetting it to 12 then skips twelve
		   // ticks.
		   if (test-- < 1) {
			   test = 12;
		    Level level = this.mob.f_19853_;
		      RandomSource randomsource = level.m_213780_();
		      LivingEntity target = this.mob.m_5448_();
		      this.mob.m_21563_().m_148051_(target);
		      mob.m_5496_(ModSounds.SFX_FLAMETHROWER.get(), 4, 0.9F + randomsource.m_188501_() * 0.2F);
		      this.mob.setFlaming(true);
		      mob.setActiveAttackTarget(target.m_19879_());
		      List<LivingEntity> victims = this.findVictims(target);
		      for (LivingEntity i : victims) {
		    	  i.m_20254_(3);
		    	  float dmg = 2;
		    	  // Other EntityMi and players take 2 damage, any other living entity takes 8.
		    	  if (!(i instanceof EntityMi) && !(i instanceof Player))
		    		  dmg = 8;
		    	  i.m_6469_(DamageSource.m_19370_(this.mob), dmg);
		    	
		      }
		   }
	   }
	   
		private List<LivingEntity> findVictims(LivingEntity target) {
		      return this.mob.f_19853_.m_6443_(LivingEntity.class, target.m_20191_().m_82400_(3D), (entity) -> {
		      // Entities with m_20147_ true and Mi sharing this mob's owner are left out, so the
		      // caster and its teammates are spared.
		      return !entity.m_20147_() && (!(entity instanceof EntityMi) || ((EntityMi)entity).getOwner() != this.mob.getOwner());});
		}
}
