/*
 * Drives squad-based mobs that patrol, colonise and fly under a leader, and saves their squad and
 * mission state to NBT. At spawn the MissionType string decides the leader's hat, Ammo, extra
 * health and whether a patrol target is picked. equipSelf then fits gear from the Weapon string,
 * and setMiHealth recomputes maximum health from armour flags, chosen status, leader status and
 * officer level. PatrolGoal moves a leader toward patrolTarget, hands that target to nearby
 * companions, and on arrival spends Ammo on beacons or a colony core. ExpeditionGoal does the same
 * using a forgotten altar's position list, and FlightNavigate steers flyers by setting velocity
 * toward a cached flyTarget.
 */
package entities;

import block.ModBlocks;
import block.TileEntityBeaconInactive;
import block.TileEntityCore;
import block.TileEntityEmbassy;
import block.TileEntityForgottenAltar;

import com.mimedex.MiCon;
import com.mojang.logging.LogUtils;

import item.ModItems;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity.RemovalReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap.Types;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.eventbus.api.Event.Result;

import org.slf4j.Logger;

public abstract class EntityPatrollus extends EntityTrain {

	/**
	 * Current patrol destination; null means none, and the patrol goals call findPatrolTarget to
	 * fill it. Saved under "PatrolTarget".
	 */
	private BlockPos patrolTarget;
	public boolean patrolLeader;
	public boolean chosen;
	private boolean patrolling;
	/**
	 * Tick budget for reaching the current target. PatrolGoal takes 20 per failed path attempt, 50
	 * per successful leader step and 2 per flyer tick, and FlightNavigate takes 40 per "Patrol"
	 * call. It is reset to 1200 on arrival or when no companions are near. Once it is below 1, a
	 * leader whose path fails teleports the whole squad to the target.
	 */
	protected int patroltime = 1200;
	/**
	 * Beacon charges a leader spends on arrival; a value of exactly 1 instead triggers the
	 * Engineers or colony branches in PatrolGoal.
	 */
	public int Ammo = 0;
	public int Logistics = 0;
	/**
	 * Mission name compared against fixed strings throughout; it is persisted as a numeric
	 * MissionTypeID from 1 to 17.
	 */
	public String MissionType = "Scout";
	public String Weapon = "";
	/**
	 * Set on each companion by the leader's PatrolGoal when it hands out its target.
	 */
	public EntityPatrollus leader = null;
	public boolean isStrategist = false;
	/**
	 * Cached waypoint for FlightNavigate, kept until the mob is within 4 blocks of it (squared
	 * distance 16).
	 */
	public BlockPos flyTarget = null;
	public boolean Greeting = false;
	public boolean Peace = false;
	public int SpecialGadget = 0;
	/**
	 * Set to 2 when a Build leader joins an existing centre core, and to 1 when another leader
	 * joins one as a branch.
	 */
	protected int bringSupplies = 0;
	/**
	 * Rolled by becomeChosen as 2 + nextInt(11), giving 2 to 12; chosenAbility2 uses the same
	 * roll.
	 */
	public int chosenAbility = 0;
	public int chosenAbility2 = 0;
	public long chosenAnnounced;
	public long chosenSummon;
	public long chosenCooldown;
	
