/*
 * Base class for the mod's soldier mobs that adds ownership, player hostility checks, saved orders
 * and helpers that spawn related units. The tame state is bit value 4 of a synced flag byte and
 * the owner is a synced optional UUID, so both reach clients; getOwner turns that UUID into a
 * player of the current level on every call. Hostility between owned units is decided by scanning
 * the level's ticking declaration blocks, while the config helpers match entity type text against
 * MiCon lists. The save and load overrides share one set of tag keys. The spawn helpers cast this
 * unit or the created entity to EntityMi, EntityPatrollus or EntityTonkTurret, so each one works
 * only when those types match.
 */
package entities;

import block.TileEntityDeclarationBlock;

import com.mimedex.MiCon;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;

import org.slf4j.Logger;

public abstract class EntityTrain extends Monster{

   /**
    * Synced bit flags. Only bit value 4 is used here, as the tame flag read by isTame and changed
    * by setTame; other bits are left as they are.
    */
   protected static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(EntityTrain.class, EntityDataSerializers.f_135027_);
   /**
    * Synced owner UUID; an empty Optional means no owner. Both accessors are registered against
    * EntityTrain, so every subclass uses these same slots.
    */
   protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(EntityTrain.class, EntityDataSerializers.f_135041_);	
   /**
    * Current order name. After loading it is either null or one of the names accepted by the
    * switch in the load method.
    */
   public String Objective = null;
   /**
    * Only used while loading, to map Objective to a code and back; it is set to 0 again
    * afterwards.
    */
   protected int ObjectiveSet;
   public EntityMi ObjectiveCommander = null;
   /**
    * These positions are saved under ObjectiveT, CheckO, ObjectiveT2, CheckO2 and Chest, and only
    * when they are not null.
    */
   public BlockPos ObjectiveTarget; public BlockPos CheckObjective; public BlockPos ObjectiveTarget2; public BlockPos CheckObjective2; public BlockPos ChestTarget;
   /**
    * Tactic and TacticTimer are not saved as such; only the surrender state is saved, as the
    * Surrender flag, and it is rebuilt on load.
    */
   public String Tactic = ""; public BlockPos TacticPos = null; public int TacticTimer = 0; public LivingEntity TacticTarget = null;
   public float ObjectiveDirection;
   public int ObjectiveProgress;
   public boolean allowMove = true;
   public boolean canAttack = true;
   public int Stance = 0;
   public BlockPos expeditionTarget = null;
   public BlockPos action = null;
   public int PowerLevel;
   public int missionID = 0;//Used with friendly attacks
   public boolean isFriendlyLeader = false;
   public int friendlyFacilityID = 0;
   public int Technique = 0;
   public int specialLeaderID = 0;
   protected int carrySeeds = 0;
   /**
    * Eleven counters, each saved under "CarryUpgrades" plus its index, from CarryUpgrades0 to
    * CarryUpgrades10. Changing the array length changes which keys are written and read.
    */
   protected int[] carryUpgrades = {0, 0 , 0, 0, 0, 0, 0, 0, 0, 0, 0};
   public boolean MiridiumArmor = false; public boolean InfermiumArmor = false; public boolean ForgottenArmor = false; public boolean EndimiumArmor = false;
   public boolean doDrops = true;
   public boolean demandFirst = false;
   /**
    * officer_Cooldown starts at -4, but a tag without OfficerCOOL loads as 0.
    */
   public int officer_EXP = 0; public int officer_Cooldown = -4;
   public int officer_LVL = 0;
   
   private static final Logger LOGGER = LogUtils.getLogger();
   
   /**
    * Returns true at once when exactly one of the two units is tame, and false when both are wild.
    * Two tame units are compared only when both owners resolve to players in this level; the
    * answer then comes from CheckPlayerHostility with the other unit's owner. Example: a tame unit
    * against a wild one gives true; two wild units give false.
    */
   public boolean CheckPlayerMiHostility(EntityMi mi)
	{
	    if(mi.isTame() != isTame())return true;
	    if(!isTame())return false;
	    if(!(mi.getOwner() instanceof Player))return false;
	    if(!(this.getOwner() instanceof Player))return false;
	    return(CheckPlayerHostility((Player)mi.getOwner()));
	}
   
