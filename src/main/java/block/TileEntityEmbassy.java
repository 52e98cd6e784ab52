/*
 * Runs an embassy block that, on a fixed tick interval and only while flagged as staffed, tracks a
 * 0-900 standing value and drives nearby diplomat mobs by setting the first one's objective
 * progress code. Standing crossing a high or low threshold, a pending exchange running out, or the
 * idle counter passing its target each picks a code. An exchange of kind 4 instead spawns an
 * attacking party above the stored exchange target, sized by powerLevel, difficulty and nearby
 * players. getStaff supplies the diplomats for every step, and the counters survive reloads
 * through the tag write and read methods.
 */
package block;

import com.mimedex.MiCon;

import entities.EntityMi;
import entities.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class TileEntityEmbassy extends BlockEntity {
	/**
	 * serverTick clamps this to 0..900 after any gain; the thresholds 25, 50 and 600 decide which
	 * events can fire.
	 */
	public double pri = 50; // 0-900
	public boolean isStaffed = false;
	public boolean gainPri = false;
	public int savePhase = 1;
	public int idleTime = 250;
	public int exchangeTime = 0;
	public BlockPos exchangeTarget;
	/**
	 * Only kinds 1 and 4 do anything when exchangeTime runs out; any other kind is simply cleared.
	 */
	public int exchange = 0;// 4=attackers arrive
	public int truceTime = 0;
	public int powerLevel = 0;
	public int stronk = 0;
	/**
	 * Starts at 1, becomes 2 after the high announcement and 0 after the low one, so each
	 * announcement fires once until the opposite one has happened.
	 */
	private int announceSide = 1;
	public int idleTarget = 450;
	public TileEntityEmbassy(BlockPos pos,BlockState state) {
        super(ModTileEntities.EMBASSY.get(), pos, state);
	}
	   public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityEmbassy e) {
		   //acts every 200 ticks (10s)
		   long time = 0;
		   time = lev.m_46467_();
		   // The flag is cleared a few lines down, so a later pass only acts once something sets
		   // isStaffed again.
		   if (time % 200L != 0L ||!e.isStaffed) return;//clock mechanism
		   RandomSource rr = lev.m_213780_();
		   e.idleTime++;
		   e.isStaffed = false;
		   if(e.gainPri) {
	   			   e.gainPri = false;
			   e.pri += MiCon.MI_DIPLOMACY_CHARISMA.get();
		   }
		   if(e.pri > 900) e.pri = 900;
		   if(e.pri < 0) e.pri = 0;
		   // Standing above 600 announces once, takes 30 off the idle counter and gives the first
		   // diplomat code 8.
		   if(e.pri > 600 && e.announceSide < 2) {
			   List<EntityMi> staff = e.getStaff();
			   if(e.staffTrue(staff)) {
				   e.announceSide = 2;
			   	   e.idleTime -= 30;
			   	   EntityMi mi = staff.get(0);
			   	   mi.ObjectiveProgress = 8;
			   }
		   }
		   // Standing below 25 does the same with code 10.
		   if(e.pri < 25 && e.announceSide > 0) {
			   List<EntityMi> staff = e.getStaff();
			   if(!staff.isEmpty()) {
				   e.announceSide = 0;
			   	   e.idleTime -= 30;
			   	   EntityMi mi = staff.get(0);
			   	   mi.ObjectiveProgress = 10;
			   }
		   }
		   if(e.exchange > 0) {
			   e.exchangeTime--;
			   if(e.exchangeTime < 1) {
				   List<EntityMi> staff = e.getStaff();
				   // Returning here leaves the exchange pending with exchangeTime already below 1,
				   // so it fires on the next staffed pass; the truce and idle steps are skipped
				   // for this pass.
				   if(!e.staffTrue(staff)) return;
				   EntityMi mi = staff.get(0);
				switch(e.exchange) {
					case 1: mi.ObjectiveProgress = 7;
							// Caps the idle counter so an idle event stays at least 15 passes
							// away; with idleTarget 450, an idleTime of 440 drops to 435.
							if(e.idleTime > e.idleTarget - 15) e.idleTime = e.idleTarget - 15;
							break;
					case 4: e.spawnAttackers();
							break;
					default:
							break;
				}
				e.exchange = 0;
				e.exchangeTime = 0;
				e.exchangeTarget = null;
			   }
		   }
		   if(e.truceTime > 0) {
			   e.truceTime--;
		   }
		   // Needs the counter past idleTarget and then a one-in-eight draw each pass, so the
		   // event usually comes some passes late; firing resets the counter to 0.
		   if(e.pri > 50 && e.idleTime > e.idleTarget) {//idle event (and pri not in danger)
			    List<EntityMi> staff = e.getStaff();
				if(rr.m_188503_(8) == 0 && e.staffTrue(staff)) {
					   EntityMi mi = staff.get(0);
					   mi.ObjectiveProgress = 5;
					   e.idleTime = 0;
				}
			}
	   }
	   /**
	    * True only for a non-null, non-empty list, which makes staff.get(0) valid.
	    */
	   private boolean staffTrue(List<EntityMi> staff) {
		   if(staff == null) return false;
		   if(staff.isEmpty()) return false;
		   return true;
	   }
	   protected void print(String p){
		   }
	   /**
	    * Sets idleTime to 50 rather than reducing it, which delays the next idle event more than
	    * the other announcements do.
	    */
	   public void announceArmy() {
		   List<EntityMi> staff = getStaff();
		   if(this.staffTrue(staff)) {
			   EntityMi mi = staff.get(0);
			   this.idleTime= 50;
			   mi.ObjectiveProgress = 12;
		   }
	   }
	   public void announceColony() {
		   List<EntityMi> staff = getStaff();
			   if(this.staffTrue(staff)) {
				   EntityMi mi = staff.get(0);
				   this.idleTime-= 30;
				   mi.ObjectiveProgress = 14;
			   }   
		   }
	   /**
	    * Searches a box reaching 12 blocks out and 8 up or down from the block.
	    */
	   private List<EntityMi> getStaff() {
		   	Level lev = f_58857_;		
		   	
			int x = this.f_58858_.m_123341_(); //getX()
			int y = this.f_58858_.m_123342_();
			int z = this.f_58858_.m_123343_();
			AABB area = (new AABB(x, y, z, x + 1, y + 1, z + 1)).m_82377_(12.0D, 8.0D, 12.0D);
			
			List<EntityMi> list = lev.m_45976_(EntityMi.class, area);
			List<EntityMi> list2 = lev.m_45976_(EntityMi.class, area);
			for(EntityMi mi : list2) {
				// Matches on x and z only, so a diplomat whose target lies above or below this
				// block still counts.
				if(mi.MissionType == "Diplomacy" && mi.ObjectiveTarget.m_123341_() == m_58899_().m_123341_() 
						&& mi.ObjectiveTarget.m_123343_() == m_58899_().m_123343_() 
						&& mi.ObjectiveProgress == 4) continue;//keep diplomats assigned to this embassy
				list.remove(mi);
			}
			if(list.isEmpty()) return new ArrayList<EntityMi>();
			return list;
	   }
	  
	  private void spawnAttackers() {
		  //spawns a hunting party around the exchange target
		   Level lev = f_58857_;
		   RandomSource rr = lev.f_46441_;
		   // Worked example: powerLevel 2 gives 180; on normal difficulty with 2 nearby players
		   // diff is 1.0 × (0.7 + 0.6) = 1.3, so pts = 234. More than 3 players doubles diff
		   // instead.
		   int pts = 140 + powerLevel * 20;
		   float diff = .8f; //overall difficulty
		   if(lev.m_46791_() == Difficulty.NORMAL) diff = 1.0f;
		   else if(lev.m_46791_() == Difficulty.HARD) diff = 1.2f;
		   if(this.nearbyPlayers().size() > 3) {
			   diff *= 2.0f;
		   } else {
			   diff *= 0.7f + nearbyPlayers().size() * .3f;
		   }
		   pts =  Math.round(diff * pts);
		   int summon = 0;
		   BlockPos surface = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING, exchangeTarget);
			  // The leader is always spawned first and costs no points.
			  this.spawnMiExpedition(ModEntities.MI.get(),"Leader", surface);
		   // A draw of 0-34 picks the unit: 0-19 spear (14-19 become miridium spears above
		   // powerLevel 3), 20-26 bow, 27-28 gem, 29-30 commando, 31-32 and 33-34 the other two
		   // types. Costs of 15, 25 or 45 can push pts to zero or below, which ends the loop.
		   while(pts > 15) {
			   summon = rr.m_188503_(35);
			   if(summon < 20) {
				   if(summon > 13 && powerLevel > 3) {
					   this.spawnMiExpedition(ModEntities.MI.get(),"SpearMiridium", surface);
				   } else this.spawnMiExpedition(ModEntities.MI.get(),"Spear", surface);
				   pts -= 15;
			   } else if(summon < 27) {
				   this.spawnMiExpedition(ModEntities.MI.get(),"Bow", surface);
				   pts -= 15;
			   } else if(summon < 29) {
				   this.spawnMiExpedition(ModEntities.MI.get(),"Gem", surface);
				   pts -= 25;
			   } else if(summon < 31) {
				   this.spawnMiExpedition(ModEntities.COMMANDO.get(),"Bow", surface);
				   pts -= 25;
			   }
			   else if(summon < 33) {
				   this.spawnMiExpedition(ModEntities.GOOB.get(),"", surface);
				   pts -= 25;
			   } else {
				   this.spawnMiExpedition(ModEntities.TONK.get(),"", surface);
				   pts -= 45;
			   }
		   }
	  }
	   private List<Player> nearbyPlayers() {
		   	Level lev = f_58857_;		
			int x = this.exchangeTarget.m_123341_();
			int y = this.exchangeTarget.m_123342_();
			int z = this.exchangeTarget.m_123343_();
			AABB area = (new AABB(x, y, z, x + 1, y + 1, z + 1)).m_82377_(64.0D, 32.0D, 64.0D);
			return lev.m_45976_(Player.class, area);
	   }
	  //spawns mi at surface, scattered around point. Only used when attacking player presence
	  private boolean spawnMiExpedition(EntityType<?> e, String weapon, BlockPos point) {
		   Level lev = f_58857_;
		   EntityMi mi = (EntityMi) e.m_20615_(lev);
		   RandomSource rr = lev.f_46441_;
		   // Scatters up to 8 blocks either way on x and z and starts 25 blocks above the surface
		   // point.
		   BlockPos targetPos = point.m_7918_(rr.m_188503_(17) - 8, 25, rr.m_188503_(17) - 8);
		   // Climbs one block at a time while the material test holds, so the mob is placed above
		   // that block, centred on it.
		   while (lev.m_8055_(targetPos).m_60767_().m_76337_()) {
				targetPos = targetPos.m_7494_();
			}
		   mi.m_7678_((double)targetPos.m_123341_() + 0.5D, (double)targetPos.m_123342_(), (double)targetPos.m_123343_() + 0.5D
				   , 0.0F, 0.0F);
		   ((ServerLevel)lev).m_47205_(mi);
		   // The leader marker becomes a spear carrier flagged as patrol leader with Greeting set.
		   if(weapon == "Leader") {
			   mi.Weapon = "Spear";
			   mi.setPatrolLeader(true);
			   mi.Greeting = true;
		   } else {
			   mi.Weapon = weapon;
		   }
		   mi.MissionType = "Hunt";
		   mi.Tactic = "Descend";
		   mi.TacticPos = this.exchangeTarget;
		   mi.Ammo = 5;
		   mi.PowerLevel = this.powerLevel;
		   mi.m_6518_((ServerLevel)lev, lev.m_6436_(this.m_58899_()), MobSpawnType.STRUCTURE, null, null);
		   mi.m_21373_();
		   return true;
	   }
  /**
   * isStaffed, gainPri, stronk and idleTarget are not written, so after a reload they take their
   * field defaults.
   */
  public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128347_("Pri", this.pri);
        tag.m_128405_("idleTime", this.idleTime);
        tag.m_128405_("truceTime", this.truceTime);
        tag.m_128405_("exchangeTime", this.exchangeTime);
        tag.m_128405_("exchange", this.exchange);
        tag.m_128405_("pow", this.powerLevel);
        tag.m_128405_("announce", this.announceSide);
        tag.m_128405_("Opel", this.savePhase);
        if(this.exchangeTarget != null) tag.m_128365_("exchangeTarget", NbtUtils.m_129224_(this.exchangeTarget));
    }

    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.pri = tag.m_128459_("Pri");
        this.idleTime = tag.m_128451_("idleTime");
        this.truceTime = tag.m_128451_("truceTime");
        this.exchangeTime = tag.m_128451_("exchangeTime");
        this.exchange = tag.m_128451_("exchange");
        this.powerLevel = tag.m_128451_("pow");
        this.announceSide = tag.m_128451_("announce");
        this.savePhase = tag.m_128451_("Opel");
        this.exchangeTarget = NbtUtils.m_129239_(tag.m_128469_("exchangeTarget"));
        this.m_6596_();
    }
    /**
     * Only reports a truce while the flag is set, so between passes it depends on when isStaffed
     * was last set.
     */
    public boolean isTruce() {
    	if(!this.isStaffed) return false;//not active
    	return this.truceTime > 0;
    }
}
