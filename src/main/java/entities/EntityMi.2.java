package entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import item.ModItems;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class EntityMi extends EntityPatrollus implements RangedAttackMob{
	
	protected SummonSilverfishGoal friendsGoal;
	public MortimiGoal<EntityMi> mortimiGoal = new MortimiGoal<>(this, (double)0.5F, 64.0F);
	
	protected MiRangedGoal<EntityMi> bowGoal = new MiRangedGoal<>(this, 0.5D, 50, 35.0F);
	
	public EntityPatrollus.PatrolGoal<EntityMi> patrolGoal;
	
	protected final MiMageBeam beamGoal = new MiMageBeam(this);
	private int laser = 0;
	
	
	public int scan = 40;
	
	public int BuildCooldown;

	protected int attackCool = 60;
	
	private boolean officer_woundedReport = false;
	private DamageSource officer_death;
	
	public void reassessWeaponGoal() {
		// Goal lists are only changed on the server and never while they are being iterated. Both
		// goals are removed first, so each pass starts clean and only the goals for the held item
		// are added back.
		if(f_19853_ != null && !f_19853_.f_46443_ && !isCurrentlyIteratingGoals) {
			this.f_21345_.m_25363_(this.bowGoal);
			this.f_21345_.m_25363_(this.warpsaveGoal);
			
			ItemStack itemstack = this.m_21120_(this.m_7655_());
			ItemStack offhandItem = this.m_21120_(InteractionHand.OFF_HAND);
			
			if(Weapon == "Train")return;
			Weapon = "";
			if(EndimiumArmor) this.f_21345_.m_25352_(1, this.warpsaveGoal);
			if (itemstack.m_41720_() == Items.f_42411_) {
				int i = 35;
				// The bow fires at least every 35 ticks on HARD and every 50 otherwise.
				if (this.f_19853_.m_46791_() != Difficulty.HARD) {
					i = 50;
				}
				this.bowGoal.setMinAttackInterval(i);
				this.f_21345_.m_25352_(4, this.bowGoal);
				Weapon = "Bow";
			}else if(itemstack.m_41720_() == ModItems.MITOPIUM_GEM.get()){
				Weapon = "Gem";
				this.f_21345_.m_25352_(5, this.beamGoal);
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_SPEAR.get()){
				if(m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_42740_) {
					Weapon = "Spear";
				} else{
					Weapon = "Rider";
				}

			}else if(itemstack.m_41720_() == ModItems.MISTRUM_PICKAXE.get()){
				Weapon = "Pickaxe";
				
			}else if(itemstack.m_41720_() == ModItems.MIRIDIUM_SPEAR.get()){
				Weapon = "SpearMiridium";
				
			}else if(offhandItem.m_41720_() == ModItems.MIRIDIUM_PISTOL.get()){
				Weapon = "Pistol";
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_SWORD.get()){
				Weapon = "Sword";
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_AXE.get()){
				Weapon = "Axe";
				if((boolean)MiCon.GRIEFING_DESTRUCTION.get() && !isTame()) {
					this.f_21345_.m_25352_(5, new MiLumber(this));
				}
			}else if(itemstack.m_41720_() == Items.f_42430_){
				Weapon = "SwordDesert";
				this.m_21051_(Attributes.f_22279_).m_22100_(0.35D);
				if(!isTame() && !isPatrolLeader())this.f_21345_.m_25352_(5, new MiDesert(this));
			}else if(itemstack.m_41720_() == ModItems.FORGOTTEN_BLADE.get()){
				Weapon = "ForgottenArt";
				
			}else if(itemstack.m_41720_() == ModItems.TONK_STAFF.get()) {
				Weapon = "Tonkmi";
				this.f_21345_.m_25352_(2, new MiTonkmi(this));
			}else if(itemstack.m_41720_() == ModItems.MIRIDIUM_RIFLE.get()) {
				Weapon = "Rifle";
				Objective = "Snipers";
			}else if(itemstack.m_41720_() == ModItems.INFERMIUM_FLAMETHROWER.get()) {
				Weapon = "Flamethrower";
				this.f_21345_.m_25352_(3, new MiFlamethrowerGoal(this));
			}else if(itemstack.m_41720_() == ModItems.MITOPIUM_MORTAR.get()) {
				this.f_21345_.m_25352_(5, this.mortimiGoal);
				Weapon = "Mortimi";
			}
		}
	}
	
	@Override
	public void m_6504_(LivingEntity target, float power) {
		ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (p_219159_0_) -> {
			return p_219159_0_ instanceof BowItem;
		})));
		AbstractArrow abstractarrowentity = this.getArrow(itemstack, power);
		if (this.m_21205_().m_41720_() instanceof BowItem) {
			abstractarrowentity = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractarrowentity);
		}

		double deltaX = target.m_20185_() - this.m_20185_();
		double deltaY = target.m_20227_(0.3333333333333333D) - abstractarrowentity.m_20186_();
		double deltaZ = target.m_20189_() - this.m_20189_();
		double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

		// Aim higher the farther away and the higher up the target is
		double dist = this.m_20270_(m_5448_())/80F;

		double height = 1+(target.m_20186_()-this.m_20186_())*0.05;
		float spd = 1.6F;
		
		if(this.isForeign(m_5448_()) || isChosen()) {
			abstractarrowentity.m_36781_(4F);
		}

		// Spread is 14 minus four times the difficulty's m_19028_ value, so each harder step
		// tightens it by 4.
		abstractarrowentity.m_6686_(deltaX, deltaY + horizontalDistance * dist*height, deltaZ, spd, (float)(14 - this.f_19853_.m_46791_().m_19028_() * 4));
		this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		this.f_19853_.m_7967_(abstractarrowentity);
	}

	protected AbstractArrow getArrow(ItemStack weapon, float power) {
		return ProjectileUtil.m_37300_(this, weapon, power);
	}
	
	/**
	 * Distance in the X/Z plane only. Offsets of 3 and 4 give 5 no matter the height difference.
	 */
	public float distanceToEven(Entity other) {
		float f = (float)(this.m_20185_() - other.m_20185_());
		float f2 = (float)(this.m_20189_() - other.m_20189_());
		return Mth.m_14116_(f * f + f2 * f2);
	}
	
	public void shootGun(LivingEntity trt) {
		RandomSource random = f_19796_;
		this.attackCool = 140 + random.m_188503_(60);
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_));
		sped = sped*3F;
		
		// A faster moving target is harder to hit
		float accuracy = sped;
		
		this.m_5496_(SoundEvents.f_11892_, 1.5F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		accuracy = (float)(accuracy + 0.1);
		accuracy = (float)(accuracy - 0.25/(float)trt.m_20280_(this));
		// Accuracy is the chance to miss. A value just above 0.3 jumps past 0.6, so nothing
		// between 0.3 and 0.6 survives, and the cap keeps at least a 10% chance to hit. For a
		// still target with m_20280_ at 25: 0.1 - 0.01 = 0.09, so it hits 91% of the time for 6 +
		// 0.28 - 0.27 = 6.01 damage.
		if(accuracy < 0F) {
			accuracy = 0F;
		}
		if(accuracy > 0.3F) 
			accuracy += 0.3F;
		
		if(accuracy > 0.9F)
			accuracy = 0.9F;
		
		if(random.m_188501_() > accuracy) {
			float dmg = 6F + 7F/(float)trt.m_20280_(this) - accuracy*3F;
			trt.m_6469_(DamageSource.m_19370_(this), dmg);
		}
	}
	
	public void shootRifle(LivingEntity trt) {
		RandomSource random = f_19796_;
		this.attackCool = 300;
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_));
		sped = sped*3F;
		
		float accuracy = sped;
		
		this.m_5496_(SoundEvents.f_11928_, 8.0F, this.m_217043_().m_188501_() * 0.3F + 0.7F);

        f_19853_.m_5594_((Player)null, trt.m_20183_(), SoundEvents.f_11931_, SoundSource.HOSTILE, 1, (this.m_217043_().m_188501_() * 0.3F + 0.7F));
		
		if(accuracy < 0F) {
			accuracy = 0F;
		}
		if(accuracy > 0.3F) 
			accuracy += 0.3F;
		
		if(accuracy > 0.9F)
			accuracy = 0.9F;
		
		if(random.m_188501_() > accuracy) {
			// Unlike the pistol, the range bonus here grows with m_20280_ and stops at 5 once it
			// reaches 10. A still target takes 11, or 7.7 when more than 75 away.
			float dmg = 6F + (float)Math.min(trt.m_20280_(this)*0.5, 5) - accuracy*4F;
			if(this.m_20270_(trt)>75)dmg = dmg*0.7F;
			trt.m_6469_(DamageSource.m_19370_(this), dmg);
		}
	}
	
	public boolean isObject() {return false;}
	
	public boolean m_5886_(ProjectileWeaponItem weapon) {return weapon == Items.f_42411_;}
	
	static class MiMageBeam extends Goal {
		private final EntityMi guardian;
		public int attackTime;
		
		public MiMageBeam(EntityMi owner) {
			this.guardian = owner;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}
		
		public boolean m_8036_() {
			LivingEntity livingentity = this.guardian.m_5448_();
			if(!guardian.canAttack)return false;
			if (livingentity != null && livingentity.m_6084_()) {
				// canAttack is checked first, and the beam only starts within 30 blocks of a
				// target in view.
				return this.guardian.m_21574_().m_148306_(livingentity) && guardian.m_20270_(guardian.m_5448_()) < 30F;
			} else {
				return false;
			}
		}

		public boolean m_8045_() {
			return super.m_8045_() && this.guardian.m_5448_() != null && this.guardian.m_20280_(this.guardian.m_5448_()) > 1.0D;
		}
		
		public void m_8056_() {
			// attackTime climbs by 2 per tick. From -20 it reaches 0 after 10 ticks, when the
			// target is marked. It fires at 60, 40 ticks later, then drops back to -20, so each
			// shot takes 50 ticks. laser follows the same values.
			this.attackTime = -20;
			this.guardian.laser = -20;
			this.guardian.m_21573_().m_26573_();
			if (this.guardian.m_5448_() != null) {
				this.guardian.m_21563_().m_24960_(this.guardian.m_5448_(), 90.0F, 90.0F);
			}
			guardian.f_19812_ = true;

		}
		
		public void m_8041_() {
			this.guardian.laser = 0;
			this.guardian.setActiveAttackTarget(0);
		}
		
		public void m_8037_() {
			LivingEntity livingentity = this.guardian.m_5448_();
			if (livingentity != null) {
				this.guardian.m_21563_().m_24960_(livingentity, 30F, 30F);
				this.attackTime += 2;
				this.guardian.laser += 2;
				
				if (this.attackTime == 0) {
					this.guardian.setActiveAttackTarget(this.guardian.m_5448_().m_19879_());
				} else if (this.attackTime >= 60) {

					this.attackTime = -20;
					this.guardian.laser = -20;
					
					int extraDuration = 0;
					if(this.guardian.f_19853_.m_46791_() == Difficulty.HARD) {
						extraDuration += 40;
					}
					
					this.guardian.m_5496_(SoundEvents.f_12558_, 1.0F, 1.0F / (this.guardian.m_217043_().m_188501_() * 0.4F + 0.8F));
					
					// 4 against players, 8 against other mobs, times 1.5 when chosen, so a chosen
					// Mi deals 12 to a mob.
					float dmg = 4F;
					if(!(livingentity instanceof Player)) dmg += 4F;
					if(guardian.isChosen()) {
						dmg = dmg*1.5F;
					}
					livingentity.m_6469_(DamageSource.m_19367_(this.guardian, this.guardian), dmg);
					livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 120 + extraDuration, 3));
					// The target is dropped after each shot, so firing again needs a fresh target.
					this.guardian.m_6710_((LivingEntity)null);
					this.guardian.setActiveAttackTarget(0);
				}
			}

			super.m_8037_();
		}
	}
	
    private boolean isMountain = false;
    
    public void setMountain() {
    	// With griefing disabled the flag stays false, so a saved "Mountain" of true is lost on
    	// the next save.
    	if(!(boolean)MiCon.GRIEFING_DESTRUCTION.get()) {return;}
    	isMountain = true;
		this.f_21345_.m_25363_(this.patrolGoal);
		this.f_21345_.m_25352_(8, new MiMountainPatrol<>(this, 1.0D, 0.85D));
    }
    
    public void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);
		nbt.m_128405_("Color", this.getColor());
		nbt.m_128379_("Mountain", this.isMountain);
	}

	public void m_7378_(CompoundTag nbt) {
		super.m_7378_(nbt);
		this.setColor(nbt.m_128451_("Color"));
		if(nbt.m_128471_("Mountain"))
			this.setMountain();
		
		// This runs after the saved state and mountain patrol are restored, so the goals match the
		// loaded equipment.
		this.reassessWeaponGoal();
	}

	public void m_8061_(EquipmentSlot slotIn, ItemStack stack) {
		super.m_8061_(slotIn, stack);
		// reassessWeaponGoal also checks the side itself. This check just skips the call on the
		// client.
		if (!this.f_19853_.f_46443_) {
			this.reassessWeaponGoal();
		}
	}
	
	public double m_6049_() {
		if(this.isTonking())return 1.0D;
		return 0.3D; 
	}
	
	protected float m_6431_(Pose p_213348_1_, EntityDimensions p_213348_2_) {
		return 0.35F;
	}
	
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_()
				.m_22268_(Attributes.f_22276_, 20D)
				.m_22268_(Attributes.f_22281_, 2D)
				.m_22268_(Attributes.f_22283_, 1D)
				.m_22268_(Attributes.f_22277_, 45D)
				.m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22278_, 0.2F)
				.m_22268_(Attributes.f_22288_, 1.5F)
				.m_22268_(Attributes.f_22284_, 0);
	}
	
	@Override
	protected PathNavigation m_6037_(Level worldIn) {
		return new GroundPathNavigation(this, worldIn);
	}
	
	protected SoundEvent m_7515_() {
		// Stays silent while it has a target or the effect.
		if(!this.m_21023_(MobEffects.f_19609_) && this.m_5448_() == null) {
			return ModSounds.MI_AMBIENT.get();
		}else return null;
	}

	protected SoundEvent m_7975_(DamageSource damageSourceIn) {
			if(this.m_21023_(MobEffects.f_19606_)) return SoundEvents.f_12346_;
			return ModSounds.MI_HURT.get();
	}
	
	protected SoundEvent m_5592_() {
		// Tamed officers make no sound on death.
		if(this.isTame() && isPatrolLeader()) return null;
		if(isChosen())return ModSounds.CHOSEN_DEATH.get();
		return ModSounds.MI_DEATH.get();
	}
	
	protected float m_6108_() {
		return 0.96F;
	}
	
	public void sayYes() {
		if(isPatrolLeader()) {
			this.m_5496_(ModSounds.OFFICER_YES.get(), 1.0F, 0.95F + this.f_19796_.m_188501_() * 0.1F);
		}else {
			this.m_5496_(ModSounds.MI_YES.get(), 1.0F, 0.95F + f_19796_.m_188501_() * 0.1F);
		}
	}
	
	protected void m_7355_(BlockPos pos, BlockState state) {}
	
	public boolean m_6469_(DamageSource source, float amount) {
		
		if(isTame()) {
			// Two tamed Mi with the same owner cannot hurt each other. The owner's own hits do a
			// quarter of their damage, and an empty-handed hit also clears the target.
			if ( source.m_7639_() instanceof EntityMi) {
				EntityMi mi = (EntityMi) source.m_7639_();
				if(mi.getOwner() == getOwner()) return false;
			} else if(source.m_7639_() == getOwner() && getOwner() instanceof Player) {
				if(((Player)getOwner()).m_21205_().m_41619_()) {
					this.m_6710_((LivingEntity)null);
				}
				amount = amount/4.0F;
			}
			
			// A fatal hit on an officer starts his death sequence instead of killing him outright
			if(isPatrolLeader() && amount >= m_21223_() && Tactic != "OfficerDeath" && Tactic != "OfficerDeath2") {
				this.m_20331_(true);
				scan = 999;
				Tactic = "OfficerDeath";
				
				this.officer_death = source;
				this.TacticTimer = 200;
				this.m_21153_(1.0F);
				
				return false;
			}else if (officer_woundedReport && this.m_21223_() < 20.0F){
				officer_woundedReport = false;
				this.m_5496_(ModSounds.OFFICER_HURT.get(), 3.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
			}
		}else {
			// Untamed Mi ignore hits from other untamed Mi.
			if ( source.m_7639_() instanceof EntityMi) {
				EntityMi mi = (EntityMi) source.m_7639_();
				if(!mi.isTame()) return false;
			}
		}
		
		float dmg = amount;
		if (this.m_20159_()) {
			if (source == DamageSource.f_19310_) {return false;}
			if(m_20202_() instanceof EntityLoon) {
			 if(dmg > 2.0F) dmg -= 1.0F;
			}
		}
	      
		if (this.m_6673_(source)) return false;
		
		if(source instanceof EntityDamageSource) {
			
			if(friendsGoal != null) {
				friendsGoal.notifyHurt();
			}
			
			// A 1-in-5 chance to block, only when holding the offhand item and only against the
			// two source kinds not excluded here. Stretching rolls its own separate 1-in-5.
			if(this.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_42740_ && this.f_19796_.m_188503_(5) == 0 && !source.m_19384_() 
					&& !source.m_19387_()) {
				m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 3, false, false));
				m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 6, false, false));
				setBlocking(20);
			}
			
			if(this.m_217043_().m_188503_(5) == 0) {
				setStretching(10);
			}
			
			if (!this.isTargetThreat(source.m_7639_())) {
	            dmg = dmg / 2.0F;
	        } else if( this.isForeign(source.m_7639_())) {
	        	
	        	// Each step only applies while the damage is above 2, so 5 drops to 3 and 2.5
	        	// drops to 1.5.
	        	if(dmg>2F)dmg -= 1.0F;
	        	if(dmg>2F)dmg -= 1.0F;
	        }
			
			this.BuildCooldown = 10;
		}
		
		return super.m_6469_(source, dmg);
	}
	
	public int m_8100_() {
        return 160;
    }
	
	public boolean isFood(ItemStack stack) {
		Item item = stack.m_41720_();
		return item.m_41472_();
	}
	
	public boolean targetMi() {return !this.Peace;}
	
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		Item item = itemstack.m_41720_();
		
		if (this.f_19853_.f_46443_) {
			// The client only predicts the result. Feeding and equipping happen on the server.
			boolean flag = this.isTame();
			return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
		}else if(this.isTame()){
			if(isFood(itemstack) && m_21223_() < m_21233_()) {
				if (!player.m_7500_()) {
	               itemstack.m_41774_(1);
	            }

				// Heals twice the food's m_38744_ value, and only when below max health.
				this.m_5634_((float)item.m_41473_().m_38744_() * 2.0F);
                return InteractionResult.SUCCESS;
			}
			
			if(this.isPatrolLeader() && itemstack.m_41720_() instanceof BannerItem && this.getOwner() == player) {
				this.setCosmeticSlot(EquipmentSlot.HEAD, itemstack.m_41777_());
			}else if(this.m_20202_() != null && !this.isObject())
				if(player.m_21205_().m_41619_()) this.m_8127_();
				
		}
		return InteractionResult.PASS;
	}
	public boolean canSeeThroughWalls() {return false;}
}