   /**
    * Treats every non-player as hostile; players go through the declaration check.
    */
   public boolean CheckPotentialPlayerHostility(Entity liv)
	{
		if(!(liv instanceof Player))return true;
		return(CheckPlayerHostility((Player)liv));
	}

	/**
	 * Same check with the opposite default: a non-player gives false, so only a hostile player
	 * yields true.
	 */
	public boolean CheckPotentialPlayerIfPlayer(Entity liv)
	{
		if(!(liv instanceof Player))return false;
		return(CheckPlayerHostility((Player)liv));
	}
   
   /**
    * Wild units are hostile to every player. A tame unit is never hostile to its owner, nor to
    * anyone while its owner can't be resolved in this level. Otherwise the answer depends on
    * declaration blocks found in the level.
    */
   public boolean CheckPlayerHostility(Player pl)
   {
       if(!this.isTame())return true;
       
       if(this.getOwner() == pl)return false;
       if((this.getOwner() == null))return false;
       
       // Declaration blocks named after one side list the players that side is hostile to
       List<TickingBlockEntity> tickers = this.f_19853_.f_151512_;
       for(TickingBlockEntity ticker : tickers)
       {
           if(!(ticker.m_142280_().equals("mimedex:declaration")))continue;
           
           // Assumes every ticker whose type is "mimedex:declaration" resolves to a
           // TileEntityDeclarationBlock. It also assumes CustomName is set.
           TileEntityDeclarationBlock type = (TileEntityDeclarationBlock) (this.m_9236_().m_7702_(ticker.m_142689_()));
           // A block named after this unit's owner lists the players that owner declared against.
           // A block named after pl lists the players pl declared against. A match in either
           // direction returns true, so a one-sided declaration makes both sides hostile. Names
           // are compared by display name text, and an entry reading "all" in any letter case
           // matches anyone.
           if(type.CustomName.getString().equals(this.getOwner().m_7755_().getString()))
            {
               for(String player : type.FindPlayers())
               {
                   if(pl.m_7755_().getString().equals(player))return true;
                   if(player.toLowerCase().equals("all"))return true;
               }
            }
            else if(type.CustomName.getString().equals(pl.m_7755_().getString()))
            {
                for(String player : type.FindPlayers())
                {
                    if(this.getOwner().m_7755_().getString().equals(player))return true;
                    if(player.toLowerCase().equals("all"))return true;
                }    
            }
       }
       // Reached when no declaration block links the two names.
       return false;
   }
   
   /**
    * Returns a new, empty list on every call.
    */
   public ArrayList<String> GetPublicEnemies()
   {
       
       return new ArrayList<String>();
   }
   
   /**
    * reassessTameGoals is called from this constructor. A subclass override therefore runs before
    * that subclass's own field initializers.
    */
   protected EntityTrain(EntityType<? extends EntityTrain> type, Level level) {
      super(type, level);
      this.reassessTameGoals();
   }
   
   @Override
   protected void m_8097_() {
      super.m_8097_();
      this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
      this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
   }
   
   /**
    * Only used when saving, to produce the Surrender flag.
    */
   private boolean isSurrendered(){return Tactic == "DefiniteSurrender";}
   
