/*
 * Base class for PathfinderMob entities. It sets f_21364_ to 5, routes sounds to NEUTRAL, refuses
 * damage that m_6673_ accepts and supplies fixed vanilla sound events.
 */
package entities;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class EntityAbstractLegacy extends PathfinderMob {
	
   protected EntityAbstractLegacy(EntityType<? extends EntityAbstractLegacy> p_27557_, Level p_27558_) {
      super(p_27557_, p_27558_);
      this.f_21364_ = 5;
   }

   public SoundSource m_5720_() {
	      return SoundSource.NEUTRAL;
   }
   
   public void m_8107_() {
      // m_21203_ runs before the superclass step on every call.
      this.m_21203_();
      super.m_8107_();
   }

   public void m_8032_() {
      // The ambient sound plays at volume 3 when m_7515_ gives one; null means silence.
      SoundEvent soundevent = this.m_7515_();
      if (soundevent != null) {
         this.m_5496_(soundevent, 3.0F, this.m_6100_());
      }

   }

   protected SoundEvent m_5501_() {
      return SoundEvents.f_12042_;
   }

   protected SoundEvent m_5509_() {
      return SoundEvents.f_12041_;
   }

   public boolean m_6469_(DamageSource source, float f) {
      // Returns false without passing the damage on whenever m_6673_ accepts the source.
      return this.m_6673_(source) ? false : super.m_6469_(source, f);
   }

   protected SoundEvent m_7975_(DamageSource source) {
      return SoundEvents.f_12039_;
   }

   protected SoundEvent m_5592_() {
      return SoundEvents.f_12038_;
   }

   protected SoundEvent m_5896_(int p_28207_) {
      // Example: 5 selects f_12037_, while 4 or less selects f_12040_.
      return p_28207_ > 4 ? SoundEvents.f_12037_ : SoundEvents.f_12040_;
   }

   public boolean m_6149_() {
      return true;
   }

   protected boolean m_6125_() {
      return true;
   }
}
