/*
 * Short-lived homing projectile mob that flies at its target and damages it on contact. Its
 * TorpimiStrike goal steers it every third tick at speed 0.3. Once close enough, it hits the
 * target with difficulty-scaled damage credited to shooter when set, then kills itself. A lifetime
 * counter starts at 600 and is cut to 10 when the check at its block position comes out true. When
 * the counter runs out, the m_6667_ override makes a small explosion with no block interaction and
 * removes it.
 */
package entities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityTorpimi extends EntityMi
{	
	private int lifetime = 600;
	public EntityMi shooter = null;
	
	public EntityTorpimi(EntityType<? extends EntityTorpimi> entity, Level world) 
	{
		super(entity, world);
		this.f_21364_ = 0;
	}
	
    protected void m_8099_()
    {
		this.f_21345_.m_25352_(2, new TorpimiStrike(this));
		this.f_21346_.m_25352_(1, new MiSearchGoal(this, LivingEntity.class, 10, true, false, (new EntityMi.TargetPredicate(this))));
    }
	
    @Override
    public boolean isObject()
    {
    	return true;
    }
    
    @Override
    public boolean isFlyer()
    {
    	return true;
    }
    
    public void m_8107_()
    {
    	this.f_19853_.m_7106_(ParticleTypes.f_123795_, m_20208_(0.2D), m_20187_(), m_20262_(0.2D), 0D, 0D, 0D);
    	super.m_8107_();
    }
    
	public static AttributeSupplier.Builder createAttributes()
	{
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 1D)
								 .m_22268_(Attributes.f_22281_, 10D)
								 .m_22268_(Attributes.f_22283_, 1D)
								 .m_22268_(Attributes.f_22277_, 96D)
								 .m_22268_(Attributes.f_22279_, 0.1F)
								 .m_22268_(Attributes.f_22278_, 1D);
	}
	
    public void m_8119_()
    {
    	// Only shortens the lifetime; values of 10 or below are left alone.
    	if(lifetime > 10 && f_19853_.m_6425_(m_20183_()).m_76178_())
    	{
    		lifetime = 10;
    	}
    	// Post-decrement: the kill fires once the value before decrementing is below 1, so
    	// starting from 10 it takes 11 calls.
    	if(lifetime-- < 1)
    	{
    		m_6074_();
    	}
         
    	super.m_8119_();
    }

	@Override
	protected SoundEvent m_7975_(DamageSource source)
	{
		return null;
	}

	@Override
	protected SoundEvent m_5592_()
	{
		return SoundEvents.f_11913_;
	}
	
	@Override
    public void m_6667_(DamageSource source)
    {
        // Strength 0.10 with BlockInteraction.NONE damages no blocks; the entity is then removed
        // with the CHANGED_DIMENSION reason before super runs.
        this.f_19853_.m_46511_((Entity)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.10F, Explosion.BlockInteraction.NONE);
        	
        m_142687_(Entity.RemovalReason.CHANGED_DIMENSION);
         
        super.m_6667_(source);
    }

	@Override
	public void m_5618_(float yaw) 
	{
		// Yaw is applied only while the m_20184_ vector is nonzero, so a motionless torpimi keeps
		// its last heading.
		if(!this.m_20184_().equals(new Vec3(0D, 0D, 0D)))
		{
			this.m_146922_(yaw);
	        super.m_5618_(yaw);
		}
    }
	
	@Override
	public boolean m_20068_()
	{
		return true;
	}

	static class TorpimiStrike extends Goal
	{
        private final EntityTorpimi mob;
        private int recoil;
        
        public TorpimiStrike(EntityTorpimi maggot)
        {
        	this.mob = maggot;
        }

        public boolean m_8036_()
        {
        	if(this.mob.m_5448_() != null)
        	{
        		return true;
        	}
        	return false;
        }
		
        public boolean m_8045_()
        {
        	if(this.mob.m_5448_() != null)
        	{
        		return true;
        	}
        	return false;
        }
        
        public void m_8056_()
        {
        	this.recoil = 0;
        }
		
        public void m_8037_()
        {
        	// Contact range is 0.2 plus a size taken from the target's m_20191_ box, so larger
        	// targets are hit from farther away.
        	if(this.mob.m_20270_(this.mob.m_5448_()) < 0.2D + (this.mob.m_5448_().m_20191_().m_82309_()))
        	{
        		// Despite its name, target is the entity credited with the damage: shooter when
        		// set, otherwise this torpimi.
        		LivingEntity target = mob;
        		if(this.mob.shooter != null)
        		{
        			target = this.mob.shooter;
        		}
        		// Example: on HARD against a player, 11 × 0.7 = 7.7; a foreign non-player on
        		// NORMAL takes 9 × 2 = 18. Players are never doubled, because the two checks are
        		// exclusive.
        		float dmg = 8F;

        		if(this.mob.f_19853_.m_46791_() == Difficulty.NORMAL)
        		{
        			dmg = 9F;
        		}
        		if(this.mob.f_19853_.m_46791_() == Difficulty.HARD)
        		{
        			dmg = 11F;
        		}

        		if(this.mob.m_5448_() instanceof Player)
        		{
        			dmg = dmg * 0.7F;
        		}
        		else if(this.mob.isForeign(this.mob.m_5448_()))
        		{
        			dmg = dmg * 2F;
        		}
        		
        		this.mob.m_5448_().m_6469_(DamageSource.m_19370_(target), dmg);
        		this.mob.m_6074_();
        	}
        	else
        	{
        		// recoil cycles 2, 1, 0, so steering runs on the first tick and every third tick
        		// after, setting a velocity of length 0.3 straight at the target.
        		if(recoil-- < 1)
        		{	
        			recoil = 2;
        			Vec3 dest = this.mob.m_5448_().m_20182_();
        			Vec3 pos = this.mob.m_20182_();
        			Vec3 move = new Vec3(dest.m_7096_() - pos.m_7096_(), dest.m_7098_() - pos.m_7098_(), dest.m_7094_() - pos.m_7094_()).m_82541_().m_82542_(0.3D, 0.3D, 0.3D);
        			this.mob.m_20256_(move);
        		}
        	}
        }
		
        public void m_8041_()
        {
        	
        }
	}
}