   @Override
   public void m_7380_(CompoundTag tag) {
      super.m_7380_(tag);
      if (this.getOwnerUUID() != null) {
         tag.m_128362_("Owner", this.getOwnerUUID());
      }
      
      tag.m_128405_("ObjectiveProgress", this.ObjectiveProgress);
      tag.m_128405_("PowerLevel", this.PowerLevel);
      tag.m_128379_("isFriendlyLeader", this.isFriendlyLeader);
      tag.m_128379_("Miridium", this.MiridiumArmor);
      tag.m_128379_("Infermium", this.InfermiumArmor);
      tag.m_128379_("Forgotten", this.ForgottenArmor);
      tag.m_128379_("Endimium", this.EndimiumArmor);
      tag.m_128379_("Drops", this.doDrops);
      tag.m_128379_("canAttack", this.canAttack);
      tag.m_128379_("canMove", this.allowMove);
      tag.m_128379_("Surrender", this.isSurrendered());
      tag.m_128405_("FriendlyFacilityID", this.friendlyFacilityID);
      tag.m_128405_("FriendlyMissionID", this.missionID);
      tag.m_128405_("Technique", this.Technique);
      tag.m_128405_("SpecialLeader", this.specialLeaderID);
      tag.m_128350_("ObjectiveDirection", this.ObjectiveDirection);
      tag.m_128405_("CarrySeed", this.carrySeeds);
      tag.m_128405_("OfficerEXP", this.officer_EXP);
      tag.m_128405_("OfficerLVL", this.officer_LVL);
      tag.m_128405_("OfficerCOOL", this.officer_Cooldown);
      
      // Writes one int key per array slot, for example CarryUpgrades0 holding carryUpgrades[0].
      for(int i = 0; i < this.carryUpgrades.length; i++)tag.m_128405_("CarryUpgrades" + i, this.carryUpgrades[i]);
      
      if(this.Objective != null){tag.m_128359_("ObjectiveA", this.Objective);}
      if(this.ObjectiveTarget != null){tag.m_128365_("ObjectiveT", NbtUtils.m_129224_(this.ObjectiveTarget));}
      if(this.ObjectiveTarget2 != null){tag.m_128365_("ObjectiveT2", NbtUtils.m_129224_(this.ObjectiveTarget2));}
      if(this.CheckObjective != null){tag.m_128365_("CheckO", NbtUtils.m_129224_(this.CheckObjective));}
      if(this.CheckObjective2 != null){tag.m_128365_("CheckO2", NbtUtils.m_129224_(this.CheckObjective2));}
      if(this.ChestTarget != null){tag.m_128365_("Chest", NbtUtils.m_129224_(this.ChestTarget));}
      if(this.expeditionTarget != null){tag.m_128365_("ExpeditionTarget", NbtUtils.m_129224_(this.expeditionTarget));}
   }
   
   /**
    * Restores the state written by the save method. A key that is missing from the tag reads as 0
    * or false; for example, an absent canAttack loads as false.
    */
   @Override
   public void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      UUID uuid;
      // An Owner stored as a UUID is used directly. Otherwise the Owner string is passed to
      // OldUsersConverter, which may return null.
      if (tag.m_128403_("Owner")) {
         uuid = tag.m_128342_("Owner");
      } else {
         String s = tag.m_128461_("Owner");
         uuid = OldUsersConverter.m_11083_(this.m_20194_(), s);
      }

      // When no owner can be found, the tame flag and the owner are left as they were.
      if (uuid != null) {
         try {
            this.setOwnerUUID(uuid);
            this.setTame(true);
         } catch (Throwable throwable) {
            this.setTame(false);
         }
      }

      this.ObjectiveDirection = tag.m_128457_("ObjectiveDirection");
      this.ObjectiveProgress = tag.m_128451_("ObjectiveProgress");
      this.PowerLevel = tag.m_128451_("PowerLevel");
      this.friendlyFacilityID = tag.m_128451_("FriendlyFacilityID");
      this.missionID = tag.m_128451_("FriendlyMissionID");
      this.Technique = tag.m_128451_("Technique");
      this.specialLeaderID = tag.m_128451_("SpecialLeader");
      // A saved surrender comes back with a fresh timer of 14400 ticks, which is 12 minutes at 20
      // ticks per second, because the remaining time is not saved.
      if(tag.m_128471_("Surrender")){this.Tactic=("DefiniteSurrender"); this.TacticTimer=14400;}
      this.isFriendlyLeader = tag.m_128471_("isFriendlyLeader");
      this.MiridiumArmor = tag.m_128471_("Miridium");
      this.InfermiumArmor = tag.m_128471_("Infermium");
      this.ForgottenArmor = tag.m_128471_("Forgotten");
      this.EndimiumArmor = tag.m_128471_("Endimium");
      this.canAttack = tag.m_128471_("canAttack");
      this.allowMove = tag.m_128471_("canMove");
      this.doDrops = tag.m_128471_("Drops");    
      this.carrySeeds = tag.m_128451_("CarrySeed");
      this.officer_EXP = tag.m_128451_("OfficerEXP");
      this.officer_LVL = tag.m_128451_("OfficerLVL");
      this.officer_Cooldown = tag.m_128451_("OfficerCOOL");
            
      for(int i = 0; i < this.carryUpgrades.length; i++) this.carryUpgrades[i] = tag.m_128451_("CarryUpgrades" + i);
      
      
      
