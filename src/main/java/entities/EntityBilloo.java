/*
 * Defines a flying, rideable mob that shoots arrows, carries up to six passengers in fixed seats
 * and keeps a small cargo of bombs. On spawn it either takes a pickup position, loads five to
 * seven bombs or spawns four armed riders. While tame and driven, the Drive goal steers it along
 * the controlling rider's look direction. While it holds a pickup position, the Pickup goal waits
 * for ground that is high on all sides and then unloads everyone. The per-tick flag moveFirst is
 * set in m_8119_ before the superclass tick and cleared by the driving code.
 */
package entities;

import block.ModBlocks;

import com.mimedex.MiCon;

import item.ItemBombimi;
import item.ItemMiridiumController;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntityBilloo extends EntityMi implements IMiRide {
	/**
	 * Synced boolean read in m_8107_; setBombing raises it, and the next AI step clears it after
	 * emitting one particle burst.
	 */
	private static final EntityDataAccessor<Boolean> DATA_ID_BOMBING = SynchedEntityData
			.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
	int CargoMis = 0;
	int CargoBombs = 0;
	int GoDeploy = 0;
	/**
	 * Position set by setPickup or at spawn. The Pickup goal runs only while it is non-null and
	 * sets it back to null when it unloads the passengers.
	 */
	protected BlockPos PickupQuest = null;
	protected boolean TransportQuest = false;

	public EntityBilloo(EntityType<? extends EntityBilloo> type, Level level) {
		super(type, level);
		this.f_21364_ = 50;
	}

	// vvvvv STUFF FOR RIDABILITY vvvvv
	private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class,
			EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class,
			EntityDataSerializers.f_135028_);
	/**
	 * Steering built from this entity's synced data and the boost and saddle accessors above;
	 * m_7023_ passes it to travel.
	 */
	private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

	public boolean boost() {
		return false;
	}

	@Override
	public void travelWithInput(Vec3 p_30422_) {
		super.m_7023_(p_30422_);
	}

	@Override
	public void m_7023_(Vec3 travelVector) {
		travel(this, steering, travelVector);
	}

	public float getSteeringSpeed() {
		return (float) this.m_21133_(Attributes.f_22279_) * 0.7F;
	}

	// ^^^ STUFF FOR RIDABILITY ^^^
	boolean SpecialUpgrade = false;

	/**
	 * Works only once: a second call returns false and changes nothing. The first call recomputes
	 * health, which picks up the extra 25 from mi_health_extra_buffs.
	 */
	public boolean giveSpecialUpgrade() {
		if (SpecialUpgrade)
			return false;
		SpecialUpgrade = true;
		setMiHealth();
		return true;
	}

	public boolean hasSpecialUpgrade() {
		return SpecialUpgrade;
	}

	public float mi_health_extra_buffs() {
		if (SpecialUpgrade)
			return 25;
		return 0;
	}

	protected void m_8099_() {
		// Lower numbers take precedence, so fleeing (1) and unloading (2) come before driving (3),
		// descending (4) and attacking (5); the three order goals share priority 6.
		this.f_21345_.m_25352_(1, new BillooRunGoal(this));
		this.f_21345_.m_25352_(3, new Drive(this));
		this.f_21345_.m_25352_(5, new BillooAttackGoal(this, 1D, false));
		this.f_21345_.m_25352_(2, new Pickup(this));
		this.f_21345_.m_25352_(7, new EntityPatrollus.PatrolGoal<>(this, 1D, 0.85));
		this.f_21345_.m_25352_(4, new MiFlyerDescend(this));
		this.f_21345_.m_25352_(6, new MiFlyerFollowOrder(this));
		this.f_21345_.m_25352_(6, new MiFlyerGuardOrder(this));
		this.f_21345_.m_25352_(6, new MiFlyerColonyOrder(this));
		this.f_21346_.m_25352_(2,
				new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new TargetPredicate(this)));
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Registers the bombing flag with a default of false; setBombing and isBombing need this
		// entry to exist first.
		this.f_19804_.m_135372_(DATA_ID_BOMBING, false);
	}

	// Flags the Billoo to emit bombing particles on its next AI step
	public void setBombing(boolean bombing) {
		this.f_19804_.m_135381_(DATA_ID_BOMBING, bombing);
	}

	public boolean isBombing() {
		return (boolean) this.f_19804_.m_135370_(DATA_ID_BOMBING);
	}

	public void setPickup(BlockPos p) {
		// Starting a transport quest empties both cargo counts as well as setting the drop-off
		// position.
		PickupQuest = p;
		TransportQuest = true;
		CargoBombs = 0;
		CargoMis = 0;
		this.canAttack = false;// Transport quests disable attacking
	}

	// When Billoo shoots someone
	public void m_6504_(LivingEntity target, float arrowVelocity) {
		// Takes the projectile matching the bow in whichever hand holds one, then builds the arrow
		// from it.
		final ItemStack itemstack = this
				.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, item -> item instanceof BowItem)));
		AbstractArrow abstractarrow = getArrow(itemstack, arrowVelocity);
		if (this.m_21205_().m_41720_() instanceof BowItem)
			abstractarrow = ((BowItem) this.m_21205_().m_41720_()).customArrow(abstractarrow);
		double d0 = target.m_20185_() - this.m_20185_();
		double d1 = target.m_20227_(0.3333333333333333D) - abstractarrow.m_20186_();
		double d2 = target.m_20189_() - this.m_20189_();
		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		// Aim is raised in proportion to range and height difference. For a target 40 blocks away
		// horizontally and 10 blocks lower, distanceFactor is 0.5 and the final heightModifier is
		// 1 - 0.2 = 0.8, so the y aim gets 40 × 0.5 × 0.8 + 0.1 = 16.1 added.
		double distanceFactor = this.m_20270_(this.m_5448_()) / 80.0F;
		double heightModifier = 1 + (target.m_20186_() - this.m_20186_()) * 0.05;
		float arrowSpeed = 2.4F;
		// When the Billoo is more than one block above its target, the arrow's start is moved half
		// a block down and up to two blocks either way in x and z.
		if (this.m_20186_() - 1 > this.m_5448_().m_20186_()) {
			abstractarrow.m_6027_(abstractarrow.m_20185_() - 2 + this.f_19796_.m_188501_() * 4,
					abstractarrow.m_20186_() - 0.5, abstractarrow.m_20189_() - 2 + this.f_19796_.m_188501_() * 4);
		}
		heightModifier = 1 + (target.m_20186_() - this.m_20186_()) * 0.02;
		// Speed 2.4 with an inaccuracy of 12.
		abstractarrow.m_6686_(d0, d1 + (d3 * distanceFactor) * heightModifier + 0.1, d2, arrowSpeed, 12.0F);
		// The value passed is 3, or 4 with the special upgrade.
		abstractarrow.m_36781_(3);
		if (SpecialUpgrade)
			abstractarrow.m_36781_(4);
		this.m_5496_(SoundEvents.f_11798_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		this.f_19853_.m_7967_(abstractarrow);
	}

	public void m_8107_() {
		// The flag is cleared before the particles are emitted, so each setBombing(true) gives one
		// burst of 14 pairs of particles, half a block below the body.
		if (isBombing()) {
			setBombing(false);
			for (int l = 0; l < 14; ++l) {
				this.f_19853_.m_7106_(ParticleTypes.f_123744_, this.m_20208_(0.1D), this.m_20182_().m_7098_() - 0.5D,
						this.m_20262_(0.1D), this.m_217043_().m_188583_() * 0.1 - 0.05, -0.08,
						this.m_217043_().m_188583_() * 0.1 - 0.05);
				this.f_19853_.m_7106_(ParticleTypes.f_123755_, this.m_20208_(0.1D), this.m_20182_().m_7098_() - 0.5D,
						this.m_20262_(0.1D), this.m_217043_().m_188583_() * 0.3 - 0.15, -0.14,
						this.m_217043_().m_188583_() * 0.3 - 0.15);
			}
		}
		super.m_8107_();
	}

	public double m_6049_() {
		return 0.5D;
	}

	public double m_6048_() {
		return -1.3D;
	}

	public boolean m_20068_() {
		return true;
	}

	@Override
	public boolean isObject() {
		return true;
	}

	@Override
	public boolean isFlyer() {
		return true;
	}

	@Override
	public void m_8119_() {
		// Set on every tick; Drive and DriveMi clear it when they run during the tick.
		moveFirst = true;
		super.m_8119_();
	}

	@Override
	protected double getBonus() {
		return MiCon.BILLOO_HP_BONUS.get();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 60F) // Max Health
				.m_22268_(Attributes.f_22281_, 0F)// Attack Damage
				.m_22268_(Attributes.f_22283_, 1F)// Attack Speed
				.m_22268_(Attributes.f_22277_, 96F)// Follow Range
				.m_22268_(Attributes.f_22279_, 0D)// Movement Speed
				.m_22268_(Attributes.f_22278_, 0.5D);// Knockback Resist
	}

	@Override
	public float mi_health_standard() {
		return 60F;
	}

	@Override
	public float mi_health_armor1_bonus() {
		return 20F;
	}

	@Override
	public float mi_health_armor2_bonus() {
		return 40F;
	}

	public void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);
		// Cargo, quest and upgrade are always written; Pickup is written only when set.
		nbt.m_128405_("Mis", CargoMis);
		nbt.m_128405_("Bombs", CargoBombs);
		nbt.m_128379_("Transport", TransportQuest);
		nbt.m_128379_("SpecialUpgrade", SpecialUpgrade);
		if (PickupQuest != null)
			nbt.m_128365_("Pickup", NbtUtils.m_129224_(PickupQuest));
	}

	public void m_7378_(CompoundTag nbt) {
		super.m_7378_(nbt);
		this.CargoMis = nbt.m_128451_("Mis");
		this.CargoBombs = nbt.m_128451_("Bombs");
		this.TransportQuest = nbt.m_128471_("Transport");
		this.SpecialUpgrade = nbt.m_128471_("SpecialUpgrade");
		// Absent integer and boolean keys read as 0 and false. An absent Pickup key leaves
		// PickupQuest unchanged.
		if (nbt.m_128441_("Pickup"))
			this.PickupQuest = NbtUtils.m_129239_(nbt.m_128469_("Pickup"));
	}

	/**
	 * Ignores its arguments and returns false on every call.
	 */
	public boolean m_142535_(float p_149687_, float p_149688_, DamageSource p_149689_) {
		return false;
	}

	protected SoundEvent m_7515_() { // idle
		return null;
	}

	protected SoundEvent m_7975_(DamageSource p_28294_) { // hurt
		return null;
	}

	protected SoundEvent m_5592_() { // die
		return SoundEvents.f_11913_;
	}

	public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficulty, MobSpawnType reason,
			@Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
		// Tamed mobs and conversions skip the cargo setup, but still get the head item below.
		if (reason != MobSpawnType.CONVERSION && !this.isTame()) {
			// "Empty" in Weapon marks a transport spawn: the pickup point becomes the spawn
			// position and Weapon is cleared.
			if (Weapon == "Empty") {// This is a special tag added as a spawn cause
				PickupQuest = m_20183_();
				TransportQuest = true;
				Weapon = "";
			} else {
				// There is a half chance of carrying bombs, 5 + nextInt(3), that is 5 to 7.
				// Otherwise, when there is no pickup point, four riders spawn one block up and
				// mount.
				if (f_19796_.m_188499_()) {
					CargoBombs = 5 + f_19796_.m_188503_(3);
				} else if (PickupQuest == null) {
					for (int x = 0; x < 4; x++) {
						String type = "Spear";
						// Rider type is Bow with probability 1/2, Sword 1/4 and Spear 1/4.
						if (this.m_217043_().m_188499_()) {
							type = "Bow";
						} else if (this.m_217043_().m_188499_()) {
							type = "Sword";
						}
						EntityMi mi = spawnMiTarget(ModEntities.MI.get(), null, type, f_19853_,
								this.m_20183_().m_7494_(), false);
						mi.m_20329_(this);
						if (PowerLevel > 3)
							mi.equipMiridium();
					}
				}
			}
		}
		// The head item is set with a drop chance of 0, so it is never dropped.
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.MITREAN_GLASS.get()));
		this.m_21409_(EquipmentSlot.HEAD, 0);
		return super.m_6518_(worldIn, difficulty, reason, spawnDataIn, dataTag);
	}

	@Override
	public void m_5618_(float p_70079_1_) {
		// Rotation is applied only while the velocity is non-zero, so a hovering Billoo keeps its
		// heading.
		if (!this.m_20184_().equals(new Vec3(0D, 0D, 0D))) {
			this.m_146922_(p_70079_1_);
			super.m_5618_(p_70079_1_);
		}
	}

	@Override
	@Nullable
	public Entity m_6688_() {
		// Only the first passenger can control, and only when CheckPotentialPlayerHostility
		// returns false for it; otherwise no one controls.
		if (this.m_20197_().isEmpty()) {
			return null;
		} else {
			if (!CheckPotentialPlayerHostility(this.m_20197_().get(0))) {
				return this.m_20197_().get(0);
			} else {
				return null;
			}
		}
	}

	@Override
	public boolean m_7310_(Entity p_184228_1_) {
		// Six passengers at most, one for each seat in m_7332_.
		return this.m_20197_().size() < 6;
	}

	@Override
	public boolean isSpecialMover() {
		return true;
	}

	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		// Holding an item feeds a bomb into cargo, up to a cap of 9; otherwise it runs the base
		// interaction. An empty hand boards the player instead.
		if (!player.m_21205_().m_41619_()) {
			// Only a held ItemBombimi is taken, one per click; the check CargoBombs < 9 caps the
			// cargo at 9. Other items go to the base interaction.
			if (player.m_21205_().m_41720_() instanceof ItemBombimi && CargoBombs < 9) {
				CargoBombs++;
				player.m_21205_().m_41774_(1);
				return InteractionResult.SUCCESS;
			}
			return super.m_6071_(player, hand);
		} else {
			if (this.m_20197_().size() < 6 && !CheckPlayerHostility(player)) {
				player.m_20329_(this);
				return InteractionResult.SUCCESS;
			}
		}
		return InteractionResult.PASS;
	}

	/**
	 * Places each passenger in its seat, based on its index among the passengers.
	 */
	public void m_7332_(Entity passenger) {
		if (this.m_20363_(passenger)) {
			float x = 0.0F;
			float z = 0.0F;
			// The seat height is the ride offset -1.3 (0.01 when m_213877_ is true) plus the
			// passenger's own offset.
			float y = (float) ((this.m_213877_() ? 0.01F : this.m_6048_()) + passenger.m_6049_());
			if (this.m_20197_().size() > 0) {
				int i = this.m_20197_().indexOf(passenger);

				// Seats 0 and 1 sit 1.2 out on either side; seats 2 to 5 form a 2×2 block at ±0.4
				// and ±1.0. An index of 6 or more stays at the centre.
				switch (i) {
				case 0:
					x = 1.2F;
					z = 0.0F;
					break;
				case 1:
					x = -1.2F;
					z = 0.0F;
					break;
				case 2:
					x = 0.4F;
					z = 1.0F;
					break;
				case 3:
					x = 0.4F;
					z = -1.0F;
					break;
				case 4:
					x = -0.4F;
					z = 1.0F;
					break;
				case 5:
					x = -0.4F;
					z = -1.0F;
				}
			}

			// Rotates the seat offset by the yaw minus 90 degrees, so seats turn with the body.
			// With seat 0 (1.2, 0) and a yaw of 0, the angle is -π/2.
			Vec3 vector3d = (new Vec3((double) x, 0.0D, (double) z)).m_82524_(
					-this.m_146908_() * ((float) Math.PI / 180F) - ((float) Math.PI / 2F));
			passenger.m_6034_(this.m_20185_() + vector3d.f_82479_, this.m_20186_() + (double) y,
					this.m_20189_() + vector3d.f_82481_);
		}
	}

	/**
	 * A controlling living passenger must exist, since m_6688_ is cast directly. Speed is 0.4, or
	 * 0.7 while the controller holds an ItemMiridiumController, plus 0.15 with the upgrade; for
	 * example 0.7 + 0.15 = 0.85.
	 */
	public void DriveMi() {
		double speed = 0.4D;
		if (((LivingEntity) m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController)
			speed = 0.7D;
		if (SpecialUpgrade)
			speed += 0.15D;

		for (final Entity ent : this.m_20197_()) {
			// Each living passenger gets a 200-tick effect at amplifier 0 with no particles,
			// renewed on every call.
			if (ent instanceof LivingEntity)
				((LivingEntity) ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));
		}
		// Moves only while the controller has forward input: velocity becomes the controller's
		// normalized look vector scaled by speed, so looking up or down climbs or dives.
		if (((LivingEntity) m_6688_()).f_20902_ > 0.0F) {
			Vec3 go = m_6688_().m_20252_(1.0F).m_82541_().m_82542_(speed, speed, speed);
			this.m_20256_(go);
			this.m_20184_();
		}
		moveFirst = false;
	}

	static class Drive extends Goal {
		private final EntityBilloo mob;

		public Drive(EntityBilloo billoo) {
			this.mob = billoo;
		}

		public boolean m_8036_() {
			// Needs a tame Billoo with passengers and a controller that passes the hostility check
			// in m_6688_, so the casts in m_8037_ have a rider to work with.
			return this.mob.isTame() && this.mob.m_20160_() && this.mob.m_6688_() != null;
		}

		@Override
		public boolean m_8045_() {
			return m_8036_();
		}

		@Override
		public void m_8056_() {
			this.mob.flyTarget = null;
		}

		@Override
		public void m_8037_() {
			// Repeats DriveMi's speed, passenger effect and motion steps. In addition, it turns
			// the body and head to the new velocity, using atan2 of x and z converted to degrees.
			double speed = 0.4D;
			if (((LivingEntity) mob.m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController)
				speed = 0.7D;
			if (mob.SpecialUpgrade)
				speed += 0.15D;
			for (final Entity ent : this.mob.m_20197_()) {
				if (ent instanceof LivingEntity)
					((LivingEntity) ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));
			}
			if (((LivingEntity) mob.m_6688_()).f_20902_ > 0.0F) {
				Vec3 go = mob.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(speed, speed, speed);
				mob.m_20256_(go);
				Vec3 vec3d = mob.m_20184_();
				mob.m_146922_(-(float) Mth.m_14136_(vec3d.f_82479_, vec3d.f_82481_) * (180F / (float) Math.PI));
				mob.f_20883_ = mob.m_146908_();
				mob.f_19859_ = mob.m_146908_();
				mob.f_20884_ = mob.m_146908_();
			}
			mob.moveFirst = false;
		}

		@Override
		public void m_8041_() {
			mob.flyTarget = null;
			// When driving ends, the Billoo is sent to its own block so it stops where it is
			// instead of continuing to a previous flight target.
			mob.FlightNavigate(mob.m_20183_(), 1D, "Close");
		}
	}

	// Drops off the passengers once the Billoo is above high enough ground
	static class Pickup extends Goal {
		private final EntityBilloo mob;
		int testo = 0;

		public Pickup(EntityBilloo billoo) {
			this.mob = billoo;
		}

		/**
		 * Counts calls while a pickup point is set and starts only after 40 of them, so the ground
		 * check is not repeated on every poll.
		 */
		public boolean m_8036_() {
			if (this.mob.PickupQuest == null)
				return false;
			testo++;
			return testo > 39;
		}

		@Override
		public boolean m_8045_() {
			return this.mob.PickupQuest != null;
		}

		@Override
		public void m_8056_() {
			this.mob.flyTarget = null;
		}

		@Override
		public void m_8037_() {
			testo = 0;
			// Unloads only if the motion-blocking height, ignoring leaves, is above 10 at the
			// Billoo's column and at all four positions five blocks away. Any one of these at or
			// below 10 defers the drop to a later tick.
			if (this.mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_())
					.m_123342_() > 10) {
				if (this.mob.f_19853_
						.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_122013_(5))
						.m_123342_() < 10)
					return;
				if (this.mob.f_19853_
						.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_122020_(5))
						.m_123342_() < 10)
					return;
				if (this.mob.f_19853_
						.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_122025_(5))
						.m_123342_() < 10)
					return;
				if (this.mob.f_19853_
						.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_122030_(5))
						.m_123342_() < 10)
					return;
				// The quest is cleared before dismounting, so continuing stops and the goal ends
				// after this tick. Riders get the same 200-tick effect as in Drive before they
				// leave.
				this.mob.PickupQuest = null;
				for (final Entity ent : this.mob.m_20197_()) {
					if (ent instanceof LivingEntity)
						((LivingEntity) ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));
					ent.m_8127_();
				}
			}
		}

		@Override
		public void m_8041_() {
		}
	}
}