	/**
	 * Synced copy of the chosen flag, registered with default false in m_8097_ and written by
	 * setChosen.
	 */
	private static final EntityDataAccessor<Boolean> DATA_ID_CHOSEN = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);


    private static final Logger LOGGER = LogUtils.getLogger();

	protected EntityPatrollus(EntityType<? extends EntityPatrollus> type, Level worldIn) {
		super(type, worldIn);
	}

	/**
	 * Adds the patrol goal at priority 5 after the inherited goals, with speed 1.0 for followers
	 * and 0.85 for the leader.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(5, new EntityPatrollus.PatrolGoal<>(this, 1.0D, 0.85D));
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(DATA_ID_CHOSEN, false);
	}

	/**
	 * Updates both the field and the synced value; writing chosen directly leaves the synced value
	 * unchanged.
	 */
	public void setChosen(boolean bo) {
		this.chosen = bo;
		this.f_19804_.m_135381_(DATA_ID_CHOSEN, chosen);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		if (this.patrolTarget != null) {
			compound.m_128365_("PatrolTarget", NbtUtils.m_129224_(this.patrolTarget));
		}

		if (this.MissionType != null) {
			compound.m_128359_("MissionType", this.MissionType);
			switch (this.MissionType) {
			case "Scout":
				compound.m_128405_("MissionTypeID", 1);
				break;
			case "Alone":
				compound.m_128405_("MissionTypeID", 2);
				break;
			case "Explore":
				compound.m_128405_("MissionTypeID", 3);
				break;
			case "Hunt":
				compound.m_128405_("MissionTypeID", 4);
				break;
			case "Miners":
				compound.m_128405_("MissionTypeID", 5);
				break;
			case "Build":
				compound.m_128405_("MissionTypeID", 6);
				break;
			case "Assassinate":
				compound.m_128405_("MissionTypeID", 7);
				break;
			case "Structure":
				compound.m_128405_("MissionTypeID", 8);
				break;
			case "Message":
				compound.m_128405_("MissionTypeID", 9);
				break;
			case "Guardian":
				compound.m_128405_("MissionTypeID", 10);
				break;
			case "FighterSquadron":
				compound.m_128405_("MissionTypeID", 11);
				break;
			case "Expedition":
				compound.m_128405_("MissionTypeID", 12);
				break;
			case "Airstrike":
				compound.m_128405_("MissionTypeID", 13);
				break;
			case "Snipers":
				compound.m_128405_("MissionTypeID", 14);
				break;
			case "Diplomacy":
				compound.m_128405_("MissionTypeID", 15);
				break;
			case "Recon":
				compound.m_128405_("MissionTypeID", 16);
				break;
			case "Engineers":
				compound.m_128405_("MissionTypeID", 17);
				break;
			default:
				compound.m_128405_("MissionTypeID", 0);
				break;
			}
		} else {
			compound.m_128359_("MissionType", "None");
		}

		compound.m_128379_("PatrolLeader", this.patrolLeader);
		compound.m_128379_("Patrolling", this.patrolling);
		compound.m_128379_("Chosen", this.chosen);
		compound.m_128405_("ChosenAbility", this.chosenAbility);
		compound.m_128405_("ChosenAbility2", this.chosenAbility2);
		compound.m_128379_("Strategist", this.isStrategist);
		compound.m_128379_("Greeting", this.Greeting);
		compound.m_128379_("Peace", this.Peace);
		compound.m_128405_("bringSupplies", this.bringSupplies);
		compound.m_128405_("Ammo", this.Ammo);
		compound.m_128405_("Logistics", this.Logistics);
		compound.m_128405_("Gadget", this.SpecialGadget);
		
		// Weapon is not stored as a string; only whether it is "Train" is recorded, as a boolean.
		if (this.Weapon == "Train") {
			compound.m_128379_("Train", true);
		} else {
			compound.m_128379_("Train", false);
		}
		
		
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("PatrolTarget")) {
			this.patrolTarget = NbtUtils.m_129239_(compound.m_128469_("PatrolTarget"));
		}

		if (compound.m_128441_("MissionType")) {
		}
		if (compound.m_128441_("MissionTypeID")) {
			switch (compound.m_128451_("MissionTypeID")) {
			case 1:
				this.MissionType = "Scout";
				break;
			case 2:
				this.MissionType = "Alone";
				break;
			case 3:
				this.MissionType = "Explore";
				this.isStrategist = true;
				break;
			case 4:
				this.MissionType = "Hunt";
				this.isStrategist = true;
				break;
			case 5:
				this.MissionType = "Miners";
				break;
			case 6:
				this.MissionType = "Build";
				this.isStrategist = true;
				break;
			case 7:
				this.MissionType = "Assassinate";
				break;
			case 8:
				this.MissionType = "Structure";
				break;
			case 9:
				this.MissionType = "Message";
				break;
			case 10:
				this.MissionType = "Guardian";
				this.isStrategist = true;
				break;
			case 11:
				this.MissionType = "FighterSquadron";
				break;
			case 12:
				this.MissionType = "Expedition";
				break;
			case 13:
				this.MissionType = "Airstrike";
				break;
			case 14:
				this.MissionType = "Snipers";
				break;
			case 15:
				this.MissionType = "Diplomacy";
				break;
			case 16:
				this.MissionType = "Recon";
				break;
			case 17:
				this.MissionType = "Engineers";
				break;
			default:
				this.MissionType = "Scout";
				break;
			}
		}

		// Missing keys read back as false or 0, so older tags load with these flags off and these
		// counters at zero.
		this.patrolLeader = compound.m_128471_("PatrolLeader");
		this.patrolling = compound.m_128471_("Patrolling");
		this.chosen = compound.m_128471_("Chosen");
		this.chosenAbility = compound.m_128451_("ChosenAbility");
		this.chosenAbility2 = compound.m_128451_("ChosenAbility2");
		this.isStrategist = compound.m_128471_("Strategist");
		this.Greeting = compound.m_128471_("Greeting");
		this.Peace = compound.m_128471_("Peace");
		this.bringSupplies = compound.m_128451_("bringSupplies");
		this.Ammo = compound.m_128451_("Ammo");
		this.Logistics = compound.m_128451_("Logistics");
		this.SpecialGadget = compound.m_128451_("Gadget");
		// Only a true flag sets Weapon; a false or missing flag leaves whatever Weapon already
		// holds.
		if (compound.m_128441_("Train")) {
			if (compound.m_128471_("Train")) this.Weapon = "Train";
		}
	}

	public boolean canBeLeader() {
		return true;
	}

	/**
	 * Calls the inherited slot setter directly, so an override of m_8061_ below this class is
	 * skipped.
	 */
	public void setCosmeticSlot(EquipmentSlot slot, ItemStack stack) {
		super.m_8061_(slot, stack);
	}

	/**
	 * Spawn setup, run in this order: patrolling flag, leader kit for the mission, per-reason
	 * tweaks, then gear, the chosen roll and health. Each later step sees the earlier ones, so
	 * equipSelf's armour and a chosen result are both counted by the final setMiHealth.
	 */
	@Nullable
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance inst,
			MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
		// Patrol and structure spawns keep the patrolling flag as it was; every other spawn reason
		// turns it on.
		if (reason != MobSpawnType.PATROL && reason != MobSpawnType.STRUCTURE) {
			this.setPatrolling(true);
		}

		if (this.isPatrolLeader()) {
			// Only gives a random title name when no custom name is set and the mob is not an
			// object.
			if ((this.m_7770_() == null) && (!((EntityMi) this).isObject())) {
				this.m_6593_(this.randomLeaderName());
			}

			// Missions that set this get the 40-point health upgrade after the switch.
			boolean tactician = false;
			switch (this.MissionType) {
			case "Explore":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42664_));
				this.Ammo = 10;
				tactician = true;
				this.isStrategist = true;
				break;
			case "Hunt":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42727_));
				this.Ammo = 0;
				tactician = true;
				this.isStrategist = true;
				break;
			case "Message":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42660_));
				this.Peace = true;
				break;
			case "Diplomacy":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42660_));
				this.Peace = true;
				break;
			case "Build":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42671_));
				this.Ammo = 1;
				this.isStrategist = true;
				break;
			case "Miners":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42667_));
				break;
			case "Expedition":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42672_));
				tactician = true;
			case "Engineers":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42672_));
				// nextInt(3) yields 0 to 2, so Ammo ends up 2 to 4.
				this.Ammo = 2 + this.f_19853_.m_213780_().m_188503_(3);
				tactician = true;
				this.isStrategist = true;
				break;
			case "Guardian":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42661_));
				tactician = true;
				this.isStrategist = true;
				break;
			case "Scout":
				this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_42673_));
				// Scouts get 6 to 8 Ammo, so they place that many beacons before turning to the
				// colony branches.
				this.Ammo = 6 + this.f_19853_.m_213780_().m_188503_(3);
				break;
			default:
				break;
			}
			if (tactician) {
				// Example: with an HP bonus config of 1.5 and a base maximum of 20, getTotalBonus
				// adds 10 (capped for leaders). setHealthUpgradeTotal then receives 50 and scales
				// it to 75, which beats the current 30, so the maximum becomes 75.
				this.setHealthUpgrade(40.0D);
			}
			// Drop chance 0 keeps the mission hat from dropping on death.
			this.m_21409_(EquipmentSlot.HEAD, 0.0F);
			this.setPatrolling(true);
			// Airstrike, Hunt, Message and Miners leaders start without a patrol target; the other
			// missions pick one now.
			if (MissionType != "Airstrike") {
				if (this.MissionType != "Hunt") { 
					if (this.MissionType != "Message") {
						if (this.MissionType != "Miners") {  
							findPatrolTarget();
						}
					}
				}
			}
		}
		// Applied to followers and leaders alike, but only for patrol, spawn egg, command and
		// mob-summoned spawns.
		if ((reason == MobSpawnType.PATROL) || (reason == MobSpawnType.SPAWN_EGG) || (reason == MobSpawnType.COMMAND)
				|| (reason == MobSpawnType.MOB_SUMMONED)) {
			if (MissionType == "Message") {
				this.m_21051_(Attributes.f_22279_).m_22100_(0.45D);
				this.m_21051_(Attributes.f_22277_).m_22100_(128D);
			}
			if (MissionType == "Diplomacy") {
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42660_));
				this.Peace = true;
			}
			if (MissionType == "Engineers") {
				this.m_21051_(Attributes.f_22277_).m_22100_(20D);
				// Engineers get their own goal at priority 7, behind the patrol goal at 5.
				this.f_21345_.m_25352_(7, new MiEngineeringGoal((EntityMi) this));
			}
		}
		
		if (this.isPatrolLeader()) {
			LOGGER.info("Leader3"+Weapon);
		}
		
		// equipSelf runs first so its armour flags exist, canBeChosen may then double health
		// ranges, and setMiHealth applies both.
		equipSelf();
		canBeChosen();
		setMiHealth();
		return super.m_6518_(worldIn, inst, reason, spawnDataIn, dataTag);
	}

	/**
	 * Two independent rolls, so a mob can pass either. Friendly config values are percentages: a
	 * setting of 5 gives 0.05. Example for the second roll: PowerLevel 2 on HARD with MI_CHOSEN at
	 * 1 gives a 2.5% chance; EASY or PEACEFUL keep 1.5%.
	 */
	public void canBeChosen() {
		if ((this.Weapon == "Train") || (this.isTame())) {
			chosenCandidate(0.01D * MiCon.MI_FRIENDLY_CHOSEN.get());
		}
		if (this.PowerLevel > 1) {
			double chc = 0.015D;
			if (this.f_19853_.m_46791_() == Difficulty.NORMAL) {
				chc = 0.02D;
			}
			if (this.f_19853_.m_46791_() == Difficulty.HARD) {
				chc = 0.025D;
			}
			chosenCandidate(chc * MiCon.MI_CHOSEN.get());
		}
	}

	/**
	 * Checks the item in the hand returned by m_7655_; either mitopium item counts, so every
	 * shielding mob is also a wizard.
	 */
	public boolean isWizard() {
		return ((this.m_21120_(this.m_7655_()).m_41720_() == ModItems.MITOPIUM_GEM.get())
				|| (this.m_21120_(this.m_7655_()).m_41720_() == ModItems.MITOPIUM.get()));
	}

	public boolean isShielding() {
		return (this.m_21120_(this.m_7655_()).m_41720_() == ModItems.MITOPIUM.get());
	}

	public boolean isTonking() {
		return (this.m_21120_(this.m_7655_()).m_41720_() == ModItems.TONK_STAFF.get());
	}

	public boolean isFlaming() {
		return (this.m_21120_(this.m_7655_()).m_41720_() == ModItems.INFERMIUM_FLAMETHROWER.get());
	}

	/**
	 * Fits held items from the Weapon string; unknown or empty values equip nothing. Melee and bow
	 * kinds set weapon, which only makes them eligible for the enchantment roll at the end.
	 */
	public void equipSelf() {
		boolean weapon = false;
		switch (this.Weapon) {
		case "Spear":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_SPEAR.get()));
			this.setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));
			weapon = true;
			break;
		case "SpearMiridium":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MIRIDIUM_SPEAR.get()));
			this.setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));
			weapon = true;
			break;
		case "Pickaxe":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_PICKAXE.get()));
			this.setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42000_));
			weapon = true;
			break;
		case "Sword":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_SWORD.get()));
			weapon = true;
			break;
		case "SwordDesert":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));
			this.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41830_));
			weapon = true;
			break;
		case "Axe":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_AXE.get()));
			weapon = true;
			break;
		case "Pistol":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_SWORD.get()));
			this.setCosmeticSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.MIRIDIUM_PISTOL.get()));
			break;
		case "Rifle":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MIRIDIUM_RIFLE.get()));
			break;
		case "Mortimi":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MITOPIUM_MORTAR.get()));
			break;
		case "Flamethrower":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.INFERMIUM_FLAMETHROWER.get()));
			// Tame flamethrowers keep their current armour; wild ones get infermium armour and its
			// hat.
			if (!this.isTame()) {
				equipInfermium();
			}
			break;
		case "Tonkmi":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.TONK_STAFF.get()));
			// Raises the maximum health to at least 40 and heals to 40; mobs already at or above
			// 40 are untouched.
			if (this.m_21133_(Attributes.f_22276_) < 40.0D) {
				this.m_21051_(Attributes.f_22276_).m_22100_(40.0D);
				this.m_21153_((float) 40);
			}
			break;
		case "Bow":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
			weapon = true;
			break;
		case "ForgottenArt":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.FORGOTTEN_BLADE.get()));
			weapon = true;
			break;
		case "Gem":
			this.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MITOPIUM_GEM.get()));
			break;
		case "Rider": {
			this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_SPEAR.get())); 
			// Rider kinds equip through the normal slot setter and spawn a LOON mount in this
			// level.
			spawnMount(ModEntities.LOON.get(), this.f_19853_, false);
			weapon = true;
		}
			break;
		case "RiderBow": {
			this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_)); 
			spawnMount(ModEntities.LOON.get(), this.f_19853_, false);
			weapon = true;
		}
			break;
		default:
			break;
		}
		// When the dimension flag holds, a coin flip gives infermium armour; otherwise, or on a
		// lost flip, PowerLevel above 3 gives miridium. So a mob never gets both here.
		if ((this.f_19853_.m_6042_().f_63856_()) && (this.f_19853_.m_213780_().m_188499_())) {
			equipInfermium();
		} else if (this.PowerLevel > 3) {
			equipMiridium();
		}

		// Half of the weapon users with PowerLevel above 3 get their main-hand item enchanted at
		// level 12 + 2 × (0 to 7), so 12 to 26.
		if (weapon) {
			if (this.PowerLevel > 3) {
				if (this.f_19796_.m_188503_(2) == 0) {

					this.setCosmeticSlot(EquipmentSlot.MAINHAND,
							EnchantmentHelper.m_220292_(this.f_19796_, this.m_21205_(),
									(int) (12.0F + 2.0F * this.f_19796_.m_188503_(8)), false));

				}
			}
		}
	}

	public boolean hasArmor() {
		return this.MiridiumArmor || this.ForgottenArmor || this.InfermiumArmor;
	}

	/**
	 * Per index: miridium counts only for 0, forgotten counts for every index, infermium for every
	 * index except 1.
	 */
	public boolean hasArmor(int i) {
		return ((this.MiridiumArmor) && (i == 0)) || this.ForgottenArmor || ((this.InfermiumArmor) && (i != 1));
	}

	/**
	 * Infermium armour forces true; otherwise the entity type's own flag decides.
	 */
	public boolean m_5825_() {
		if (this.InfermiumArmor)
			return true;
		else
			return this.m_6095_().m_20672_();
	}

	/**
	 * Hats are protected on leaders, Gem and SwordDesert users, assassins and chosen mobs; the
	 * equip methods only place a plating block when this is true.
	 */
	public boolean shouldOverwriteHat() {
		return !isPatrolLeader() && (this.Weapon != "Gem") && (this.Weapon != "SwordDesert") && (this.MissionType != "Assassinate") && (!this.isChosen());
	}
	
	/**
	 * Only ever raises health. The requested value is scaled by the HP bonus and compared with the
	 * current base maximum scaled the same way. Example: with bonus 1.5 and base 60, a request of
	 * 50 becomes 75, which is below 90, so nothing changes. When it does apply, current health is
	 * also filled to the new maximum.
	 */
	protected void setHealthUpgradeTotal(double ff) {
		ff *= getBonus();

		if (ff <= (m_21051_(Attributes.f_22276_).m_22115_() * getBonus())) {
			return;
		}

		this.m_21051_(Attributes.f_22276_).m_22100_(ff);
		this.m_21153_((float) ff);
	}
	
	protected void setHealthUpgrade(double ff) {
		setHealthUpgradeTotal(ff + getTotalBonus());
	}
	
	protected double getBonus() {
		return MiCon.MI_HP_BONUS.get() ;
	}
	
	protected double getAttackBonus() {
		return MiCon.MI_ATTACK_BONUS.get() ;
	}
	
	protected double getForeignAttackBonus() {
		return MiCon.MI_OUTSIDER_ATTACK_BONUS.get() ;
	}
	
	/**
	 * Bonus derived from the current base maximum, unlike setMiHealth, which derives it from the
	 * computed amount.
	 */
	protected double getTotalBonus() {
		return healthBonusFor(m_21051_(Attributes.f_22276_).m_22115_());
	}


	/**
	 * Sets the infermium flag and clears the forgotten and miridium flags; the hat change is
	 * skipped for chosen mobs.
	 */
	public void equipInfermium() {
		boolean weapon = false;
		if (this.shouldOverwriteHat()) {
			weapon = true;
		}
		if (weapon) {
			if (!(this.isChosen())) {
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.INFERMIUM_PLATING.get()));
			}
		}
		this.ForgottenArmor = false;
		this.MiridiumArmor = false;
		this.InfermiumArmor = true;
		// Health is recomputed so the armour bonus in setMiHealth applies right away.
		this.setMiHealth();
	}


	public void equipMiridium() {
		boolean weapon = false;
		if (this.shouldOverwriteHat()) {
			weapon = true;
		}
		if (weapon) {
			if (!(this.isChosen())) { 
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.MIRIDIUM_PLATING.get()));
			}
		}
		this.MiridiumArmor = true;
		this.ForgottenArmor = false;
		this.InfermiumArmor = false;
		this.EndimiumArmor = false;
		this.setMiHealth();
	}

	/**
	 * Set while a caller is walking the goal selector, so equipEndimium skips changing the goal
	 * set in that window.
	 */
	protected boolean isCurrentlyIteratingGoals = false;
	/**
	 * One instance per mob; equipEndimium removes it before re-adding it at priority 1, so
	 * repeated calls never stack copies.
	 */
	protected MiWarpsaveGoal warpsaveGoal = new MiWarpsaveGoal(this);
	
	/**
	 * Unlike the other equip methods, this one also clears the miridium flag and installs the
	 * warp-save goal.
	 */
	public void equipEndimium() {
		boolean weapon = false;
		if (this.shouldOverwriteHat()) {
			weapon = true;
		}
		if (weapon) {
			if (!(this.isChosen())) { 
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.ENDIMIUM_PLATING.get()));
			}
		}
		this.EndimiumArmor = true;
		this.ForgottenArmor = false;
		this.InfermiumArmor = false;
		this.MiridiumArmor = false;
		if (!this.isCurrentlyIteratingGoals) {
			this.f_21345_.m_25363_(this.warpsaveGoal);
			this.f_21345_.m_25352_(1, this.warpsaveGoal);
		}
		this.setMiHealth();
	}
	
	public void equipForgotten() {
		boolean weapon = false;
		if (this.shouldOverwriteHat()) {
			weapon = true;
		}
		if (weapon) {
			if (!(this.isChosen())) { 
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.FORGOTTEN_BRICKS.get()));
			}
		}
		this.ForgottenArmor = true;
		this.MiridiumArmor = false;
		this.InfermiumArmor = false;
		this.setMiHealth();
	}


	/**
	 * A negative cooldown is an open window: each call adds 1 EXP and moves the cooldown toward 0,
	 * and at 0 it becomes 200. From -4 that gives four gains before a 200-step pause that
	 * reduceOfficerCooldown counts down. A level costs 7 EXP and needs more than 10 health, and
	 * levels stop at 20.
	 */
	protected void gainEXP() {
		if (this.officer_Cooldown < 0) {
			this.officer_EXP += 1;
			this.officer_Cooldown += 1;
			if (officer_Cooldown == 0) this.officer_Cooldown = 200;
		}
		if (this.officer_EXP > 6 && this.m_21223_() > 10 && this.officer_LVL < 20) {
			this.officer_EXP -= 7;
			this.officer_LVL += 1;
			// Recomputed because officer level raises the chosen and leader health floors in
			// setMiHealth.
			setMiHealth();

			this.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 3, false, false));
			this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1, false, false));
			this.m_5496_(SoundEvents.f_12275_, 2.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
		}
	}

	/**
	 * Counts the 200-step pause down; on reaching 0 it reopens a four-gain window at -4.
	 */
	protected void reduceOfficerCooldown() {
		if (this.officer_Cooldown > 0) {
			this.officer_Cooldown -= 1;
			if (officer_Cooldown == 0) this.officer_Cooldown = -4;
		}
	}

	/**
	 * Base 20 with no armour bonus. For a chosen mob it is doubled to 40 and then clamped. At
	 * officer level 0 the clamp range is 60 to 120, so the result is 60. A leader at level 2 is
	 * clamped to 50 to 150, so the result is 50. Forgotten armour adds its own bonus. Any other
	 * armour adds the miridium bonus. The HP bonus is derived from this amount, not from the
	 * current maximum.
	 */
	public void setMiHealth() {
		float amn = mi_health_standard();
		float miridiumplus = mi_health_armor1_bonus();
		float forgottenplus = mi_health_armor2_bonus();

		if (this.isChosen()) {
			// Floors rise 5 per officer level; a chosen mob at level 4 is clamped to 80 to 140.
			amn = Mth.m_14036_(amn * 2.0F, 60 + officer_LVL * 5, 120 + officer_LVL * 5);
			miridiumplus = Mth.m_14036_(miridiumplus * 2.0F, 15.0F, 30.0F);
			forgottenplus = Mth.m_14036_(forgottenplus * 2.0F, 30.0F, 50.0F);
		} else if (this.isPatrolLeader()) {

			amn = Mth.m_14036_(amn, 40 + officer_LVL * 5, 150.0F);
			miridiumplus = Mth.m_14036_(miridiumplus, 15.0F, 30.0F);
			forgottenplus = Mth.m_14036_(forgottenplus, 30.0F, 50.0F);
		}

		// Extra buffs are added after clamping, so they are never doubled or capped.
		amn += mi_health_extra_buffs();
		
		// Forgotten armour wins over the other flags; any of the other three gives the smaller
		// bonus once.
		if (this.ForgottenArmor) amn += forgottenplus;
		else if (this.MiridiumArmor || this.InfermiumArmor || this.EndimiumArmor) amn += miridiumplus;

		// Example for a plain mob with an HP bonus of 1.5: amn is 20, healthBonusFor adds 10, and
		// setHealthUpgradeTotal scales 30 by 1.5 to 45. That applies only if it beats the current
		// base times 1.5.
		this.setHealthUpgradeTotal(amn + healthBonusFor(amn));
	}

	/**
	 * The bonus is the part of the HP multiplier above 1 applied to base; for leaders the result
	 * is passed through Mth.m_14005_ with OFFICER_HP_BONUS.
	 */
	private double healthBonusFor(double base) {
		double bonus = (getBonus() - 1.0D) * base;
		if (this.isPatrolLeader()) {
			bonus = Mth.m_14005_(bonus, MiCon.OFFICER_HP_BONUS.get() );
		}
		return bonus;
	}
	
	public float mi_health_extra_buffs() {
		return 0;
	}

	public float mi_health_standard() {
		return 20.0F;
	}

	public float mi_health_armor1_bonus() {
		return 5.0F;
	}

	public float mi_health_armor2_bonus() {
		return 20.0F;
	}



	/**
	 * Draws a float in [0, 1), so a chance of 0 never succeeds and 1 or more always does.
	 */
	public void chosenCandidate(double chance) {
		RandomSource rr = this.f_19853_.m_213780_();
		if (rr.m_188501_() < chance) {
			this.becomeChosen();
		}
	}

	/**
	 * Sets the chosen flag before setMiHealth so the doubled chosen ranges apply. Attack is 1.6
	 * times its current value, clamped to 5..14: 4 becomes 6.4, 10 becomes 14. A 99999-tick effect
	 * at amplifier 3 is added, and non-leaders get a Honorium hat that always drops.
	 */
	public void becomeChosen() {
		this.setChosen(true);
		if ((m_7770_() == null) && (!((EntityMi) this).isObject())) {
			m_6593_(this.randomLeaderName());
		}
		double attack = Mth.m_14008_(m_21051_(Attributes.f_22281_).m_22135_() * 1.6D, 5.0D, 14.0D);
		m_21051_(Attributes.f_22281_).m_22100_(attack);

		m_7292_(new MobEffectInstance(MobEffects.f_19621_, 99999, 3));
		this.setMiHealth();
		this.chosenAbility = 2 + this.f_19853_.m_213780_().m_188503_(11);
		this.chosenAbility2 = 2 + this.f_19853_.m_213780_().m_188503_(11);
		if (!(this.isPatrolLeader())) {
			this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.HONORIUM.get()));
			this.m_21409_(EquipmentSlot.HEAD, 1.0F);
		}
	}


	/**
	 * Keeps the mob by zeroing f_20891_ when either inherited check passes, or it is tame, has an
	 * Objective, or has any mission other than Scout. Otherwise Forge's despawn event decides:
	 * DENY resets the counter, ALLOW discards the mob, and DEFAULT changes nothing here.
	 */
	@Override
	public void m_6043_() {
		if (this.m_21532_() || this.m_8023_() || (this.isTame()) || (this.Objective != null) || (this.MissionType != "Scout")) {
			this.f_20891_ = 0;
		} else {
			Result result = ForgeEventFactory.canEntityDespawn(this);
			if (result == Result.DENY) {
				this.f_20891_ = 0;
			} else if (result == Result.ALLOW) {
				this.m_142467_(RemovalReason.DISCARDED);
			}
		}
	}

	public static boolean checkPatrollingMonsterSpawnRules(EntityType<? extends EntityPatrollus> p_218986_, Level worldIn,
			MobSpawnType reason, BlockPos p_218988_, Random p_218989_) {
		return true;
	}

	/**
	 * A mob that is not patrolling may be removed at any distance; a patrolling one only beyond
	 * 128 blocks, since 16384 is 128 squared.
	 */
	public boolean m_6785_(double distance) {
		return !this.patrolling || distance > 16384.0D;
	}

	public void setPatrolTarget(BlockPos positionIn) {
		this.patrolTarget = positionIn;
		this.patrolling = true;
	}

	public BlockPos getPatrolTarget() {
		return this.patrolTarget;
	}

	/**
	 * Horizontal distance to the target, ignoring Y; with no target it returns 0.
	 */
	public double getPatrolTargetDistanceNoY() {
		if (this.patrolTarget == null) {
			return 0;
		}
		double xx = Math.abs(this.patrolTarget.m_123341_() - this.m_20185_())
				* Math.abs(this.patrolTarget.m_123341_() - this.m_20185_());
		double zz = Math.abs(this.patrolTarget.m_123343_() - this.m_20189_())
				* Math.abs(this.patrolTarget.m_123343_() - this.m_20189_());
		return Math.sqrt(xx + zz);
	}

	public boolean hasPatrolTarget() {
		return this.patrolTarget != null;
	}

	/**
	 * Any change to leader status also turns patrolling on, including clearing it.
	 */
	public void setPatrolLeader(boolean isLeader) {
		this.patrolLeader = isLeader;
		this.patrolling = true;
	}

	public boolean isPatrolLeader() {
		return this.patrolLeader;
	}

	public boolean isChosen() {
		return this.chosen;
	}

	public boolean canJoinPatrol() {
		return true;
	}

	/**
	 * Picks a target by mission. Build stays where it is. Guardian picks a random beacon or core
	 * within 150 blocks. Expedition uses the altar. A mob with an expedition target and that
	 * helmet heads to the nearest player. Everyone else makes random tries. A Guardian with no
	 * beacon or core in range also falls to the random tries.
	 */
	public void findPatrolTarget() {
		this.patrolling = true;
		if (this.MissionType == "Build") {
			this.patrolTarget = this.m_20183_();
			return;
		}
		if (this.MissionType == "Guardian") {
			// Scans the level's ticking block entity list and matches entries by their type
			// string.
			List<TickingBlockEntity> ents = this.f_19853_.f_151512_;
			List<TickingBlockEntity> hobs = new ArrayList<TickingBlockEntity>();
			for (TickingBlockEntity bop : ents) {
				if ((this.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(),
						bop.m_142689_().m_123343_()) < 22500)
						&& ((bop.m_142280_().equals("mimedex:beacon")) || (bop.m_142280_().equals("mimedex:core")))) {
					hobs.add(bop);
				}
			}
			if (!hobs.isEmpty()) {
				int rr = this.f_19796_.m_188503_(hobs.size());
				TickingBlockEntity tar = hobs.get(rr);
				this.patrolTarget = tar.m_142689_();
				return;
			}
		}
		if (this.MissionType == "Expedition") {
			if (expeditionTarget == null) {
				MissionType = "Hunt";
				return;
			}
			// A different block entity type, or none, switches the mission to Hunt.
			Object tile = this.f_19853_.m_7702_(this.expeditionTarget);
			// A different block entity type, or none, switches the mission to Hunt.
			if (!(tile instanceof TileEntityForgottenAltar)) {
				MissionType = "Hunt";
				return;
			}
			TileEntityForgottenAltar core = (TileEntityForgottenAltar) tile;
			List<BlockPos> poses = core.romos;
			// With no positions left, a leader switches to Hunt aimed at the nearest player;
			// followers only return.
			if (poses.isEmpty()) {
				if (this.f_19853_.m_45930_(this, -1D) != null) {
					if (this.isPatrolLeader()) {
						MissionType = "Hunt";
						this.patrolTarget = this.f_19853_.m_45930_(this, -1D).m_20183_();
					}
				}
				return;
			}
			BlockPos destos = null;
			double maxy = 0;

			// Chooses the highest queued position above Y 0, and the target is offset one block
			// west and one up from it.
			for (BlockPos po : poses) {
				if (po.m_123342_() > maxy) {
					maxy = po.m_123342_();
					destos = po;
				}
			}
			this.patrolTarget = destos.m_7918_(-1, 1, 0);
			// Only the leader consumes the position, so followers reading the list get the same
			// one.
			if (this.isPatrolLeader()) core.romos.remove(destos);
			return;
		}
		if (this.expeditionTarget != null && this.m_6844_(EquipmentSlot.HEAD).m_41720_() == Items.f_42672_) {
			if (this.f_19853_.m_45930_(this, -1D) != null) {
				this.patrolTarget = this.f_19853_.m_45930_(this, -1D).m_20183_();
			}
			return;
		}
		// Up to 15 spots within -50..49 blocks on X and Z, each moved to the top non-leaf surface.
		// A spot stops the loop when it is outside both biome tags and above Y 10. The last try is
		// kept even if it fails.
		int rr = 0;
		while (rr < 15) {
			rr++;
			this.patrolTarget = this.m_20183_().m_7918_(-50 + this.f_19796_.m_188503_(100), 0,
					-50 + this.f_19796_.m_188503_(100));
			this.patrolTarget = this.f_19853_.m_5452_(Types.MOTION_BLOCKING_NO_LEAVES, this.patrolTarget);
			Holder<Biome> biome = this.f_19853_.m_204166_(this.patrolTarget);
			if (!biome.containsTag(BiomeTags.f_207603_) && !biome.containsTag(BiomeTags.f_207605_)
					 && patrolTarget.m_123342_() > 10) {
				rr = 15;
			}
		}
	}

	/**
	 * The patrol goals read this, so only taming stops patrols; the patrolling field is used for
	 * despawn distance and saving.
	 */
	protected boolean isPatrolling() {
		return !this.isTame();
	}

	public void setPatrolling(boolean value) {
		this.patrolling = value;
	}

	/**
	 * Moves Expedition squads while the mob has no attack target. The leader finds altar targets,
	 * pulls companions in and teleports the squad when stuck; followers only refresh their own
	 * target when they lack one.
	 */
	public static class ExpeditionGoal<T extends EntityPatrollus> extends Goal {
		private final EntityPatrollus mob;
		private int reco = 0;
		private int underway = 0;

		public ExpeditionGoal(T entity) {
			this.mob = entity;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			return ((this.mob.m_5448_() == null) && (this.mob.MissionType == "Expedition"));
		}
		public boolean m_8045_() {
            return this.m_8036_();
        }

		public void m_8037_() {

			// Post-decrement means a reset to 20 fires again 21 ticks later, and a reset to 1
			// fires two ticks later.
			if (reco-- < 1) {
				reco = 20;

				if (mob.isPatrolLeader()) {
					// Counts leader cycles since the last new target; after 16 cycles without one,
					// the squad is teleported to the target.
					underway += 1;

					if (!mob.hasPatrolTarget()) {
						this.mob.findPatrolTarget();
						if (!mob.hasPatrolTarget()) {
							return;
						}

						underway = 0;

						for (EntityPatrollus mi : this.findPatrolCompanions()) {
							mi.setPatrolTarget(mob.patrolTarget);
							
							// Companions more than 24 blocks from the leader are teleported to it
							// so the squad stays together.
							if (mi.m_20270_(mob) > 24F) {
								mi.m_6021_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
							}
						}

						// findPatrolTarget switches to Hunt when the altar list runs out, and then
						// the whole squad jumps to the altar's entros position.
						if (mob.MissionType == "Hunt") {
							TileEntityForgottenAltar alt = ((TileEntityForgottenAltar) mob.f_19853_.m_7702_(mob.expeditionTarget));
							BlockPos eyo = alt.entros;
							mob.m_6021_(eyo.m_123341_(), eyo.m_123342_(), eyo.m_123343_());
							for (EntityPatrollus mi : this.findPatrolCompanions()) {
								 mi.MissionType = "Hunt";
								 mi.m_6021_(eyo.m_123341_(), eyo.m_123342_(), eyo.m_123343_());
							}
						}
					}

					// Within 8 blocks (squared distance 64) the target is cleared and reco is set
					// to 1, so the next position is chosen two ticks later.
					if (mob.m_20275_(mob.patrolTarget.m_123341_(), mob.patrolTarget.m_123342_(),
							mob.patrolTarget.m_123343_()) < 64D) {
						mob.setPatrolTarget(null);

						reco = 1;
						return;
					}
				} else if (!mob.hasPatrolTarget()) {

					this.mob.findPatrolTarget();
					if (!mob.hasPatrolTarget()) {
						return;
					}

					if (mob.m_20275_(mob.patrolTarget.m_123341_(), mob.patrolTarget.m_123342_(),
							mob.patrolTarget.m_123343_()) < 64D) {
						mob.setPatrolTarget(null);
						reco = 1;
						return;
					}
				}
				if (mob.hasPatrolTarget()) {
					BlockPos blockpos1 = mob.patrolTarget;
					Path po = mob.f_21344_.m_7864_(blockpos1, 0);
					mob.f_21344_.m_26536_(po, 1.2D);
					if ((underway) > 15) {
						if ((mob.isPatrolLeader()) && (mob.Objective != "Hunt")) this.moveThere(findPatrolCompanions()); //stuck, try teleporting
					}

				}
			}
		}

		/**
		 * Companions are non-leader, untamed, non-Train Expedition mobs within 64 blocks on every
		 * axis.
		 */
		private List<EntityPatrollus> findPatrolCompanions() {
			return this.mob.f_19853_.m_6443_(EntityPatrollus.class, this.mob.m_20191_().m_82377_(64.0D, 64.0D, 64.0D),
					(candidate) -> {
				return candidate.canJoinPatrol() && !candidate.m_7306_(this.mob)
						&& !candidate.isPatrolLeader()
						&& !candidate.isTame()
						&& !(candidate.Weapon == "Train")
						&& (candidate.MissionType == "Expedition");
			});
		}

		/**
		 * Teleports the leader and every given companion to the patrol target; it always returns
		 * true.
		 */
		private boolean moveThere(List<EntityPatrollus> targets) {
			mob.m_6021_(mob.getPatrolTarget().m_123341_(), mob.getPatrolTarget().m_123342_(),
					mob.getPatrolTarget().m_123343_());
			for (EntityPatrollus ent : targets) {
				ent.m_6021_(mob.getPatrolTarget().m_123341_(), mob.getPatrolTarget().m_123342_(),
						mob.getPatrolTarget().m_123343_());
			}
			return true;

		}

	}


	/**
	 * Runs patrols for all missions except Expedition. A leader walks toward patrolTarget in
	 * curved steps, sharing waypoints with companions. On arrival it spends Ammo on beacons,
	 * engineering jobs or colony cores. cooldownUntil spaces out the work by game time.
	 */
	public static class PatrolGoal<T extends EntityPatrollus> extends Goal {
		private final T mob;
		private final double speedModifier;
		private final double leaderSpeedModifier;
		private long cooldownUntil = 0L;

		public PatrolGoal(T entity, double speed, double leaderSpeed) {
			this.mob = entity;
			this.speedModifier = speed;
			this.leaderSpeedModifier = leaderSpeed;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			// True while the cooldown is still running; a stored value of 0 or 1 never blocks.
			boolean flag = mob.f_19853_.m_46467_() < this.cooldownUntil && this.cooldownUntil > 1L;
			if (mob.MissionType == "Expedition") {
				return false;
			}
			// Picking a target here means every start check may move patrolTarget.
			if (!mob.hasPatrolTarget()) {
				this.mob.findPatrolTarget();
			}
			// Any non-empty Objective takes over from patrolling.
			return (mob.Objective == null || mob.Objective == "") && mob.isPatrolling() && mob.hasPatrolTarget() && !flag
					&& !mob.isTame();
		}

		public void m_8056_() {
		}

		public void m_8041_() {
		}

		public void m_8037_() {
			boolean flag = this.mob.isPatrolLeader();
			PathNavigation pathnavigator = this.mob.m_21573_();
			// Acts only when the navigator reports m_26571_ or the mob flies, so a walk in
			// progress is not interrupted.
			if (pathnavigator.m_26571_() || this.mob.isFlyer()) {
				List<EntityPatrollus> list = this.findPatrolCompanions();
				// Planes only group with their own mission; the wider search also takes Scouts.
				if (this.mob instanceof EntityPlane) {
					list = this.findPatrolCompanionsSpecific();
				}
				// An Alone leader does not share its target; the others hand it only to companions
				// that lack one.
				if (flag && !list.isEmpty() && mob.MissionType != "Alone") {
					for (EntityPatrollus patrollerentity : list) {
						patrollerentity.leader = mob;
						if (patrollerentity.patrolTarget == null) {
							patrollerentity.setPatrolTarget(mob.getPatrolTarget());
						}
					}
				}
				
				// With nobody nearby, a walking patroller, leader or not, waits 50 ticks and gets
				// a fresh 1200 budget.
				if (mob.isPatrolling() && list.isEmpty() && !mob.isFlyer()) {
					mob.patroltime = 1200;
					this.cooldownUntil = mob.f_19853_.m_46467_() + 50L;
				} else if ((flag) && (mob.Objective == null || mob.Objective == "")
						&& (this.mob.getPatrolTargetDistanceNoY() < 5.0D)) { 
					// the leader has reached its patrol target and has no other objective
					mob.patroltime = 1200;
					// The arrival work runs when Ammo is left or it is night. It is skipped when
					// the target already holds a beacon and for Guardians.
					if ((mob.Ammo > 0 || this.shouldRest()) && mob.f_19853_.m_8055_(mob.getPatrolTarget())
							!= ModBlocks.MI_BEACON_INACTIVE.get().m_49966_()
							&& mob.f_19853_.m_8055_(mob.getPatrolTarget()) != ModBlocks.MI_BEACON.get().m_49966_()
							&& mob.MissionType != "Guardian") {
						// Engineers on their last Ammo turn the squad into an Engineering job at
						// the target; members already on one are skipped.
						if (mob.Ammo == 1 && mob.MissionType == "Engineers") {
							for (EntityPatrollus mi : this.findPatrolCompanions()) { //if already on job, do not worry
								if (mi.Objective == "Engineering") {continue;}
								mi.Objective = "Engineering";
								mi.ObjectiveTarget = this.mob.getPatrolTarget();
								mi.friendlyFacilityID = mob.friendlyFacilityID;
								mi.setPatrolling(false);
							}
							this.mob.Objective = "Engineering";
							this.mob.ObjectiveTarget = this.mob.getPatrolTarget();
							this.mob.setPatrolling(false);
							return;
						} else if ((mob.MissionType == "Build")
								|| (mob.Ammo == 1 && MiCon.MI_SPAWN_BUILDERS.get())) {  /// set up colony for leader
							List<TickingBlockEntity> cols = mob.f_19853_.f_151512_;
							boolean Go = true;
							BlockPos testpos = null;
							// An existing centre core within 300 blocks (90000 is 300 squared)
							// clears Go, and the first one found becomes testpos.
							for (TickingBlockEntity p : cols) {
								if ((p.m_142280_().equals("mimedex:core")) && (mob.m_20275_(p.m_142689_().m_123341_(),
										p.m_142689_().m_123342_(), p.m_142689_().m_123343_()) < 90000)
										&& ((TileEntityCore) mob.f_19853_.m_7702_(p.m_142689_())).Center) {
									Go = false;
									testpos = (p.m_142689_());
									break;
								}
							}
							if (mob.MissionType == "Build") { // main colony
								mob.Objective = "Colony";
								if (Go) {
									testpos = this.mob.getPatrolTarget();
									// Below Y 60, or in a dimension with that flag, the core goes
									// 3 blocks lower.
									if ((mob.m_20183_().m_123342_() < 60) || (mob.f_19853_.m_6042_().f_63856_())) testpos = testpos.m_6625_(3);  //descend
									mob.f_19853_.m_7731_(testpos, ModBlocks.MI_CORE.get().m_49966_(), 3);
									TileEntityCore co = (TileEntityCore)mob.f_19853_.m_7702_(testpos);
									if (co != null) {
										// The main colony core is set with 2 and the branch core
										// with 0, each with the leader's PowerLevel.
										co.setCore(2,mob.PowerLevel);
										mob.announceColony();
									}
								} else {
									mob.bringSupplies = 2;
								}
								mob.ObjectiveTarget = testpos;
								for (EntityPatrollus patrollerentity : list) {
									patrollerentity.Objective = mob.Objective;
									patrollerentity.ObjectiveTarget = testpos;
								}
							} else {  // branch colony
								// A branch leader near a centre core joins it with bringSupplies
								// 1. Otherwise it founds a core only if suitableColony passes, and
								// if not it keeps its mission.
								if (!Go) {
									mob.Objective = "Colony";
									mob.ObjectiveTarget = testpos;
									mob.bringSupplies = 1;
									for (EntityPatrollus patrollerentity : list) {
										patrollerentity.Objective = mob.Objective;
										patrollerentity.ObjectiveTarget = testpos;
									}
								} else if (suitableColony(mob.getPatrolTarget())) {
									mob.Objective = "Colony";
									testpos = this.mob.getPatrolTarget();
									mob.f_19853_.m_7731_(this.mob.getPatrolTarget(),
											ModBlocks.MI_CORE.get().m_49966_(), 3);
									TileEntityCore co = (TileEntityCore)mob.f_19853_.m_7702_(testpos);
									co.setCore(0,mob.PowerLevel);
									mob.announceColony();
									mob.ObjectiveTarget = testpos;
									for (EntityPatrollus patrollerentity : list) {
										patrollerentity.Objective = mob.Objective;
										patrollerentity.ObjectiveTarget = testpos;
									}
								}
							}

						} else {
							// Spends one Ammo; a beacon is placed only above Y 10, and at night
							// the marker block goes on top of the target.
							mob.Ammo -= 1;
							if (this.mob.getPatrolTarget().m_123342_() > 10)
								mob.setBeacon(this.mob.getPatrolTarget());
							if (shouldRest() && mob.f_19853_.m_8055_(this.mob.getPatrolTarget().m_7494_())
									!= Blocks.f_50683_.m_49966_()) {
								mob.f_19853_.m_7731_(mob.getPatrolTarget().m_7494_(), Blocks.f_50683_.m_49966_(), 3);
							}
						}
					}
					// By day the marker above the target is replaced, a new target is chosen and
					// shared. At night the leader stops and companions gather on its position.
					if (!shouldRest()) {
						if (mob.f_19853_.m_8055_(mob.getPatrolTarget().m_7494_()) == Blocks.f_50683_.m_49966_()) {
							mob.f_19853_.m_7731_(mob.getPatrolTarget().m_7494_(), Blocks.f_50016_.m_49966_(), 3);
						}

						mob.findPatrolTarget();
						for (EntityPatrollus patrollerentity : list) {
							patrollerentity.setPatrolTarget(mob.getPatrolTarget());
						}
					} else { 
						pathnavigator.m_26573_();
						for (EntityPatrollus patrollerentity : list) {
							patrollerentity.setPatrolTarget(mob.m_20183_());
						}
					}
				} else {
					// Curved step: the mob-to-target offset is turned 90 degrees around Y, scaled
					// by 0.4 and added to the target. The walk then goes 10 blocks toward that
					// point. Example: mob at (0,64,0), target at (100,64,0) gives a side point
					// about 40 blocks off the line. The 10-block step lands about (9,64,±4) before
					// surface snapping.
					BlockPos blockpos1 = null;
					Vec3 Vec31 = new Vec3(mob.getPatrolTarget().m_123341_(), mob.getPatrolTarget().m_123342_(),
							mob.getPatrolTarget().m_123343_());
					Vec3 Vec311 = mob.m_20182_();
					Vec3 Vec32 = Vec311.m_82546_(Vec31);
					Vec31 = Vec32.m_82524_(90.0F).m_82490_(0.4D).m_82549_(Vec31);
					Vec3 Vec33 = Vec31.m_82546_(Vec311).m_82541_().m_82490_(10D).m_82549_(Vec311);
					blockpos1 = new BlockPos(Vec33);
					blockpos1 = mob.f_19853_.m_5452_(Types.MOTION_BLOCKING_NO_LEAVES, blockpos1);
					// Flyers re-run every 2 ticks and aim at the target's surface, raised to the
					// target's own Y if that is higher. Planes wait until moveFirst and Flying are
					// both set.
					if (this.mob.isFlyer()) {
						this.cooldownUntil = mob.f_19853_.m_46467_() + 2L;
						mob.patroltime -= 2;
						blockpos1 = mob.f_19853_.m_5452_(Types.MOTION_BLOCKING, mob.getPatrolTarget());
						if (mob instanceof EntityPlane) {
							EntityPlane plane = (EntityPlane) mob;
							if (!plane.moveFirst || !plane.Flying) return;
						}
						if (mob.getPatrolTarget().m_123342_() > blockpos1.m_123342_()) {
							blockpos1 = blockpos1.m_6630_(mob.getPatrolTarget().m_123342_() - blockpos1.m_123342_());
						}
						mob.FlightNavigate(blockpos1, 1D, "Patrol");
						return;
					}
					// A target below Y 10 is replaced by the mob's own position.
					if (mob.getPatrolTarget().m_123342_() < 10) mob.setPatrolTarget(mob.m_20183_());
					// When m_26519_ fails, a leader out of budget and without an attack target
					// teleports the squad. Others wander, and both retry in 20 ticks. When it
					// succeeds, the leader rests 50 ticks and gives companions the same waypoint.
					if (!pathnavigator.m_26519_((double) blockpos1.m_123341_(), (double) blockpos1.m_123342_(),
							(double) blockpos1.m_123343_(), flag ? this.leaderSpeedModifier : this.speedModifier)) {
						if (mob.patroltime < 1 && flag && mob.m_5448_() == null) {
							moveThere(list);
						} else {
							moveRandomly();
						}
						this.cooldownUntil = mob.f_19853_.m_46467_() + 20L;
						mob.patroltime -= 20;
					} else if (flag) {
						this.cooldownUntil = mob.f_19853_.m_46467_() + 50L;
						mob.patroltime -= 50;
						for (EntityPatrollus patrollerentity : list) {
							patrollerentity.setPatrolTarget(blockpos1);
						}
					}
				}
			}
		}

		/**
		 * Night rest applies only in dimensions where the m_63967_ flag is false, and never to
		 * Airstrike.
		 */
		private boolean shouldRest() {
			return !this.mob.f_19853_.m_46461_() && !this.mob.f_19853_.m_6042_().m_63967_()
					&& (this.mob.MissionType != "Airstrike");
		}

		/**
		 * Requires sky access and Y of at least 10. Nine samples on a grid at -6, 0 and 6 blocks,
		 * each read from the surface heightmap, must lie within 3 blocks of the target's Y.
		 * Example: target at Y 70 fails if any sample reads 74 or 66.
		 */
		private boolean suitableColony(BlockPos pos) {
			Level lev = mob.f_19853_;
			if (!lev.m_45527_(pos)) {
				return false;
			}

			int yo = pos.m_123342_();
			if (yo < 10)
				return false;
			for (int ix = -6; ix <= 6; ix += 6) {
				for (int iz = -6; iz <= 6; iz += 6) {
					BlockPos test = lev.m_5452_(Types.MOTION_BLOCKING_NO_LEAVES, pos.m_7918_(ix, 10, iz));
					if (Math.abs(yo - test.m_123342_()) > 3) {
						return false;
					}
				}

			}
			return true;
		}

		/**
		 * Search box reaches 35 blocks sideways and 64 up and down; Scouts join any mission.
		 */
		private List<EntityPatrollus> findPatrolCompanions() {
			return this.mob.f_19853_.m_6443_(EntityPatrollus.class, this.mob.m_20191_().m_82377_(35.0D, 64.0D, 35.0D),
					(candidate) -> {
				return candidate.canJoinPatrol() && !candidate.m_7306_(this.mob)
						&& !candidate.isPatrolLeader()
						&& !candidate.isTame()
						&& !(candidate.Weapon == "Train")
						&& ((candidate.MissionType == this.mob.MissionType) || (candidate.MissionType == "Scout"));
			});
		}

		private List<EntityPatrollus> findPatrolCompanionsSpecific() {
			return this.mob.f_19853_.m_6443_(EntityPatrollus.class, this.mob.m_20191_().m_82377_(35.0D, 64.0D, 35.0D),
					(candidate) -> {
				return candidate.canJoinPatrol() && !candidate.m_7306_(this.mob)
						&& !candidate.isPatrolLeader()
						&& !candidate.isTame()
						&& !(candidate.Weapon == "Train")
						&& (candidate.MissionType == this.mob.MissionType);
			});
		}

		private boolean moveThere(List<EntityPatrollus> targets) {
			mob.m_6021_(mob.getPatrolTarget().m_123341_(), mob.getPatrolTarget().m_123342_(),
					mob.getPatrolTarget().m_123343_());
			for (EntityPatrollus ent : targets) {
				ent.m_6021_(mob.getPatrolTarget().m_123341_(), mob.getPatrolTarget().m_123342_(),
						mob.getPatrolTarget().m_123343_());
			}
			return true;

		}

		/**
		 * By day, walks to a surface spot -8..7 blocks away on X and Z at follower speed. At night
		 * it stops and counts as success.
		 */
		private boolean moveRandomly() {
			if (!this.shouldRest()) {
				RandomSource random = this.mob.m_217043_();
				BlockPos blockpos = this.mob.f_19853_.m_5452_(Types.MOTION_BLOCKING_NO_LEAVES,
						this.mob.m_20183_().m_7918_(-8 + random.m_188503_(16), 0, -8 + random.m_188503_(16)));
				return this.mob.m_21573_().m_26519_((double) blockpos.m_123341_(), (double) blockpos.m_123342_(),
						(double) blockpos.m_123343_(), this.speedModifier);
			} else {
				this.mob.m_21573_().m_26573_();
				return true;
			}
		}
	}

	/**
	 * Places an inactive beacon holding the mob's PowerLevel as Tech. Above PowerLevel 4 there is
	 * a one in three chance of an anchor on top.
	 */
	protected void setBeacon(BlockPos po) {

		this.f_19853_.m_7731_(po, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
		TileEntityBeaconInactive tit2 = (TileEntityBeaconInactive) (f_19853_.m_7702_(po));
		if (tit2 != null) {
			tit2.Tech = this.PowerLevel;
		}
		if (this.PowerLevel > 4) {
			if (this.m_9236_().m_213780_().m_188503_(3) == 0) { // a third of the time
				this.f_19853_.m_7731_(po.m_7494_(), ModBlocks.MI_ANCHOR.get().m_49966_(), 3);
			}
		}

	}


	/**
	 * Steers a flyer by setting its velocity once per call. The Reason string picks the lift and
	 * height, and a new flyTarget is chosen only when none is cached or the old one is reached.
	 * Speed, climb and ground actions follow from Reason, and the mob ends facing along its
	 * velocity.
	 */
	protected void FlightNavigate(BlockPos td, double spd, String Reason) {
		EntityPatrollus mi = this;
		if (this instanceof EntityMi) {
			EntityMi plane = (EntityMi) mi;
			// Flying waits until moveFirst is set on mobs of that type.
			if (!plane.moveFirst) return;
		}
		RandomSource rr = mi.f_19796_;
		int TargetHeight = 20;
		int TargetLift = 15;
		int RadFly = 5;
		// RadFly becomes 30 for planes patrolling outside FighterSquadron and Airstrike, and for
		// every "Point" call.
		if ((this instanceof EntityPlane)
				&& (MissionType != "FighterSquadron")
				&& (MissionType != "Airstrike")
				&& (Reason == "Patrol")
				|| (Reason == "Point")) RadFly = 30;
		BlockPos groundpos = this.f_19853_.m_5452_(Types.MOTION_BLOCKING, m_20183_());
		BlockPos targetpos = null;
		BlockPos pos = mi.m_20183_();
		BlockPos dest = null;
		int dx = td.m_123341_() - pos.m_123341_();
		int dz = td.m_123343_() - pos.m_123343_();

		boolean findTarget = false;

		if (Reason == "Patrol") {
			TargetLift = 15;
			TargetHeight = 25;
			if (this.MissionType == "Airstrike") {
				TargetLift = 40;
				TargetHeight = 50;
			}
		} else if (Reason == "Escape") {
			TargetLift = 90;
			TargetHeight = 150;
		} else if (Reason == "Crash") {
			TargetLift = -5;
			TargetHeight = 0;
			RadFly = 5;
		} else if ((Reason == "Dock") || (Reason == "Land") || (Reason == "Pickup") || (Reason == "Descend")) {
			// Ground-level approach only within about 10.5 blocks horizontally (squared distance
			// under 110).
			if ((dx * dx + dz * dz) < 110) {
				TargetLift = -5;
				TargetHeight = 0;
				RadFly = 1;
			}
		}

		if (mi.flyTarget == null) {
			findTarget = true; // No old target
		} else {
			dest = mi.flyTarget;
			if (mi.m_20275_(dest.m_123341_(), dest.m_123342_(), dest.m_123343_()) < 16.0D) { 
				findTarget = true;// Reached old target
			}
		}

		int Diff = 6;

		if (findTarget) {
			switch (Reason) {
			case "Strafe":
				TargetLift = 0;
				Diff = 6;

				if (this.MissionType == "Airstrike") {
					Diff = 12;
				}

				// Strafe aims at twice the offset to the target, so the run overshoots past it by
				// the same distance.
				int goX = 2 * (td.m_123341_() - mi.m_20183_().m_123341_());
				int goZ = 2 * (td.m_123343_() - mi.m_20183_().m_123343_());

				dest = getFlyTarget(m_20183_(), m_20183_().m_7918_(goX, 0, goZ), Diff);
				break;

			// PrepareStrafe picks a point 22 blocks off the target on one axis and -20..19 on the
			// other, with random signs.
			case "PrepareStrafe":
				TargetLift = 8;
				int modX = 22;
				int modZ = rr.m_188503_(40) - 20;

				if (rr.m_188499_()) {
					modZ = 22;
					modX = rr.m_188503_(40) - 20;
				}

				if (rr.m_188499_()) {
					modX *= -1;
				}

				if (rr.m_188499_()) {
					modZ *= -1;
				}

				Diff = 12;
				if (this.MissionType == "Airstrike") {
					Diff = 18;
				}
				dest = getFlyTarget(m_20183_(), td.m_7918_(modX, 0, modZ), Diff);
				break;

			// Land lines up 70 blocks out on one axis and -40..39 on the other, 7 blocks above the
			// surface. It is raised further so it stays 7 above the target when the target is
			// higher.
			case "Land":

				TargetLift = 4;

				int modeX = 70;
				int modeZ = rr.m_188503_(80) - 40;

				if (rr.m_188499_()) {
					modeZ = 70;
					modeX = rr.m_188503_(80) - 40;
				}

				if (rr.m_188499_()) {
					modeX *= -1;
				}

				if (rr.m_188499_()) {
					modeZ *= -1;
				}

				dest = td.m_7918_(modeX, 0, modeZ);

				targetpos = this.f_19853_.m_5452_(Types.MOTION_BLOCKING, dest).m_6630_(7);
				if (td.m_123342_() > targetpos.m_123342_()) {
					targetpos = this.f_19853_.m_5452_(Types.MOTION_BLOCKING, dest)
							.m_6630_(7 + td.m_123342_() - targetpos.m_123342_());
				}
				dest = targetpos;

				break;

			case "Descend":
				dest = td;
				break;

			default: 
				Diff = TargetHeight;

				// Beyond 128 blocks (16384 is 128 squared), head 64 blocks toward the target.
				if (m_20275_(td.m_123341_(), td.m_123342_(), td.m_123343_()) > 16384) { // far away: head 64 blocks towards the target
					Vec3 gro = new Vec3(td.m_123341_() - pos.m_123341_(), td.m_123342_() - pos.m_123342_(),
							td.m_123343_() - pos.m_123343_());
					gro = gro.m_82541_().m_82542_(64, 64, 64);
					dest = getFlyTarget(m_20183_(), new BlockPos(pos.m_123341_() + gro.f_82479_,
							pos.m_123342_() + gro.f_82480_, pos.m_123343_() + gro.f_82481_), Diff);

				} else { 
					// Close in, aim within RadFly blocks of the target and 3 up or down, and never
					// below Y 70.
					dest = getFlyTarget(m_20183_(),
							td.m_7918_(rr.m_188503_(1 + RadFly * 2) - RadFly, rr.m_188503_(7) - 3,
									rr.m_188503_(1 + RadFly * 2) - RadFly),
							Diff);
					
					if (dest.m_123342_() < 70) dest = dest.m_6630_(70 - dest.m_123342_());
				}
				break;
			}
			mi.flyTarget = dest;
		}

		// Height is measured from the highest motion-blocking block under the mob.
		int Height = pos.m_123342_() - groundpos.m_123342_();
		double Speed = 0.2 * spd;

		Vec3 move = null;
		// Most flyers move at 0.2 × spd with ±20% jitter per axis; planes and Airstrike use 0.35 ×
		// spd with ±5%.
		if ((this.MissionType != "Airstrike") && !(this instanceof EntityPlane)) {

			move = new Vec3(dest.m_123341_() - pos.m_123341_(), dest.m_123342_() - pos.m_123342_(),
					dest.m_123343_() - pos.m_123343_());
			move = move.m_82541_().m_82542_(Speed, Speed, Speed);
			move = move.m_82542_(0.8 + rr.m_188501_() * 0.4, 0.8 + rr.m_188501_() * 0.4, 0.8 + rr.m_188501_() * 0.4); // slight variation
			move = move.m_82520_(0, 0.005, 0); // gravity
		} else { 
			Speed = 0.35 * spd;
			move = new Vec3(dest.m_123341_() - pos.m_123341_(), dest.m_123342_() - pos.m_123342_(),
					dest.m_123343_() - pos.m_123343_());
			move = move.m_82541_().m_82542_(Speed, Speed, Speed);
			move = move.m_82542_(0.95 + rr.m_188501_() * 0.1, 0.95 + rr.m_188501_() * 0.1, 0.95 + rr.m_188501_() * 0.1); // slight variation
			move = move.m_82520_(0, 0.005, 0); // gravity
		}

		// Below the target lift, horizontal progress halves and the mob climbs at twice Speed. A
		// strafer above its point drops 0.5 instead.
		if (Height < TargetLift) {
			move = move.m_82542_(0.5, 0.5, 0.5);
			move = move.m_82520_(0, Speed * 2D, 0); //Up
		} else if ((Reason == "Strafe") && (mi.m_20186_() > dest.m_123342_())) {
			move = move.m_82520_(0, -0.5, 0); //Down
		} else if (Reason == "Escape") {
			// "Escape" removes the mob once it is at or above its lift height.
			mi.m_21373_();
			mi.m_142467_(RemovalReason.DISCARDED);
		} else if ((Reason == "Crash") || (Reason == "Land") || (Reason == "Dock") || (Reason == "Pickup")) { //ground level
			dx = dest.m_123341_() - pos.m_123341_();
			dz = dest.m_123343_() - pos.m_123343_();

			// A crash kills the mob once the block below has a material passing m_76333_.
			if ((Reason == "Crash") && (f_19853_.m_8055_(m_20183_().m_7495_()).m_60767_().m_76333_())) {
				mi.m_6074_();
			} else 

				if (Reason == "Land") {
					// Land and Dock cast to EntityPlane, so those reasons are only passed for
					// planes.
					if ((dx * dx + dz * dz) < 16) {
						EntityPlane plane = (EntityPlane) mi;
						plane.Flying = false;
						plane.Escape();
					}
				} else if (Reason == "Dock") {
					EntityPlane plane = (EntityPlane) mi;
					if (plane.homeo != null) {
						if (plane.m_20270_(plane.homeo) < 16) {
							plane.Flying = false;
							plane.m_20329_(plane.homeo);
						}
					}
				} else if (Reason == "Pickup") {
					if (((dx * dx + dz * dz) < 16) && ((td.m_123342_() + 8) > m_20186_())) {
						evacuateLads();
					}
				}

	   }
		mi.m_20256_(move);

		Vec3 Vec31 = this.m_20184_();

		// Faces along the new velocity: yaw is -atan2(x, z) in degrees, copied to the body, head
		// and previous yaw.
		this.m_146922_(-((float) Math.atan2(Vec31.f_82479_, Vec31.f_82481_)) * (180F / (float) Math.PI));
		this.f_20883_ = m_146908_();
		this.f_19859_ = m_146908_();
		this.f_20884_ = m_146908_();

		if (Reason == "Patrol") {
			mi.patroltime -= 40;
		}

	}

	/**
	 * Returns a point above the target's ground. Height is raised by however much higher our own
	 * ground is. It is raised again so the result is never below theirpos's own Y. Example: our
	 * ground 70, their ground 64, height 25 gives 31. With theirpos at Y 100 it adds 5, so the
	 * result is Y 100.
	 */
	private BlockPos getFlyTarget(BlockPos mypos, BlockPos theirpos, int height) {
		BlockPos myposbottom = this.f_19853_.m_5452_(Types.MOTION_BLOCKING, mypos);
		BlockPos theirposbottom = this.f_19853_.m_5452_(Types.MOTION_BLOCKING, theirpos);
		BlockPos usetheir = theirposbottom;

		if (myposbottom.m_123342_() > theirposbottom.m_123342_()) {
			height = height + (myposbottom.m_123342_() - theirposbottom.m_123342_());
		}
		if ((theirpos.m_123342_() - (height)) > theirposbottom.m_123342_()) {
			height = height + (theirpos.m_123342_() - (height)) - theirposbottom.m_123342_();
		}

		return (usetheir.m_6630_(height));
	}


	/**
	 * Each surrendering mob nearby gets m_21373_ and is then discarded.
	 */
	private void evacuateLads() {
		List<EntityMi> Evacs = this.evacuateLadsTargets();
		for (EntityMi mi : Evacs) {
			mi.m_21373_();
			mi.m_142467_(RemovalReason.DISCARDED);
		}
	}

	private List<EntityMi> evacuateLadsTargets() {
		// Searches 24 blocks sideways and 48 up and down for mobs whose Tactic is "Surrender".
		return this.f_19853_.m_6443_(EntityMi.class, this.m_20191_().m_82377_(24.0D, 48.0D, 24.0D), (candidate) -> {
			return candidate.Tactic == "Surrender";
		});
	}

	public boolean isFlyer() {
		return false;
	}

	public boolean isSpecialMover() {
		return false;
	}

	public void pingRadio(SoundEvent soundalert, int priority) {

	}

	/**
	 * Joins one of 10 titles with one of 35 names, so 350 combinations; each switch covers every
	 * value its roll can produce.
	 */
	private Component randomLeaderName() {
		String one = null;
		String two = null;
		switch (m_217043_().m_188503_(10)) {
		case 0:
			one = "Sergeant ";
			break;
		case 1:
			one = "Leader ";
			break;
		case 2:
			one = "Corporal ";
			break;
		case 3:
			one = "Ranger ";
			break;
		case 4:
			one = "Officer ";
			break;
		case 5:
			one = "Scout ";
			break;
		case 6:
			one = "Commander ";
			break;
		case 7:
			one = "Commodore ";
			break;
		case 8:
			one = "Comrade ";
			break;
		case 9:
			one = "Ensign ";
			break;
		default:
			break;
		}

		switch (m_217043_().m_188503_(35)) {
		case 0:
			two = "Mimi";
			break;
		case 1:
			two = "Dimitri";
			break;
		case 2:
			two = "Mirt";
			break;
		case 3:
			two = "Misoza";
			break;
		case 4:
			two = "Mio";
			break;
		case 5:
			two = "Chmi";
			break;
		case 6:
			two = "Brimi";
			break;
		case 7:
			two = "Chummi";
			break;
		case 8:
			two = "Krimi";
			break;
		case 9:
			two = "Ami";
			break;
		case 10:
			two = "Simi";
			break;
		case 11:
			two = "Wemmi";
			break;
		case 12:
			two = "Lemi";
			break;
		case 13:
			two = "Mipi";
			break;
		case 14:
			two = "Zimi";
			break;
		case 15:
			two = "Hi-Mi";
			break;
		case 16:
			two = "Domi";
			break;
		case 17:
			two = "Rami";
			break;
		case 18:
			two = "Sitami";
			break;
		case 19:
			two = "Emiko";
			break;
		case 20:
			two = "Links";
			break;
		case 21:
			two = "Rechts";
			break;
		case 22:
			two = "Oost";
			break;
		case 23:
			two = "West";
			break;
		case 24:
			two = "Minx";
			break;
		case 25:
			two = "Lyxmi";
			break;
		case 26:
			two = "Miri";
			break;
		case 27:
			two = "Timmi";
			break;
		case 28:
			two = "Albimi";
			break;
		case 29:
			two = "Bami";
			break;
		case 30:
			two = "Mint";
			break;
		case 31:
			two = "Qumi";
			break;
		case 32:
			two = "Milli";
			break;
		case 33:
			two = "Mixer";
			break;
		case 34:
			two = "Da Minci";
			break;
		default:
			break;
		}

		return Component.m_237113_(one + two);
	}

	/**
	 * Tells every embassy within range that a colony has been founded.
	 */
	protected void announceColony() {
		List<TileEntityEmbassy> embs = allEmbassies();
		if (!embs.isEmpty()) {
			for (TileEntityEmbassy em : embs) {
				em.announceColony();
			}
		}
	}

	protected List<TileEntityEmbassy> allEmbassies() {
		List<TickingBlockEntity> ents = this.f_19853_.f_151512_;
		List<TileEntityEmbassy> enti = new ArrayList<TileEntityEmbassy>();
		for (TickingBlockEntity bop : ents) {
			// 500 squared, so embassies count within 500 blocks in three dimensions.
			double distmax = 500 * 500;
			if (bop.m_142280_().equals("mimedex:embassy")) {
				double disto = this.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(),
						bop.m_142689_().m_123343_());
				if (disto < distmax) {
					enti.add((TileEntityEmbassy) this.f_19853_.m_7702_(bop.m_142689_()));
				}
			}
		}
		return enti;
	}




}
