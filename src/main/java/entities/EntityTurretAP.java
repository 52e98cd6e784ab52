/*
 * Turret variant with an f_22277_ value of 80 instead of 60 and a default projectile of 0, so with
 * no loaded shell it shoots arrows instead of launching a Bombimi shell.
 */
package entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EntityTurretAP extends EntityTonkTurret
{	
	public EntityTurretAP(EntityType<? extends EntityMi> entity, Level world) 
	{	
		super(entity, world);
        this.f_21364_ = 10;
	}
    
	public static AttributeSupplier.Builder createAttributes()
	{
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 45.0D)
								 .m_22268_(Attributes.f_22281_, 0.0D)
								 .m_22268_(Attributes.f_22277_, 80D)
								 .m_22268_(Attributes.f_22279_, 0.0D)
								 .m_22268_(Attributes.f_22278_, 1D)
								 .m_22268_(Attributes.f_22284_, 10D);
	}
	
	/**
	 * 0 survives the substitution in performRangedAttack and is not above 1, so the arrow path
	 * runs, passing 9, 6 or 4 unless the turret is chosen.
	 */
	@Override
	public int getDefaultProjectile()
	{
		return 0;
	}
}
