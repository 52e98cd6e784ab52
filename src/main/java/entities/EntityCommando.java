/*
 * Defines a mob that extends EntityMi with fixed attribute values, fixed health figures and a
 * nested leap goal. The constructor sets f_21364_ to 10, and getBonus returns the configured
 * MiCon.COMMANDO_HP_BONUS value. When its entry checks pass, LeapAtTargetGoal may call m_6504_ on
 * the target, then sets the mob's velocity either away from or toward the target. It plays an
 * attack sound on some leaps, using a per-goal countdown.
 */
package entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityCommando extends EntityMi{
	public EntityCommando(EntityType<? extends EntityMi> type, Level worldIn) {
		super(type, worldIn);
		this.f_21364_=10;
	}
	@Override
	protected double getBonus() {
		return MiCon.COMMANDO_HP_BONUS.get();
	}
  
  public static AttributeSupplier.Builder createAttributes() {
    return Monster.m_21552_()
    .m_22268_(Attributes.f_22276_, 25.0D)
    .m_22268_(Attributes.f_22281_, 4.0D)
    .m_22268_(Attributes.f_22283_, 1.399999976158142D)
    .m_22268_(Attributes.f_22288_, 3.0D)
    .m_22268_(Attributes.f_22277_, 64.0D)
    .m_22268_(Attributes.f_22279_, 0.44999998807907104D)
    .m_22268_(Attributes.f_22278_, 0.30000001192092896D)
	.m_22268_(Attributes.f_22284_, 2.0D)
    ;
  }
  
  public float mi_health_standard() {return 25.0f;}
  public float mi_health_armor1_bonus() {return 5.0f;}
  public float mi_health_armor2_bonus() {return 20.0f;}  
  /**
   * Returns 0 whatever the two arguments are.
   */
  protected int m_5639_(float p_225512_1_, float p_225512_2_) { return 0; } 
  
  static class LeapAtTargetGoal extends Goal {
	    private final EntityMi mob;
	    private LivingEntity target;
	    private final float jumpY;
	    private int sound=0;
	    public LeapAtTargetGoal(EntityMi entity, float strength) {
	      this.mob = entity;
	      // The vertical velocity is twice the strength passed in, so a strength of 0.5 gives 1.0.
	      this.jumpY=strength*2.0f;
	      this.m_7021_(EnumSet.of(Goal.Flag.JUMP,Goal.Flag.MOVE));
	    }
	    public boolean m_8036_() {
	    	// Any of these three conditions rejects the leap before the target is read.
	    	if(this.mob.m_20160_() || !mob.canAttack || this.mob.m_21023_(MobEffects.f_19609_)) return false;
	        this.target = this.mob.m_5448_();
	        if (this.target == null) return false;
	        else {
	          double distance = this.mob.m_20280_(this.target);
	          // A value above 100 from m_20280_ rejects the leap; 100 itself is still allowed.
	          if (distance > 100.0D) return false;
	          else 
		          if (!this.mob.m_20096_()) return false;
		          else return this.mob.m_217043_().m_188503_(20) == 0;
	        }
	    }
	    /**
	     * The goal keeps running while m_20096_ is false and ends once it turns true.
	     */
	    public boolean m_8045_() { return !this.mob.m_20096_(); }
	    
	    public void m_8056_() {
	        // A draw of 0 out of 4 calls m_6504_ with the value BowItem.m_40661_(20), on about one
	        // leap in four.
	        if(this.mob.m_217043_().m_188503_(4) == 0) this.mob.m_6504_(this.mob.m_5448_(), BowItem.m_40661_(20));

	        Vec3 motion = this.mob.m_20184_();
			Vec3 direction = new Vec3((this.target.m_20185_() - this.mob.m_20185_()),0.0D,(this.target.m_20189_() - this.mob.m_20189_()));
			
			// When m_82556_ of the horizontal offset is at or below 1e-7, the raw offset is kept
			// and is not normalised.
			if(direction.m_82556_() > 0.0000001D)
				direction = direction.m_82541_().m_82490_(0.6D).m_82549_(motion.m_82490_(0.3D));
			
			// Two draws in three multiply the heading by -2, which sends the mob away from the
			// target; otherwise it is multiplied by 3 toward it. A heading of (0.6,0,0) becomes
			// (-1.2,0,0) or (1.8,0,0).
			if(this.mob.m_217043_().m_188503_(3) != 0) direction = direction.m_82542_(-2.0D,  0.0D,  -2.0D);
			else direction = direction.m_82542_(3.0D, 0.0D, 3.0D);
			
			this.mob.m_20334_(direction.f_82479_, this.jumpY,direction.f_82481_);
			
			// The sound plays only when the counter is 0, and the counter is then reset to 2 or 3,
			// so the sound plays on every third or fourth leap.
			if(sound == 0) {
				this.mob.m_5496_(ModSounds.MI_ATTACK.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
				sound = 2+this.mob.m_217043_().m_188503_(2);
			}else sound--;
	    }
	}
}