      // Only known objectives are kept; anything else is cleared
      if(tag.m_128461_("ObjectiveA") != null)
      {
         this.Objective = tag.m_128461_("ObjectiveA");
         this.ObjectiveSet = 0;
         
         // Maps the saved name to a code and then the code back to a name. Any name not listed
         // here keeps code 0 and so becomes null. Example: "Guard" gives 2 and then "Guard" again;
         // "Attack" gives 0 and then null. Codes 14 and 15 are not used.
         switch(this.Objective)
         {
             case("Point"):
             this.ObjectiveSet = 1;
             break;
             case("Guard"):
             this.ObjectiveSet = 2;
             break;
             case("Patrol"):
             this.ObjectiveSet = 3;
             break;
             case("Follow"):
             this.ObjectiveSet = 4;
             break;
             case("Tunnel"):
             this.ObjectiveSet = 5;
             break;
             case("TunnelUp"):
             this.ObjectiveSet = 6;
             break;
             case("Path"):
             this.ObjectiveSet = 7;
             break;
             case("Wall"):
             this.ObjectiveSet = 8;
             break;
             case("Road"):
             this.ObjectiveSet = 9;
             break;
             case("Colony"):
             this.ObjectiveSet = 10;
             break;
             case("Alarm"):
             this.ObjectiveSet = 11;
             break;
             case("Scout"):
             this.ObjectiveSet = 12;
             break;
             case("Operate"):
             this.ObjectiveSet = 13;
             break;
             case("FacilityScout"):
             this.ObjectiveSet = 16;
             break;
             case("FacilityGroup"):
             this.ObjectiveSet = 17;
             break;
             case("Assassinate"):
             this.ObjectiveSet = 18;
             break;
             case("Snipers"):
             this.ObjectiveSet = 19;
             break;
             case("Diplomacy"):
             this.ObjectiveSet = 20;
             break;
             case("Engineering"):
             this.ObjectiveSet = 21;
             break;
         }
         if(this.ObjectiveSet > 0)
         {
             switch(this.ObjectiveSet)
             {
                 case(1):
                 this.Objective = "Point";
                 break;
                 case(2):
                 this.Objective = "Guard";
                 break;
                 case(3):
                 this.Objective = "Patrol";
                 break;
                 case(4):
                 this.Objective = "Follow";
                 break;
                 case(5):
                 this.Objective = "Tunnel";
                 break;
                 case(6):
                 this.Objective = "TunnelUp";
                 break;
                 case(7):
                 this.Objective = "Path";
                 break;
                 case(8):
                 this.Objective = "Wall";
                 break;
                 case(9):
                 this.Objective = "Road";
                 break;
                 case(10):
                 this.Objective = "Colony";
                 break;
                 case(11):
                 this.Objective = "Alarm";
                 break;
                 case(12):
                 this.Objective = "Scout";
                 break;
                 case(13):
                 this.Objective = "Operate";
                 break;
                 case(16):
                 this.Objective = "FacilityScout";
                 break;
                 case(17):
                 this.Objective = "FacilityGroup";
                 break;
                 case(18):
                 this.Objective = "Assassinate";
                 break;
                 case(19):
                 this.Objective = "Snipers";
                 break;
                 case(20):
                 this.Objective = "Diplomacy";
                 break;
                 case(21):
                 this.Objective = "Engineering";
                 // Engineering also adds MiEngineeringGoal to the goal selector at priority 7; the
                 // cast needs this unit to be an EntityMi.
                 this.f_21345_.m_25352_(7, new MiEngineeringGoal((EntityMi)this));
                 break;
             }
             
             // Clears the temporary code so that it holds no value after loading.
             this.ObjectiveSet = 0;
         }
         else this.Objective = null;
      }
      else this.Objective = null;
      
