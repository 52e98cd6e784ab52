/*
 * Defines a long-range turret: createAttributes gives f_22277_ a value of 256, canSeeThroughWalls
 * returns true, and m_8099_ registers the hurt and owner-strike goals with a MortimiGoal whose
 * 256F argument matches that attribute. m_8119_ only calls the superclass.
 */
package entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EntityTurretMortar extends EntityTonkTurret{
	public EntityTurretMortar(EntityType<? extends EntityMi> type, Level level)
    {
        super(type, level);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
        .m_22268_(Attributes.f_22276_, 45.0D)
        .m_22268_(Attributes.f_22281_, 0)
        .m_22268_(Attributes.f_22277_, 256.0D)
        .m_22268_(Attributes.f_22279_, 0)
        .m_22268_(Attributes.f_22278_, 1.0D)
        .m_22268_(Attributes.f_22284_, 10.0D);
    }
	@Override
	public boolean canSeeThroughWalls() {
		return true;
	}
	
	@Override
    public void m_8119_() {
        super.m_8119_();
    }
	
	protected MortimiGoal<EntityMi> MortimiGoal = new MortimiGoal<>(this, 0.5, 256F, true);

    @Override
    protected void m_8099_() {
        this.hurtGoal = (new EntityMi.HurtGoal(this)).setAlertOthers();
        this.ownerStrikeGoal = new EntityMi.OwnerStrikeGoal(this);
        MortimiGoal = new MortimiGoal<>(this, 0.5, 256F, true);
        // hurtGoal at priority 1 outranks FloatGoal and ownerStrikeGoal at 2, and MortimiGoal at 3
        // comes last in f_21345_.
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        this.f_21345_.m_25352_(1, this.hurtGoal);
        this.f_21345_.m_25352_(2, this.ownerStrikeGoal);
        this.f_21345_.m_25352_(3, this.MortimiGoal);
        // The only target selector entry; candidates pass through EntityMi.TargetPredicate.
        this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
    }
}
