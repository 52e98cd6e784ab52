/*
 * A mob whose int field mission selects its behaviour. Mission 1 lets GhostGoal teleport it away
 * from nearby players a few times, after which it leaves a MEMORY item and a FAMILIAR_BLOOM block;
 * mission 2 lets CinematicGoal face the nearest player for 200 ticks and then drop a reward chosen
 * by giveItem; mission 3 makes the tick remove it once no untamed EntityMi is near. Otherwise it
 * fights with melee, LeapAtTargetGoal (a leap or a short teleport toward the target) and HurtGoal,
 * and picks targets through TargetPredicate. fade is a countdown shared by GhostGoal, which sets
 * it, and the tick, which removes the mob at zero. fade, mission and giveItem are written to and
 * read from the tag so the state survives reloads.
 */
package entities;

import block.ModBlocks;

import com.mimedex.ModSounds;

import item.ModItems;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class EntityLegacian extends EntityAbstractLegacy {

	public LeapAtTargetGoal leapGoal;
	public GhostGoal ghostGoal;
	public HurtGoal hurtGoal;
	/**
	 * Countdown in ticks; only values above zero are decremented, so the default -1 and a loaded 0
	 * both leave it off. GhostGoal sets it to 3600 while players are near.
	 */
	public int fade = -1;
	/**
	 * Behaviour selector read by the goals and the tick: 1 runs GhostGoal, 2 runs CinematicGoal,
	 * and 3 ends the mob once no untamed EntityMi is near; 0 runs neither special goal.
	 */
	public int mission = 0;
	/**
	 * Reward choice for CinematicGoal: 2, 3 or 4 pick specific items, and any other value gives
	 * FRAGMENT_OF_RESISTANCE1.
	 */
	public int giveItem = 0;

	public EntityLegacian(EntityType<? extends EntityLegacian> entity, Level world) {
		super(entity, world);
		f_21364_ = 0;
	}

	protected void m_8099_() { 
		f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
		addBehaviourGoals();
	}

	public boolean m_6785_(double distance) {
		return false;
	}

	/**
	 * Lower numbers take precedence, so GhostGoal and CinematicGoal (1) come before HurtGoal and
	 * FloatGoal (2), the leap (3) and melee (4). HurtGoal is built with no ignore classes, so only
	 * its fixed type check filters attackers.
	 */
	protected void addBehaviourGoals() {
		leapGoal = new LeapAtTargetGoal(this, 0.25F);
		ghostGoal = new GhostGoal(this);
		hurtGoal = new HurtGoal(this);
		f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.2, false));
		f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.7D));
		f_21345_.m_25352_(3, leapGoal);
		f_21345_.m_25352_(1, ghostGoal);
		f_21345_.m_25352_(1, new CinematicGoal(this));
		f_21345_.m_25352_(2, hurtGoal);
		f_21345_.m_25352_(2, new FloatGoal(this));
		// Candidates are Monster instances filtered by TargetPredicate, which also decides which
		// EntityMi may be attacked.
		f_21346_.m_25352_(2, new NearestAttackableTargetGoal<Monster>(this, Monster.class, 10, true, false, new TargetPredicate(this)));
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_()
		.m_22268_(Attributes.f_22277_, 45.0D)
		.m_22268_(Attributes.f_22279_, 0.3F)
		.m_22268_(Attributes.f_22281_, 3.0D)
		.m_22268_(Attributes.f_22276_, 40.0D)
		.m_22268_(Attributes.f_22284_, 4.0D);
	}

	/**
	 * Per-tick checks run before super: the fade countdown removes the mob when it reaches exactly
	 * zero, mission 3 removes it once scanMi finds nobody, and a current EntityMi target whose
	 * targetMi() is false is dropped.
	 */
	public void m_8119_() {
		if (fade > 0) {
			fade--;
			if (fade == 0) {
				this.m_21373_();
				this.m_142687_(Entity.RemovalReason.DISCARDED);
			}
		}
		if (mission == 3 && scanMi().isEmpty()) {
			this.m_21373_();
			this.m_142687_(Entity.RemovalReason.DISCARDED);
		}
		if (this.m_5448_() instanceof EntityMi) {
			EntityMi mi = (EntityMi) this.m_5448_();
			if (!mi.targetMi()) m_6710_(null);
		}
		super.m_8119_();
	}

	/**
	 * Returns untamed EntityMi inside the bounding box grown by 48, 12, 48; tamed ones are
	 * ignored, so only untamed ones keep a mission 3 mob alive.
	 */
	private List<EntityMi> scanMi() {
		return this.f_19853_.m_6443_(EntityMi.class, this.m_20191_().m_82377_(48.0D, 12.0D, 48.0D), e -> !e.isTame());
	}

	public void m_8107_() {
		super.m_8107_();
	}

	public boolean m_142535_(float fallDist, float mult, DamageSource source) {
		return false;
	}

	public class HurtGoal extends TargetGoal {
		private final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
		private int timestamp;
		private final Class<?>[] toIgnoreDamage;

		public HurtGoal(Mob mob, Class<?>... toIgnore) {
			super(mob, true);
			this.toIgnoreDamage = toIgnore;
			m_7021_(EnumSet.of(Goal.Flag.TARGET));
		}

		/**
		 * Fires only on a new hit: the timer is compared with the value stored at the last start,
		 * so a single hit triggers at most once. Attackers of type EntityType.f_20532_ or of a
		 * class in toIgnoreDamage are skipped, and the rest must pass m_26150_ with
		 * HURT_BY_TARGETING.
		 */
		public boolean m_8036_() {
			int timer = this.f_26135_.m_21213_();
			LivingEntity attacker = this.f_26135_.m_21188_();
			if (timer != this.timestamp && attacker != null) {
				if (attacker.m_6095_() == EntityType.f_20532_) {
					return false;
				} else {
					for (Class<?> oclass : this.toIgnoreDamage) {
						if (oclass.isAssignableFrom(attacker.getClass())) {
							return false;
						}
					}
					return this.m_26150_(attacker, HURT_BY_TARGETING);
				}
			} else {
				return false;
			}
		}

		/**
		 * Takes the attacker as the target and records the hit timer so m_8036_ does not fire
		 * again for the same hit. It also sets f_26138_ to 300 before the base start.
		 */
		public void m_8056_() {
			this.f_26135_.m_6710_(this.f_26135_.m_21188_());
			this.f_26137_ = this.f_26135_.m_5448_();
			this.timestamp = this.f_26135_.m_21213_();
			this.f_26138_ = 300;
			super.m_8056_();
		}
	}

	static class LeapAtTargetGoal extends Goal {
		private final EntityLegacian mob;
		private LivingEntity target;
		private final float yDelta;

		public LeapAtTargetGoal(EntityLegacian creature, float yDelta) {
			this.mob = creature;
			// Stored doubled: the 0.25 passed in addBehaviourGoals becomes a vertical speed of
			// 0.5.
			this.yDelta = yDelta * 2.0F;
			m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
		}

		/**
		 * A true m_20160_ rules the goal out first. After that it needs a target, d0 no greater
		 * than 225 and m_20096_ true, and even then it passes only on a 1 in 20 draw.
		 */
		public boolean m_8036_() {
			if (mob.m_20160_()) {
				return false;
			}
			target = mob.m_5448_();
			if (target == null) {
				return false;
			} else {
				double d0 = mob.m_20280_(target);
				if (d0 > 225.0D) return false;
				else {
					if (mob.m_20096_()) {
						return mob.m_217043_().m_188503_(20) == 0;
					} else return false;
				}
			}
		}

		/**
		 * Keeps running while m_20096_ is false.
		 */
		public boolean m_8045_() {
			return !mob.m_20096_();
		}

		/**
		 * One draw in three (value 1 out of 0..2) teleports toward the target instead of leaping.
		 * Otherwise the horizontal offset to the target is normalised to 0.6, plus 0.3 of the
		 * current motion, then reversed when m_20270_ is below 1 and scaled by 1.5 otherwise.
		 * Example: standing still 4 blocks east of the target gives x motion -0.6 * 1.5 = -0.9,
		 * with y set to yDelta.
		 */
		public void m_8056_() {
			if (mob.m_217043_().m_188503_(3) == 1) mob.teleportOffense(target);
			else {
				Vec3 vec3d = mob.m_20184_();
				Vec3 vec3d1 = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
				// The length check avoids normalising a zero vector when the mob stands in the
				// target's column; in that case the raw offset is kept.
				if (vec3d1.m_82556_() > 1.0E-7) vec3d1 = vec3d1.m_82541_().m_82490_(0.6D).m_82549_(vec3d.m_82490_(0.3D));
				if (mob.m_20270_(target) < 1) vec3d1 = vec3d1.m_82542_(-1.0D, 0.0D, -1.0D);
				else vec3d1 = vec3d1.m_82542_(1.5D, 0.0D, 1.5D);
				mob.m_20334_(vec3d1.f_82479_, yDelta, vec3d1.f_82481_);
			}
		}
	}

	static class CinematicGoal extends Goal {
		private final EntityLegacian mob;
		private int interval;
		private List<Player> players;
		private int counter;

		public CinematicGoal(EntityLegacian creature) {
			this.mob = creature;
			m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		public boolean m_8036_() {
			return mob.mission == 2;
		}

		public boolean m_8045_() {
			return mob.mission == 2;
		}

		/**
		 * Each start resets the countdown to 200 and calls m_20331_(true).
		 */
		public void m_8056_() {
			counter = 200;
			mob.m_20331_(true);
		}

		public void m_8037_() {
			counter--;
			// Reward pick: giveItem 2 and 3 map to the higher fragments, 4 is a coin flip between
			// TUBIAN_PRISM and BROKEN_STANDARD, and anything else keeps FRAGMENT_OF_RESISTANCE1.
			// The mob is removed in the same tick, so this runs once.
			if (counter < 1) {
				Item reward = ModItems.FRAGMENT_OF_RESISTANCE1.get();
				switch (mob.giveItem) {
				case 2: reward = ModItems.FRAGMENT_OF_RESISTANCE2.get(); break;
				case 3: reward = ModItems.FRAGMENT_OF_RESISTANCE3.get(); break;
				case 4: if (mob.f_19796_.m_188499_()) reward = ModItems.TUBIAN_PRISM.get();
						else reward = ModItems.BROKEN_STANDARD.get(); break;
				}
				mob.m_19983_(reward.m_7968_());
				mob.m_21373_();
				mob.m_142687_(Entity.RemovalReason.DISCARDED);
				return;
			}
			// interval starts at 0, so the first tick already scans; after that, every 40 ticks
			// the mob turns to the closest player in the box grown by 16. The start value of 9999
			// lets any player in range win, and with nobody in range nothing is looked at.
			interval--;
			if (interval <= 0)
			{
				interval = 40;
				players = scanPlayers();
				double d = 9999D;
				Player player = null;
				for (Player iterator : players) if (mob.m_20270_(iterator) < d) {
					d = mob.m_20270_(iterator);
					player = iterator;
				}
				if (player != null) mob.m_21391_(player, 5F, 5F);
			}
		}

		private List<Player> scanPlayers()
		{
			return mob.f_19853_.m_6443_(Player.class, mob.m_20191_().m_82400_(16D), p -> true);
		}
	}

	static class GhostGoal extends Goal {
		private final EntityLegacian mob;
		private int interval;
		private List<Player> players;
		private int state; // teleports left before vanishing

		public GhostGoal(EntityLegacian creature) {
			this.mob = creature;
			m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			return mob.mission == 1;
		}

		public boolean m_8045_() {
			return mob.mission == 1;
		}

		public void m_8056_() {
			// Budget of 3 to 5 teleports, drawn anew each time the goal starts.
			state = 3 + mob.f_19796_.m_188503_(3);
		}

		public void m_8037_() {
			interval--;
			if (interval <= 0)
			{
				interval = 40;
				// A non-null m_21225_ removes the mob at this check.
				if (mob.m_21225_() != null)
				{
					mob.m_21373_();
					mob.m_142687_(Entity.RemovalReason.DISCARDED);
				}
				players = scanPlayers();
				if (!players.isEmpty())
				{
					// Refreshed every 40 ticks while players are in range, so the mob disappears
					// about 3600 ticks after they were last seen.
					mob.fade = 3600;
					if (state > 0)
					{
						// A successful hop spends one from state. A failed hop sets interval to 1,
						// so the next tick retries instead of waiting 40.
						if (mob.teleportGo()) state--;
						else interval = 1;
					}
					else
					{
						mob.m_5496_(ModSounds.MUSIC_ENCOUNTER.get(), 2F, 1F);
						mob.m_21373_();
						mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), ModItems.MEMORY.get().m_7968_()));
						mob.f_19853_.m_7731_(mob.m_20183_(), ModBlocks.FAMILIAR_BLOOM.get().m_49966_(), 3);
						mob.m_142687_(Entity.RemovalReason.DISCARDED);
					}
				}
			}
		}

		private List<Player> scanPlayers()
		{
			return mob.f_19853_.m_6443_(Player.class, mob.m_20191_().m_82400_(8D), p -> true);
		}
	}

	/**
	 * Acts only when m_5776_ is false and m_6084_ is true. It picks x and z each 14 to 24 blocks
	 * away in a random direction, and y from 4 below to 15 above. Example: x 100 with a draw of
	 * 0.5 on the plus branch gives 119, and y 64 with a draw of 0 gives 60.
	 */
	protected boolean teleportGo() {
		if (!f_19853_.m_5776_() && this.m_6084_()) {
			double d0, d2, d4;
			if (f_19796_.m_188503_(2) == 0) d0 = m_20185_() + (14D + f_19796_.m_188500_() * 10D);
			else d0 = m_20185_() - (14D + f_19796_.m_188500_() * 10D);
			if (f_19796_.m_188503_(2) == 0) d2 = m_20189_() + (14D + f_19796_.m_188500_() * 10D);
			else d2 = m_20189_() - (14D + f_19796_.m_188500_() * 10D);
			d4 = m_20186_() + (f_19796_.m_188503_(20) - 4);
			return teleport(d0, d4, d2);
		}
		return false;
	}

	/**
	 * Aims at a point about 8 blocks from the mob toward entity: the unit vector runs from entity
	 * to the mob, and subtracting 8 times it moves closer. Jitter adds -2 to 2 horizontally and -4
	 * to 3 vertically. Example: 10 blocks due east of the target, x drops by 8 and lands about 2
	 * blocks east of it.
	 */
	protected boolean teleportOffense(Entity entity) {
		Vec3 vector3d = new Vec3(this.m_20185_() - entity.m_20185_(), this.m_20227_(0.5D) - entity.m_20188_(), this.m_20189_() - entity.m_20189_());
		vector3d = vector3d.m_82541_();
		double d0 = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 4.0D - vector3d.f_82479_ * 8.0D;
		double d1 = this.m_20186_() + (double)(this.f_19796_.m_188503_(8) - 4) - vector3d.f_82480_ * 8.0D;
		double d2 = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 4.0D - vector3d.f_82481_ * 8.0D;
		return this.teleport(d0, d1, d2);
	}

	/**
	 * Parameters are x, y, z in that order despite the names. The column is walked down until a
	 * block whose material passes m_76334_ is found or y reaches 0. Landing needs such a block
	 * without fluid tagged FluidTags.f_13131_. The Forge event can cancel the move or change it,
	 * and it receives the unadjusted coordinates, so the walk only validates the spot.
	 */
	private boolean teleport(double d0, double d4, double d2) {
		BlockPos pos = new BlockPos(d0, d4, d2);
		while (pos.m_123342_() > 0 && !f_19853_.m_8055_(pos).m_60767_().m_76334_()) {
			pos = pos.m_7495_();
		}
		BlockState state = f_19853_.m_8055_(pos);
		boolean flag = state.m_60767_().m_76334_();
		boolean flag1 = state.m_60819_().m_205070_(FluidTags.f_13131_);
		if (flag && !flag1) {
			EntityTeleportEvent.EnderEntity event = ForgeEventFactory.onEnderTeleport(this, d0, d4, d2);
			if (event.isCanceled()) return false;
			boolean flag2 = this.m_20984_(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true);
			// The sound plays at f_19854_, f_19855_, f_19856_ and is skipped when m_20067_ is
			// true.
			if (flag2 && !this.m_20067_()) this.f_19853_.m_6263_(null, this.f_19854_, this.f_19855_, this.f_19856_, SoundEvents.f_11852_, this.m_5720_(), 1.0F, 1.0F);
			return flag2;
		} else return false;
	}

	/**
	 * Reports success only on a ServerLevel; a hit that super accepts on any other level still
	 * returns false.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		boolean result = super.m_6469_(source, amount);
		if (!result) return false;
		if (!(this.f_19853_ instanceof ServerLevel)) return false;
		return true;
	}

	/**
	 * After a successful hit on an EntityMi, two effects are applied for 60 ticks at amplifier 3,
	 * flagged ambient and not visible.
	 */
	public boolean m_7327_(Entity entity) {
		boolean result = super.m_7327_(entity);
		if (result && entity instanceof EntityMi) {
			((LivingEntity)entity).m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 3, true, false));
			((LivingEntity)entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 3, true, false));
		}
		return result;
	}

	@Override
	protected SoundEvent m_7515_() {
		return ModSounds.TUBIAN_AMBIENT.get();
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return ModSounds.TUBIAN_HIT.get();
	}

	@Override
	protected SoundEvent m_5592_() {
		return ModSounds.MUSIC_MEMORY.get();
	}

	protected SoundEvent getStepSound() {
		return SoundEvents.f_11997_;
	}

	protected void m_7355_(BlockPos pos, BlockState block) {
		this.m_5496_(getStepSound(), 0.15F, 1.0F);
	}

	public void m_213945_(RandomSource random, DifficultyInstance difficulty) {
		super.m_213945_(random, difficulty);
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.TUBIAN_WARSTAFF.get()));
	}

	/**
	 * The constructor argument is not kept. A null or non-matching entity gives false. An EntityMi
	 * passes only when targetMi() is true, it is untamed and its Weapon is not "Train"; any other
	 * Monster passes.
	 */
	static class TargetPredicate implements Predicate<LivingEntity> {
		public TargetPredicate(EntityLegacian entity) {}

		public boolean test(@Nullable LivingEntity target) {
			if (target instanceof EntityMi) {
				EntityMi mi = (EntityMi) target;
				if (!mi.targetMi()) return false;
				if (!mi.isTame() && !"Train".equals(mi.Weapon))  return true;
			} else if (target instanceof Monster) return true;
			return false;
		}
	}

	/**
	 * Writes the three mission fields before the base data; m_7378_ reads the same keys, so
	 * renaming one breaks loading of saved mobs.
	 */
	public void m_7380_(CompoundTag compound) {
		compound.m_128405_("Fade", this.fade);
		compound.m_128405_("Mission", this.mission);
		compound.m_128405_("GiveItem", this.giveItem);
		super.m_7380_(compound);
	}

	public void m_7378_(CompoundTag compound) {
		this.fade = compound.m_128451_("Fade");
		this.mission = compound.m_128451_("Mission");
		this.giveItem = compound.m_128451_("GiveItem");
		super.m_7378_(compound);
	}

	protected float m_6431_(Pose pose, EntityDimensions size) {
		return 1.74F;
	}

	public boolean m_7252_(ItemStack stack) {
		return super.m_7252_(stack);
	}

	/**
	 * Runs super first, then m_213945_, which adds the TUBIAN_WARSTAFF to the main hand, and
	 * m_213946_, both with the level's random source.
	 */
	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
		spawnDataIn = super.m_6518_(world, difficulty, reason, spawnDataIn, dataTag);
		this.m_213945_(world.m_213780_(), difficulty);
		this.m_213946_(world.m_213780_(), difficulty);
		return spawnDataIn;
	}

    public double m_6049_() {
        return -0.45D;
    }

    protected void m_7472_(DamageSource source, int pLootingLevel, boolean pRecentlyHit) {
        super.m_7472_(source, pLootingLevel, pRecentlyHit);
    }

    /**
     * Removes the mob directly with DISCARDED and does not call the base method.
     */
    public void m_6074_() {
        this.m_21373_();
        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }
}