      // Each target is set to null when its key is missing, so values from before the load are not
      // kept.
      if(tag.m_128441_("ObjectiveT"))this.ObjectiveTarget = NbtUtils.m_129239_(tag.m_128469_("ObjectiveT"));
      else this.ObjectiveTarget = null;
      if(tag.m_128441_("ObjectiveT2"))this.ObjectiveTarget2 = NbtUtils.m_129239_(tag.m_128469_("ObjectiveT2"));
      else this.ObjectiveTarget2 = null;
      if(tag.m_128441_("CheckO"))this.CheckObjective = NbtUtils.m_129239_(tag.m_128469_("CheckO"));
      else this.CheckObjective = null;
      if(tag.m_128441_("CheckO2"))this.CheckObjective2 = NbtUtils.m_129239_(tag.m_128469_("CheckO2"));
      else this.CheckObjective2 = null;
      if(tag.m_128441_("Chest"))this.ChestTarget = NbtUtils.m_129239_(tag.m_128469_("Chest"));
      else this.ChestTarget = null;
      // Unlike the targets above, expeditionTarget keeps its current value when the key is
      // missing.
      if(tag.m_128441_("ExpeditionTarget"))this.expeditionTarget = NbtUtils.m_129239_(tag.m_128469_("ExpeditionTarget"));
   }
   
   /**
    * Returns false for every player.
    */
   public boolean m_6573_(Player player) {
      return false;
   }
   
   /**
    * Spawns seven particles at random points around the body. Each velocity component is a
    * gaussian sample times 0.02, so the particles drift only slightly.
    */
   @OnlyIn(Dist.CLIENT)
   protected void spawnTamingParticles(boolean tamed) {
      for(int i = 0; i < 7; ++i) {
         double d0 = this.f_19796_.m_188583_() * 0.02D;
         double d1 = this.f_19796_.m_188583_() * 0.02D;
         double d2 = this.f_19796_.m_188583_() * 0.02D;
         this.f_19853_.m_7106_(ParticleTypes.f_123750_, m_20208_(1.0D), this.m_20187_() + 0.5D, this.m_20262_(1.0D), d0, d1, d2);
      }
   
   }
   
   /**
    * Acts only when both stacks are non-empty and the player holds a shield. The chance is 0.25
    * plus 0.05 per level that EnchantmentHelper returns for this unit; for example, level 2 gives
    * 0.35. On success the shield gets a 100-tick cooldown and entity event 30 is broadcast for the
    * player.
    */
   protected void m_21424_(Player player, ItemStack mobItem, ItemStack playerItem) {
      if (!mobItem.m_41619_() && !playerItem.m_41619_()) {
         Item item = playerItem.m_41720_();
         if (item == Items.f_42740_) {
            float f = 0.25F + (float)EnchantmentHelper.m_44926_(this) * 0.05F;
            if (this.f_19796_.m_188501_() < f) {
               player.m_36335_().m_41524_(Items.f_42740_, 100);
               
               this.f_19853_.m_7605_(player, (byte)30);
            }
         }
      }
   }
   
   @Override
   @OnlyIn(Dist.CLIENT)
   public void m_7822_(byte id) {
      // Event 7 and event 6 both show the particles; every other id is handled by the parent
      // class.
      if (id == 7) {
         this.spawnTamingParticles(true);
      } else if (id == 6) {
         this.spawnTamingParticles(false);
      } else {
         super.m_7822_(id);
      }
   
   }	
   
   public boolean isTame() {
      // Tests bit value 4 of the synced flag byte.
      return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 4) != 0;
      }
   
   
   public void setTame(boolean tame) {
      byte b0 = this.f_19804_.m_135370_(DATA_FLAGS_ID);
      if (tame) {
         this.f_19804_.m_135381_(DATA_FLAGS_ID, (byte)(b0 | 4));
      } else {
         // -5 is the byte 11111011, so the mask clears only the tame bit and keeps all the others.
         this.f_19804_.m_135381_(DATA_FLAGS_ID, (byte)(b0 & -5));
      }

      // Runs after every change, so subclass goals follow the new tame state.
      this.reassessTameGoals();
   }

   /**
    * Empty here; subclasses override it to adjust goals. It is called from the constructor and
    * from setTame.
    */
   protected void reassessTameGoals() {}
   
   @Nullable
   public UUID getOwnerUUID() {
      return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
   }
   
   public void setOwnerUUID(@Nullable UUID uuid) {
      this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(uuid));
   }
   
   /**
    * Sets the tame flag first and then the owner; both values are synced to clients.
    */
   public void tame(Player player) {
      this.setTame(true);
      this.setOwnerUUID(player.m_20148_());
   }

   public void tame(UUID owner) {
      this.setTame(true);
      this.setOwnerUUID(owner);
   }
   
   /**
    * Looks up a player with this UUID in the current level on every call, so an owner who is
    * offline or in another level gives null even though getOwnerUUID still returns the UUID.
    */
   @Nullable
   public LivingEntity getOwner() {
      try {
         UUID uuid = this.getOwnerUUID();
         return uuid == null ? null : this.f_19853_.m_46003_(uuid);
      } catch (IllegalArgumentException illegalargumentexception) {
         return null;
      }
   }
   
   @Override
   public boolean m_6779_(LivingEntity target) {
      if (this.isOwnedBy(target)) {
         return false;
      } else {
         return super.m_6779_(target);
      }
   }

   /**
    * Compares with the resolved owner. When no owner can be resolved, that value is null, so a
    * null argument then returns true.
    */
   public boolean isOwnedBy(LivingEntity entity) {
      return entity == this.getOwner();
   }
   
   /**
    * Returns true for any target and owner.
    */
   public boolean wantsToAttack(LivingEntity target, LivingEntity owner) {
      return true;
   }
   
   public boolean m_6935_(Player player) {
      return false;
   }
   
   @Override
   public Team m_5647_() {
      if (this.isTame()) {
         LivingEntity livingentity = this.getOwner();
         if (livingentity != null) {
            return livingentity.m_5647_();
         }
      }

      return super.m_5647_();
   }

   @Override
   public boolean m_7307_(Entity entity) {
      if (this.isTame()) {
         LivingEntity livingentity = this.getOwner();
         if (entity == livingentity) {
            return true;
         }

         if (livingentity != null) {
            return livingentity.m_7307_(entity);
         }
      }

      return super.m_7307_(entity);
   }
   
   @Override
   public void m_6667_(DamageSource source) {
      if (!this.f_19853_.f_46443_ && this.f_19853_.m_46469_().m_46207_(GameRules.f_46142_) && this.getOwner() instanceof ServerPlayer && !(this instanceof EntityBombimi) && !(this instanceof EntityTorpimi)) {
         this.getOwner().m_213846_(this.m_21231_().m_19293_());
      }
      
      super.m_6667_(source);
   }
   
   //—————————————————————————————————————————————————————————————————————————————————————————MI Spawning—————————————————————————————————————————————————————
   public boolean spawnUnit(EntityType<?> Type, String Objective, String Weapon, Level level, BlockPos position, boolean commands)
   {
       EntityPatrollus spawned = (EntityPatrollus) Type.m_20615_(level);
          if (spawned != null)
          {
            spawned.MissionType = "Structure";
            spawned.Ammo = 0;
            spawned.Weapon = Weapon;
            spawned.Objective = Objective;
            spawned.ObjectiveTarget = position.m_7495_(); 
            spawned.m_6034_(((double)position.m_123341_() + 0.5), position.m_123342_(), (double)position.m_123343_() + 0.5);
            spawned.m_6518_((ServerLevel)level, level.m_6436_(position), MobSpawnType.STRUCTURE, (SpawnGroupData)null, (CompoundTag)null);
            
            level.m_7967_(spawned);
            return true;
          }
          return false;
   }
   /**
    * Creates an EntityMi that copies this unit's mission type, power level, colour and owner, and
    * is placed at the centre of the given block. Returns the new unit, or null when the type
    * yields no entity.
    */
   public EntityMi spawnMiTarget(EntityType<?> Type, String Objective, String Weapon, Level level, BlockPos position, boolean commands)
   {
       EntityMi spawned = (EntityMi)Type.m_20615_(level);
          if (spawned != null)
          {
              spawned.MissionType = ((EntityMi)this).MissionType;
              spawned.Ammo = 0;
              spawned.PowerLevel = this.PowerLevel;
              spawned.Weapon = Weapon;
              spawned.Objective = Objective;
              spawned.ObjectiveTarget = position.m_7495_();
              spawned.setColor(((EntityMi)this).getColor());
              if(this.isTame())spawned.tame(this.getOwnerUUID());
              spawned.m_6034_(((double)position.m_123341_() + 0.5), position.m_123342_(), (double)position.m_123343_() + 0.5);
              // Spawn finalization runs only when this unit is on the server; on a client the
              // entity is still added without it.
              if(!this.f_19853_.m_5776_()) spawned.m_6518_((ServerLevel)level, level.m_6436_(position), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
              level.m_7967_(spawned);
              
            // Equipment is applied after the entity has been added to the level.
            spawned.equipSelf();
            return spawned;
          }
          return null;
   }
   /**
    * Differs from spawnMiTarget: PowerLevel is not copied, spawn finalization always runs, and
    * only the Miridium and Endimium armour flags of this unit are passed on, before the entity is
    * added.
    */
   public EntityMi spawnMiTargetNoChampion(EntityType<?> Type, String Objective, String Weapon, Level level, BlockPos position, boolean commands)
   {
       EntityMi spawned = (EntityMi)Type.m_20615_(level);
          if (spawned != null)
          {
              spawned.MissionType = ((EntityMi)this).MissionType;
              spawned.Ammo = 0;
              spawned.Weapon = Weapon;
              spawned.Objective = Objective;
              spawned.ObjectiveTarget = position.m_7495_();
              spawned.setColor(((EntityMi)this).getColor());
              if(this.isTame())spawned.tame(this.getOwnerUUID());
              spawned.m_6034_(((double)position.m_123341_() + 0.5), position.m_123342_(), (double)position.m_123343_() + 0.5);
              spawned.m_6518_((ServerLevel)level, level.m_6436_(position), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
              
              if(this.MiridiumArmor)spawned.equipMiridium();
              if(this.EndimiumArmor)spawned.equipEndimium();
              
              
              level.m_7967_(spawned);
            return spawned;
          }
          return null;
   }
   /**
    * Places the entity at the exact vector with no centring. It is finalized as a structure spawn
    * and given to the spawner's owner when the spawner is tame and its owner resolves.
    */
   public EntityMi spawnMiProjectile(EntityType<?> Type, Level level, Vec3 position, EntityMi spawner)
   {
       EntityMi spawned = (EntityMi)Type.m_20615_(level);
          if (spawned != null)
          {
              spawned.m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
              spawned.m_6518_((ServerLevel)level, level.m_6436_(spawned.m_20183_()), MobSpawnType.STRUCTURE, (SpawnGroupData)null, (CompoundTag)null);
              if(spawner.isTame() && spawner.getOwner() != null)
                  {spawned.tame((Player)spawner.getOwner());}
              level.m_7967_(spawned);
              return spawned;
          }
          return null;
   }
   
   /**
    * Creates a mount at this unit's block corner, with no +0.5 offset, and copies this unit's
    * mission, power level, objective, target, direction and colour. The mount is added to the
    * level, then this unit rides it, then the mount gets this unit's owner when this unit is tame.
    */
   public EntityMi spawnMount(EntityType<?> Type, Level level, boolean commands)
   {
        EntityMi self = (EntityMi) this;
   
         BlockPos position = self.m_20183_();
   
        EntityMi spawned = (EntityMi)Type.m_20615_(level);
              if (spawned != null)
              {
                  spawned.MissionType = self.MissionType;
                  spawned.Ammo = 0;
                  spawned.PowerLevel = self.PowerLevel;
                  spawned.Objective = self.Objective;
                  spawned.ObjectiveTarget = self.ObjectiveTarget;
                  spawned.ObjectiveDirection = self.ObjectiveDirection;
                  spawned.setColor(self.getColor());
                  spawned.m_6034_(((double)position.m_123341_()), position.m_123342_(), (double)position.m_123343_());
                  spawned.m_6518_((ServerLevel)level, level.m_6436_(position), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
                  level.m_7967_(spawned);
                  self.m_20329_(spawned);
                  if(self.isTame())
                  {
                      spawned.tame(self.getOwnerUUID());
                  }
                return spawned;
              }
         return null;
   }
   
   /**
    * The reverse of spawnMount: the new entity rides this unit. A plane is set to the
    * FighterSquadron mission and to not flying, and becomes patrol leader when leader is true.
    * Returns false only when the type yields no entity.
    */
   public boolean spawnTurret(EntityType<?> Type, Level level, boolean leader){
        EntityPatrollus self = (EntityPatrollus) this;
   
         BlockPos position = self.m_20183_();

        EntityPatrollus spawned = (EntityPatrollus)Type.m_20615_(level);
              if (spawned != null)
              {
                  spawned.MissionType = self.MissionType;
                  if(spawned instanceof EntityPlane)
                  {
                      spawned.MissionType = "FighterSquadron";
                      ((EntityPlane)spawned).Flying = false;
                      if(leader)spawned.setPatrolLeader(true);
                  }
                  spawned.PowerLevel = self.PowerLevel;
                  spawned.m_6034_(((double)position.m_123341_()), position.m_123342_(), (double)position.m_123343_());
                  spawned.m_6518_((ServerLevel)level, level.m_6436_(position), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
                  spawned.m_20329_(self);
                  
                  level.m_7967_(spawned);
                return true;
              }
         return false;
   }
   
   public boolean spawnTurretWithConfiguration(int Config, Level level){
        EntityType<?> Type = ModEntities.TONK_TURRET.get();
        // Config 1 to 4 picks a turret variant; any other value, including 0, keeps the default
        // TONK_TURRET. Example: 3 gives the flamethrower turret.
        switch(Config)
        {
            case(1):
            Type = ModEntities.TONK_TURRET_AP.get();
            break;
            case(2):
            Type = ModEntities.TONK_TURRET_MORTAR.get();
            break;
            case(3):
            Type = ModEntities.TONK_TURRET_FLAMETHROWER.get();
            break;
            case(4):
            Type = ModEntities.TONK_TURRET_AUTOCANNON.get();
            break;
        }
        // Whatever type is picked must create an EntityTonkTurret, and this unit must be an
        // EntityPatrollus; the new turret then rides this unit.
        EntityPatrollus self = (EntityPatrollus) this;
   
         BlockPos position = self.m_20183_();

        EntityTonkTurret spawned = (EntityTonkTurret)Type.m_20615_(level);
              if (spawned != null)
              {
                  spawned.MissionType = self.MissionType;
                  spawned.PowerLevel = self.PowerLevel;
                  spawned.m_6034_(((double)position.m_123341_()), position.m_123342_(), (double)position.m_123343_());
                  spawned.m_6518_((ServerLevel)level, level.m_6436_(position), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
                  spawned.m_20329_(self);
                  
                  level.m_7967_(spawned);
                return true;
              }
         return false;
   }
   
   /**
    * The Objective argument becomes the new unit's Tactic and position its TacticPos, with mission
    * type Scout.
    */
   public boolean spawnReinforces(EntityType<?> Type, String Objective, String Weapon, Level level, BlockPos position, boolean commands)
   {
       EntityPatrollus spawned = (EntityPatrollus) Type.m_20615_(level);
      if (spawned != null)
      {
        spawned.MissionType = "Scout";
        spawned.Ammo = 0;
        spawned.Weapon = Weapon;
        spawned.Tactic = Objective;
        spawned.TacticPos = position; 
        spawned.m_6034_(((double)position.m_123341_() + 0.5), position.m_123342_(), (double)position.m_123343_() + 0.5);
        // ForgeHooks returns -1 when spawning is denied, and then the unit is dropped before it is
        // finalized or added.
        if (ForgeHooks.canEntitySpawn(spawned, level, position.m_123341_(), position.m_123342_(), position.m_123343_(), null, MobSpawnType.STRUCTURE) == -1){
            return false;
        }
        spawned.m_6518_((ServerLevel)level, level.m_6436_(position), MobSpawnType.STRUCTURE, (SpawnGroupData)null, (CompoundTag)null);
        
        level.m_7967_(spawned);
        return true;
      }
      return false;
   }
   
   //—————————————————————————————————————————————————————————————————————Config Facilitation————————————————————————————————————————————————————————————
   public SoundSource m_5720_() {
      // Tame units play their sounds on the neutral channel, wild ones on the hostile channel.
      return this.isTame() ? SoundSource.NEUTRAL : SoundSource.HOSTILE;
   }
   
   protected boolean isInFriendlyAttackConfig(LivingEntity ent)
   {
       // Matches the entity type's toString text against the configured lists. The lists must
       // therefore hold that exact form, and the config value must really be an ArrayList or reading
       // it fails.
       return(MiCon.ALLY_MI_HOSTILES.get().contains(ent.m_6095_().toString()));
   }
   
   protected boolean isInFriendlyFriendConfig(LivingEntity ent)
   {
       // Same exact text match against the ALLY_MI_FRIENDS list.
       String str = ent.m_6095_().toString();
       return(MiCon.ALLY_MI_FRIENDS.get().contains(str));
   }
   
   protected boolean isInAttackConfig(LivingEntity ent)
   {
       // Same exact text match, here against MI_HOSTILES, and in isInFriendConfig against
       // MI_FRIENDS.
       return(MiCon.MI_HOSTILES.get().contains(ent.m_6095_().toString()));
   }
   
   protected boolean isInFriendConfig(LivingEntity ent)
   {
       return(MiCon.MI_FRIENDS.get().contains(ent.m_6095_().toString()));
   }
   
   
}
