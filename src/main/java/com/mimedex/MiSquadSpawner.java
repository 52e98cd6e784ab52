/*
 * Runs the timed raiding-party spawner for one server level. A caller invokes tick(ServerLevel)
 * each update and time() between calls: time() counts both countdowns down and clears the run
 * flags, and tick() runs mi() or check() once their countdown reaches zero. mi() filters and
 * groups players, then picks a mission table. spawnWave() turns that table into a spawn point and
 * a points budget, then buys units from a weighted table until the budget is spent. The methods
 * pass state through shared instance fields (Power, Phase, Mission, MissionDest, LocationID and
 * the weight lists), so the weight table must be cleared and refilled before every getMi() draw.
 */
package com.mimedex;

import block.ModBlocks;
import block.TileEntityCore;
import block.TileEntityEmbassy;
import block.TileEntityLastAltar;

import com.mojang.logging.LogUtils;

import entities.EntityGoob;
import entities.EntityMi;
import entities.ModEntities;

import item.ItemSummoner;
import item.ItemTubianWard;
import item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.Tags;

import org.slf4j.Logger;

public class MiSquadSpawner {

	private static final Logger LOGGER = LogUtils.getLogger();
	
	/**
	 * tick is the countdown to the next mission attempt and check is the countdown to the next
	 * check() pass; only time() decrements them, and each trigger fires once it drops below 1.
	 */
	private int tick = 0, check = 0;
	/**
	 * The first tick() call only runs init() and returns, so the spawner does no work on that
	 * update.
	 */
	private boolean hasInit = false;
	
	private boolean voidSpawn = false;

	//Mis Squad Spawning
	private int Points = 0;
	
	/**
	 * Power ends up in 0..5: setPower derives 0..3 from level age, or forces 4 or 5 in Phase 2 or
	 * 3, and check() may raise it from embassies or set it from a summoner item. Phase is 1, 2 or
	 * 3 once setPhase has run; it starts at 0.
	 */
	private int Power = 0, Phase = 0;
	/**
	 * Number of players grouped around the current target, 1..5, set by mi() before each spawnWave
	 * call and used to scale wave size; summoner waves reuse whatever value the last mi() left
	 * here.
	 */
	private int PlayersArea = 1;
	
	/**
	 * When above zero this replaces the next randomly drawn mission table in mi() and is then
	 * cleared; case 4 sets it to 5.
	 */
	private int nextMissionID;
	/**
	 * Engineer facility variant chosen for mission 18 and copied into each spawned unit's
	 * friendlyFacilityID; spawnWave resets it to 0 at the start of every wave.
	 */
	private int nextSpawnVariant;
	

	//effeciently spawning

	private boolean executeTicks, executeChecks;

	/**
	 * Mission label for the current wave, set by the mission switch in spawnWave and written into
	 * every spawned unit's MissionType.
	 */
	private String Mission;
	
	/**
	 * When null, the leader picks its own patrol target in spawnMi; Hunter, Air Raid, Message,
	 * Huntist and the build missions set it.
	 */
	private BlockPos MissionDest; //Secondary Objective
	/**
	 * TargetObjective and TargetLocation are reset and then set per mission by setExtraParameters,
	 * and every unit of the wave receives them.
	 */
	private String TargetObjective;
	private BlockPos TargetLocation;
	
	/**
	 * Only mission 13 sets this (to 1..3). It is zeroed after each unit in the spawn loop, so only
	 * the first leader of the wave receives a nonzero value.
	 */
	private int TargetTechnique;
	/**
	 * A rotation value taken from a Direction in setExtraParameters for mission 6; every other
	 * mission leaves it at 0.
	 */
	private float TargetDirection;
	
	/**
	 * MissionID is the mission number chosen in spawnWave; findSpawn reads it, so it is assigned
	 * before any spawn search. SelectedMissionType 0 means mi() must draw a new mission table;
	 * tick() resets it to 0 whenever the mission countdown runs out.
	 */
	private int MissionID = 0, SelectedMissionType = 0;
	
	/**
	 * Biome categories for the spawn point; one point can fall into several at once.
	 */
	private enum LocationTypes{
		FOREST, DESERT, SNOWY, MOUNTAIN, END
	};
	/**
	 * Rebuilt by setLocationID from the current spawn point. spawnWave reads it for the END weight
	 * and spawnMi reads it for weapon and cosmetic changes; it is empty when the spawn point is
	 * null.
	 */
	private List<LocationTypes> LocationID = null;
				
	//Selection Weights
	private List<Integer> Mi_ID = new ArrayList<Integer>();
	/**
	 * Mi_Weights counts the entries added since the last clear, one per addWeightMi call. The same
	 * id may appear in several entries, and its chance is then the sum of their weights.
	 */
	private int Mi_Weights = 0;
	/**
	 * Start offset of each entry on the cumulative scale. For example, after adding (0,40), (1,40)
	 * and (2,20) the offsets are [0,40,80] and the total is 100.
	 */
	private List<Integer> Mi_WeightMin = new ArrayList<Integer>();
	/**
	 * Sum of all weights added since the last clear; getMi draws its roll below this value.
	 */
	private int Mi_WeightTotal = 0;
	
	/**
	 * Set to 1 in mi() when the level's dimension type reports the flag tested there; spawnWave
	 * then restricts its tables to ids 16 and 17.
	 */
	private int DimensionTypeID = 0;

	public MiSquadSpawner() {
	}

	/**
	 * Sets the first countdown through setTick, so it is divided by the spawn-rate config. It is
	 * 3000 plus a random part bounded by 3000, or bounded by 12000 once the level time counter is
	 * past 2. Phase is still 0 here, so the Phase 3 halving does not apply.
	 */
	private void init(ServerLevel lev) {
		hasInit = true;
		setTick(3000 + lev.m_213780_().m_188503_(3000));
		if(lev.m_46467_() > 2) {
			setTick(3000 + lev.m_213780_().m_188503_(12000));
		}
	
		LOGGER.info("Initializing Mi spawn...");
	}

	/**
	 * Called every update. mi() runs before check() when both are due in the same call.
	 */
	public void tick(ServerLevel lev) {
		if(!hasInit) {
			init(lev);
			return;
		}
		
		if (check < 1) {
			executeChecks = true;
		}
		// A countdown of 200 acts as the retry delay when mi() returns early; otherwise mi()
		// overwrites it through setTick. Clearing SelectedMissionType makes mi() draw a new
		// mission table.
		if (tick < 1) {
			tick = 200;
			SelectedMissionType = 0;
			executeTicks = true;
		}
		if(executeTicks) {
			mi(lev);
		}
		if(executeChecks) {
			check(lev);		
		}
	}
	
	/**
	 * Clearing the flags here means each trigger runs at most once between two time() calls.
	 * Without time() the countdowns never move and a due run repeats on every tick().
	 */
	public void time() {
		tick--;
		check--;
		executeTicks = false;
		executeChecks = false;
	}
	
	/**
	 * Set to true only by setPhase, when an altar with Tech 2 pulls Phase down from 3. check()
	 * then pushes the lower values into embassies instead of raising its own values from them.
	 */
	private boolean isLoweringPower = false;
	
	// This portion of code helps figure out the strength of Misiron and how field efficiently
	private void check(ServerLevel lev) {
		// The check countdown is reset before setPhase runs. setPhase can call check() again, and
		// in that inner pass Phase is already 2, so setPhase does not call check() a third time.
		check = 200;

		// Phase is set before Power because setPower returns the fixed 4 or 5 for Phase 2 and 3.
		setPhase(lev);
		setPower(lev);
		
		for (Player pe : lev.m_6907_()) {
			if (pe != null) {
				List<TickingBlockEntity> cols = lev.f_151512_;
				// Colonies only gain resources under the same level condition that mi() requires
				// before it spawns anything.
				if (lev.m_46461_() || lev.m_6042_().m_63967_()) {
					TileEntityCore colony = null, colonyselect = null;
					// For each player, the nearest core flagged Center whose distance value is
					// under 160000 gets +2 ResourceGain and the current Phase. A core that is
					// nearest to several players gains 2 for each of them per pass.
					double d = 160000;
					for (TickingBlockEntity p : cols) {
						if (p.m_142280_().equals("mimedex:core")) {
							colony = (TileEntityCore) lev.m_7702_(p.m_142689_());
							if (colony.Center) {
								if (pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_()) < d) {
									colonyselect = colony;
									d = pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_());
								}
							}
						}
					}
					if (colonyselect != null) {
						colonyselect.ResourceGain += 2;
						colonyselect.Phase = Phase;
					}
				}
				{
					TileEntityEmbassy emb = null, embselect = null;
					double d = 160000;
					for (TickingBlockEntity p : cols) {
						if (p.m_142280_().equals("mimedex:embassy")) {
							emb = (TileEntityEmbassy) lev.m_7702_(p.m_142689_());
							// In the raising branch every embassy is first used to lift Phase and
							// Power to at least its own values, then receives them. Embassies
							// visited earlier in the same sweep keep the older value until the
							// next player's sweep or the next check().
							if(isLoweringPower) {
								if(emb.savePhase > Phase) {
									emb.savePhase = Phase;
								}
								if(emb.powerLevel > Power) {
									emb.powerLevel = Power;
								}
							}else {
								if(emb.savePhase > Phase) {
									Phase = emb.savePhase;
								}
								if(emb.powerLevel > Power) {
									Power = emb.powerLevel;
								}
								
								emb.savePhase = Phase;
								emb.powerLevel = Power;
							}
								
							if (pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_()) < d) {
								embselect = emb;
								d = pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_());
							}
						}
					}
					// The embassy nearest to each player is flagged gainPri every pass, with no
					// time condition.
					if (embselect != null) {
						embselect.gainPri = true;
					}
				}
			}
		}
		// Players holding a summoner in the offhand trigger a wave
		for (Player pe : lev.m_6907_()) {
			// A summoner in the offhand sets Power from its Str, except that Phase 2 and 3 force 4
			// and 5, matching setPower. One item from the stack is used per check pass.
			if (pe.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof ItemSummoner){
				ItemSummoner it = (ItemSummoner)pe.m_6844_(EquipmentSlot.OFFHAND).m_41720_();
				Power = it.Str;
				if(Phase == 2) {
					Power = 4;
				}
				if(Phase == 3) {
					Power = 5;
				}
				switch(it.Summon) {
					case "Mi":
						tick = 20; //spawn imediately
						break;
					case "Scout":
						// Size is passed in as the wave-table index typ. Because force is nonzero,
						// the drawn mission is replaced, so typ only changes the size factor and
						// the water-spawn radius. Force 1 becomes mission 0 inside spawnWave.
						spawnWave(pe, lev, it.Size, 1);
						break;
					case "Explore":
						spawnWave(pe, lev, it.Size, 2);
						break;
					case "Hunt":
						spawnWave(pe, lev, it.Size, 3);
						break;
					case "Diplomacy":
						spawnWave(pe, lev, 3, 11);
						break;
					case "Build":
						// Two chances in three give the surface build (mission 4) and one in three
						// the underground build (15).
						int bs = 4;
						if(lev.m_213780_().m_188503_(3) == 0) {
							bs = 15;
						}
						spawnWave(pe, lev, it.Size, bs);
						break;
					case "Engineers":
						spawnWave(pe, lev, it.Size, 18);
						break;
				}
				
				pe.m_6844_(EquipmentSlot.OFFHAND).m_41774_(1);
			}
		}
	}
	
	/**
	 * Picks target players and a mission table, sets the next countdown, then calls spawnWave for
	 * each target. Each early return leaves the 200 retry countdown set by tick(), except the
	 * truce case.
	 */
	public void mi(ServerLevel lev) {
		RandomSource r = lev.m_213780_();
		
		if(!lev.m_46461_() && !lev.m_6042_().m_63967_()) {
			return;
		}
		if(!MiCon.MI_SPAWN.get()) {
			return;
		}
		if(!lev.m_46469_().m_46207_(GameRules.f_46124_)) {
			return;
		}
		if(MiCon.MI_DIMENSION_BLACKLIST.get().contains(lev.m_220362_().m_135782_().toString())) {
			return;
		}
		// The whitelist only restricts spawning when it has entries; an empty whitelist allows
		// every dimension that is not blacklisted.
		if(!MiCon.MI_DIMENSION_WHITELIST.get().contains(lev.m_220362_().m_135782_().toString())) {
			if(MiCon.MI_DIMENSION_WHITELIST.get().size() > 0) {
				return;
			}
		}
		setPhase(lev);

		// Plays holds players who are still candidates. Players are removed when a totem or ward
		// excludes them, or when they are grouped under another target.
		List<ServerPlayer> Plays = new ArrayList<ServerPlayer>(lev.m_6907_());
		List<Player> Targets = new ArrayList<Player>();
		List<Integer> PlaysInArea = new ArrayList<Integer>();
		
		DimensionTypeID = 0;
		if (lev.m_6042_().f_63856_()) {
			DimensionTypeID = 1;
		}
		
		LOGGER.info(lev.m_220362_().m_135782_().toString());

		for (Player pe : lev.m_6907_()) {
			if (pe != null) {
				// Players already removed as neighbours of a ward holder are skipped here, so
				// their own wards are not used up.
				if (!Plays.contains(pe)) continue;
				
				boolean cancelled = false;
				List<TickingBlockEntity> all = lev.f_151512_;
				for (TickingBlockEntity e : all) {
					if (e.m_142280_().equals("mimedex:totem")) {
						if (pe.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_()) < 4096) {
							Plays.remove(pe);
							cancelled = true;
						}
					}
					if (e.m_142280_().equals("mimedex:embassy")) {
						if (pe.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_()) < 65536) {
							// Any embassy in range that reports a truce aborts the whole attempt
							// for all players and delays the next one to 10 past that embassy's
							// truceTime.
							if(((TileEntityEmbassy)lev.m_7702_(e.m_142689_())).isTruce()) {
								tick = ((TileEntityEmbassy)lev.m_7702_(e.m_142689_())).truceTime + 10;
								return;
							}
						}
					}
				}
				if(!cancelled) {
					// Every ward-type stack in the inventory advances one stage per blocked
					// attempt: the first ward becomes the second, the second becomes the third,
					// and any other ward item becomes the used one. Players whose distance value
					// to the holder is under 100 are also spared.
					for(int i = 0; i < pe.m_150109_().m_6643_(); i++){
						ItemStack itemstack1 = pe.m_150109_().m_8020_(i);
						if(itemstack1.m_41720_() instanceof ItemTubianWard) {
							cancelled = true;
							Plays.remove(pe);
							for (Player pe2 : lev.m_6907_()) {
								if(pe2.m_20270_(pe) < 100) {
									Plays.remove(pe2);
								}
							}
							if(itemstack1.m_150930_(ModItems.TUBIAN_WARD.get())) {
								pe.m_150109_().m_6836_(i, ModItems.TUBIAN_WARD2.get().m_7968_());
							}else if(itemstack1.m_150930_(ModItems.TUBIAN_WARD2.get())) {
								pe.m_150109_().m_6836_(i, ModItems.TUBIAN_WARD3.get().m_7968_());
							}else {
								pe.m_150109_().m_6836_(i, ModItems.TUBIAN_WARD_USED.get().m_7968_());
							}
						}
					}
				}
			}
		}
		
		// Each remaining player becomes a target and absorbs nearby candidates. io counts those
		// players, the target included, because its distance to itself is 0, and it stops at 5.
		// For example, three players together give one target with io 3.
		for (Player pe : lev.m_6907_()) {
			if (pe != null && Plays.contains(pe)) {
				int io = 0;
				for (Player pe2 : lev.m_6907_()) {
					if(pe2.m_20270_(pe) < 100) {
						Plays.remove(pe2);
						if(io < 5) {
							io++;
						}
					}
				}
				Targets.add(pe);
				Plays.remove(pe);
				
				PlaysInArea.add(io);
			}
		}
		setPower(lev);
		
		clearWeightMi();

		int typ = (SelectedMissionType);

		// With no targets and no forced type, the next attempt is pushed out to 15000 plus a
		// random part bounded by 8000, before setTick scaling.
		if(Targets.isEmpty()) {
			if(typ == 0) {
				setTick(15000 + r.m_188503_(8000));
			}
			return;
		}
		
		// Worked example, Power 3 with no embassy anywhere: the entries give weights 0:40, 1:60,
		// 2:40, 3:30, 4:10 out of 180. At Power 0 only table 0 can be drawn.
		if(typ == 0) {
			addWeightMi(0, 40);
			if(Power > 0) {
				addWeightMi(1, 40);
				addWeightMi(2, 20);
			}
			if(Power > 1) {
				addWeightMi(1, 10);
				addWeightMi(2, 10);
				if(allEmbassies(lev, null).isEmpty()) {
					addWeightMi(3, 30);
				}
			}
			if(Power > 2) {
				addWeightMi(1, 10);
				addWeightMi(2, 10);
				addWeightMi(4, 10);
			}
			typ = getMi(r);
			
			// The random draw still happens, and consumes randomness, before a queued
			// nextMissionID replaces it.
			if(nextMissionID > 0) {
				typ = nextMissionID;
				nextMissionID = 0;
			}
			SelectedMissionType = typ;
		}
		
		clearWeightMi();
		switch(typ) {
			case 0:
				setTick(27000 + r.m_188503_(5500));
				break;
			case 1:
				setTick(32000 + r.m_188503_(8000));
				break;
			case 2:
				setTick(46000 + r.m_188503_(9000));
				break;
			case 3:
				setTick(23000 + r.m_188503_(5500));
				break;
			// The countdown is set directly, without the spawn-rate division, and table 5 is
			// queued next. If any target has an embassy in range, the embassies are told and
			// nothing spawns now; otherwise the table 4 wave spawns at once.
			case 4: //delay
				tick = 13000;
				nextMissionID = 5;
				if(announceArmy(lev, Targets)) {
					return;
				}	
				break;
			case 5: //Wait
				setTick(54000 + r.m_188503_(12000));
				break;
		}
		
		int i=0;
		// PlaysInArea was filled in the same order as Targets, so index i pairs each target with
		// its group size.
		for (Player pe : Targets) {
			PlayersArea = PlaysInArea.get(i);
			spawnWave(pe, lev, typ, 0);
			i++;
		}
	}
	
	/**
	 * Works in two stages. typ chooses a table of mission numbers, and one is drawn unless force
	 * overrides it. The mission then sets the spawn point, points budget and unit table, and the
	 * loop buys units until the budget is spent.
	 */
	private void spawnWave(Player pe, ServerLevel lev, int typ, int force) {
		LOGGER.info("Spawning wave...");
		RandomSource r = lev.m_213780_();
		// Base size factor: typ 0 outside the DimensionTypeID 1 case lowers it to 0.8 and typ 2
		// raises it to 1.3. It is multiplied by the group factor below.
		float typo_size = 1F;
		double typo_config = MiCon.MI_SPAWNSIZE.get();
		
		clearWeightMi();
		TargetTechnique = 0;
		switch(typ) {
			case 0: //Main
				// With DimensionTypeID 1 only missions 16 (nether build) and 17 can be drawn here,
				// in a 20:3 ratio.
				if(DimensionTypeID == 1) {
					addWeightMi(17, 3);
					addWeightMi(16, 20);
				}else {
					addWeightMi(0, 20);
					if(Power > 0) {
						if(MiCon.MI_SPAWN_GUARDIANS.get()) addWeightMi(1, 20);
					}
					if(Power > 0) {
						if(MiCon.MI_SPAWN_ENGINEERS.get()) addWeightMi(18, 20);
					}
					if(Power > 1) {
						if(MiCon.MI_UNIT_BILLOOS.get()) addWeightMi(5, 20);
					}
					if(Power > 1) {
						if(MiCon.MI_UNIT_SUBMIRINE.get()) {
							// A water mission is only offered when findWaterSpawn finds a point
							// now. Case 8 searches again later with the same radii.
							if(findWaterSpawn(lev, pe.m_20183_(), 90, 150) != null) {
								addWeightMi(8, 35);
							}
						}
					}
					if(MiCon.MI_UNIT_TRACKERS.get()) {
						if(Power > 2) {
							// getHonor returns -1 when no embassy is in range, so a player without
							// an embassy counts as low honor and can get trackers and commandos.
							if(getHonor(lev, pe) < 500) {
								addWeightMi(17, 7);
							}
						}
					}
					if(Power > 1) {
						if(MiCon.MI_UNIT_COMMANDOS.get()) {
							if(getHonor(lev, pe) < 500) {
								if(Power > 3) {
									addWeightMi(7, 5);
									addWeightMi(14, 4);
								}else {
									addWeightMi(7, 9);
								}
							}
						}
					}
					if(Power > 1) {
						if(MiCon.MI_SPAWN_MINERS.get()) {
							if(pe.m_20183_().m_123342_() < 90) {
								if(pe.m_20183_().m_123342_() < 40) {
									addWeightMi(6, 30);
								}else {
									addWeightMi(6, 6);
								}
							}
						}
					}
					typo_size = 0.8F;
				}
				break;
			case 1: //Exploration
				if(DimensionTypeID == 1) {
					addWeightMi(17, 3);
					addWeightMi(16, 20);
				}else {	
					if(MiCon.MI_SPAWN_EXPLORERS.get()) addWeightMi(2, 20);
					else addWeightMi(0, 20);
					if(MiCon.MI_SPAWN_HUNTERS.get()) addWeightMi(3, 12);
					if(Power > 0) {
						if(MiCon.MI_SPAWN_ENGINEERS.get()) addWeightMi(18, 20);
					}
					if(Power > 1) {
						if(MiCon.MI_UNIT_SUBMIRINE.get()){
							if(findWaterSpawn(lev, pe.m_20183_(), 50, 130) != null) {
								addWeightMi(8, 30);
							}
						}
						if(MiCon.MI_SPAWN_BUILDERS.get()) {
							addWeightMi(4, 10);
							if(allColonies(lev, pe).isEmpty()) {
								addWeightMi(15, 20);
							}
						}
						if(MiCon.MI_SPAWN_MINERS.get()) {
							if(pe.m_20183_().m_123342_() < 90) {
								if(pe.m_20183_().m_123342_() < 40) {
									addWeightMi(6, 30);
								}else {
									addWeightMi(6, 6);
								}
							}
						}
						if(MiCon.MI_UNIT_TRACKERS.get()) {
							if(Power > 2) {
								if(getHonor(lev, pe) < 500) {
									addWeightMi(17, 7);
								}
							}
						}
						if(MiCon.MI_UNIT_COMMANDOS.get()) {
							if(getHonor(lev, pe) < 500) {
								if(Power > 3) {
									addWeightMi(7, 7);
									addWeightMi(14, 5);
								}else {
									addWeightMi(7, 12);
								}
							}
						}
					}
					if(Power > 3) {
						if(MiCon.MI_UNIT_CARRYMI.get()) {
							addWeightMi(9, 7);
							if(MiCon.MI_UNIT_BILLOOS.get()) {
								if(pe.m_20183_().m_123342_() > 100) {
									addWeightMi(10, 10);
								}
							}
						}
					}
				}	
				break;
			case 2: //Alpha
				if(DimensionTypeID == 1) {
					addWeightMi(16, 20);
				}else {
					if(MiCon.MI_SPAWN_EXPLORERS.get()) addWeightMi(2, 20);
					else addWeightMi(0, 20);
	
					if(MiCon.MI_UNIT_SUBMIRINE.get()) {	
						if(findWaterSpawn(lev, pe.m_20183_(), 50, 130) != null) {
							addWeightMi(8, 30);
						}
					}	
					if(Power > 0) {
						if(MiCon.MI_SPAWN_ENGINEERS.get()) addWeightMi(18, 20);
					}
					if(MiCon.MI_SPAWN_HUNTERS.get()) {	
						addWeightMi(3, 12);
					}		
					if(Power > 1) {
						if(MiCon.MI_SPAWN_BUILDERS.get()) {	
							addWeightMi(4, 10);
							if(allColonies(lev, pe).isEmpty()) {
								addWeightMi(15, 20);
							}
						}
					}		
					if(Power > 3) {
						if(MiCon.MI_UNIT_BILLOOS.get()) {
							if(pe.m_20183_().m_123342_() > 100) {
								addWeightMi(10, 7);
							}
						}
					}
					typo_size = 1.3f;
				}
				break;
			case 3: //Embassy
				if(DimensionTypeID == 1) {
					addWeightMi(16, 20);
				}else {
					addWeightMi(11, 20);
				}
				break;
			case 4://Space Army
				if(DimensionTypeID == 1) {
					addWeightMi(16, 20);
				}else {
					addWeightMi(12, 20);
				}
				break;
			case 5: //Alone
				if(DimensionTypeID == 1) {
					addWeightMi(16, 20);
				}else {
					addWeightMi(13, 20);
				}
				break;
		}
		
		// Group factor 0.7 + 0.3 per player. One player gives 1.0 and five give 2.2; typ 0 with
		// two players gives 0.8 × 1.3 = 1.04.
		typo_size *= (0.7f + (PlayersArea * 0.3f));
		
		int missiontyp = getMi(r);
		// Force values map directly to mission numbers, except that 1 means mission 0, because 0
		// already means "not forced".
		if(force > 0) {
			missiontyp = force;
			if(force == 1) {
				missiontyp = 0;
			}
		}
		
		clearWeightMi();
		// MissionDest is cleared so a Hunter target from a previous wave cannot leak into this
		// one.
		Points = 1;
		MissionDest = null;
		
		BlockPos spawnpoint = null, spawnos = null;
		
		boolean isUnderground = false;
		
		// Set before any findSpawn call, because findSpawn refuses low points for missions 4 and
		// 15.
		MissionID = missiontyp;
		LocationID = new ArrayList<LocationTypes>();
		
		nextSpawnVariant = 0;
		switch(missiontyp) {
			case 0: //Exploring
				Mission = "Scout";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 70, 100);
				// LocationID is computed here so the END weight below uses the spawn point's
				// biome. It is recomputed after setExtraParameters moves the point.
				setLocationID(lev, spawnpoint);
				Points = 31 + r.m_188503_(20);
				Points += Power * 15;
				// Worked example for Scout: Power 2, random part 10, size 1.04 and config 1.0 give
				// (31+10+30) × 1.04 ≈ 73.8 before conversion to int.
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				if(Power < 2) addWeightMi(0, 40);
				if(Power > 0) {
					addWeightMi(1, 30);
					addWeightMi(3, 10);
					addWeightMi(4, 10);
					addWeightMi(2, 25);
				}
				if(Power > 1) {
					addWeightMi(8, 10);
					addWeightMi(9, 10);
				}
				if(Power > 3) {
					addWeightMi(17, 20);
					addWeightMi(19, 10);
				}
				if(LocationID.contains(LocationTypes.END)) {
					addWeightMi(23, 30);
				}
				break;
			case 1: //Guardians
				Mission = "Guardian";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 85, 115);
				setLocationID(lev, spawnpoint);
				Points = 31 + r.m_188503_(20);
				Points += Power * 20;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(1, 30);
				addWeightMi(4, 10);
				addWeightMi(2, 25);
				if(Power > 1) {
					addWeightMi(8, 10);
					addWeightMi(9, 10);
					addWeightMi(20, 3);
				}
				if(Power > 3) {
					addWeightMi(17, 20);
					addWeightMi(19, 10);
				}
				if(LocationID.contains(LocationTypes.END)) {
					addWeightMi(23, 30);
				}
				break;
			case 2: //Explore
				Mission = "Explore";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 85, 115);
				setLocationID(lev, spawnpoint);
				Points = 31 + r.m_188503_(20);
				Points += Power * 20;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(1, 30);
				addWeightMi(3, 20);
				addWeightMi(4, 10);
				addWeightMi(2, 25);
				if(Power > 1) {
					addWeightMi(5, 5);
					addWeightMi(7, 5);
					addWeightMi(8, 10);
					addWeightMi(9, 10);
					addWeightMi(20, 5);
				}
				if(Power > 2) {
					addWeightMi(10, 3);
					addWeightMi(12, 2);
				}
				if(Power > 3) {
					addWeightMi(17, 20);
					addWeightMi(19, 10);				
					addWeightMi(21, 2);
				}
				if(LocationID.contains(LocationTypes.END)) {
					addWeightMi(23, 30);
				}	
				break;
			case 3: //Hunter
				// The Hunter leader is sent to the player's position at the time of spawning.
				MissionDest = pe.m_20183_();
				spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 70);
				setLocationID(lev, spawnpoint);
				Mission = "Hunt";
				Points = 41 + r.m_188503_(20);
				Points += Power * 25;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(1, 30);
				addWeightMi(4, 10);
				addWeightMi(2, 25);
				if(Power > 1) {
					addWeightMi(5, 5);
					addWeightMi(6, 7);
					addWeightMi(7, 5);
					addWeightMi(8, 12);
					addWeightMi(9, 12);
					addWeightMi(20, 5);
				}
				if(Power > 2) {
					addWeightMi(10, 4);
					addWeightMi(12, 2);
					addWeightMi(14, 2);
				}
				if(Power > 3) {
					addWeightMi(17, 20);
					addWeightMi(19, 10);				
					addWeightMi(11, 2);
					addWeightMi(16, 2);
					addWeightMi(21, 2);
				}
				if(LocationID.contains(LocationTypes.END)) {
					addWeightMi(23, 30);
				}	
				break;
			case 4://Build
				Mission = "Build";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 120, 150);
				setLocationID(lev, spawnpoint);
				Points = 61 + r.m_188503_(30);
				Points += Power * 25;
				Points = Mth.m_14165_(Points * (typo_size * typo_size) * typo_config); //power more
				addWeightMi(0, 40);
				addWeightMi(1, 30);
				addWeightMi(3, 30);
				addWeightMi(4, 10);
				addWeightMi(2, 25);
				if(Power > 1) {
					addWeightMi(5, 5);
					addWeightMi(7, 5);
					addWeightMi(8, 10);
					addWeightMi(9, 10);
				}
				if(Power > 2) {
					addWeightMi(10, 3);
				}
				if(Power > 3) {
					addWeightMi(17, 20);
					addWeightMi(19, 10);
				}
				if(LocationID.contains(LocationTypes.END)) {
					addWeightMi(23, 30);
				}
				break;
			case 5: //GolemAlone
				Mission = "Alone";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 95, 125);
				// No setLocationID call here, so the END check does not apply; LocationID stays
				// empty until the recomputation after setExtraParameters.
				Points = 10;
				Points += Power * 10;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(12, 10);
				break;
			case 6: //Miner attack
				Mission = "Miners";
				// The spawn point starts at the player; setExtraParameters moves it 30 blocks
				// along a random axis for this mission.
				spawnpoint = pe.m_20183_();
				Points = 21 + r.m_188503_(20);
				Points += Power * 10;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(3, 10);
				isUnderground = true;
				break;
			case 7://Assassin
				Mission = "Assassinate";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 75);
				Points = 11 + r.m_188503_(20);
				Points += Power * 15;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(6, 10);
				break;
			case 8://Alone on Water
				Mission = "Alone";
				// The search repeats until findWaterSpawn returns a point. The radii match the
				// ones used when the water mission was weighted for typ 0 or for the other tables.
				while(spawnpoint == null) {
					spawnpoint = findWaterSpawn(lev, pe.m_20183_(), typ == 0 ? 90 : 50, typ == 0 ? 150 : 130);
				}
				if(typ == 0) {
					Points = 15;
					Points += Power * 10;
					Points = Mth.m_14165_(Points * typo_size * typo_config);
					if(lev.m_213780_().m_188503_(3) == 0) {
						addWeightMi(25, 10);
						addWeightMi(28, 4);
					}else {
						addWeightMi(13, 10);
					}
				}else {
					Points = 41 + r.m_188503_(30);
					Points += Power * 25;
					Points = Mth.m_14165_(Points * typo_size * typo_config);
					if(lev.m_213780_().m_188503_(4) == 0) {
						addWeightMi(13, 10);
					}else {
						addWeightMi(25, 10);
						addWeightMi(28, 7);
						if(Power > 3) {
							addWeightMi(26, 2);
						}
					}
				}
				break;
			case 9://Alone with tank
				Mission = "Alone";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 95, 125);
				Points = 20;
				Points += Power * 10;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(11, 10);
				break;
			case 10://Air Raid
				MissionDest = pe.m_20183_();
				Mission = "AirRaid";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 75, 105);
				Points = 21 + r.m_188503_(20);
				Points += Power * 25;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(15, 10);
				addWeightMi(12, 5);
				break;
			case 11://Embassy
				Mission = "Diplomacy";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 65);
				Points = 11 + r.m_188503_(10);
				Points += Power * 5;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(18, 10);
				break;
			case 12://Message
				MissionDest = pe.m_20183_();
				Mission = "Message";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 65);
				Points = 11 + r.m_188503_(10);
				Points += Power * 5;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(18, 10);
				break;
			case 13: //Huntist
				Mission = "Hunt";
				MissionDest = pe.m_20183_();
				spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 70);
				Points = 71 + r.m_188503_(30);
				Points += Power * 50;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(1, 30);
				addWeightMi(4, 10);
				addWeightMi(2, 25);
				if(Power > 1) {
					addWeightMi(5, 5);
					addWeightMi(6, 7);
					addWeightMi(7, 5);
					addWeightMi(8, 12);
					addWeightMi(9, 12);
					addWeightMi(20, 5);
				}
				if(Power > 2) {
					addWeightMi(10, 4);
					addWeightMi(12, 2);
					addWeightMi(14, 2);
				}
				if(Power > 3) {
					addWeightMi(17, 20);
					addWeightMi(19, 10);	
					addWeightMi(11, 2);
					addWeightMi(16, 2);
					addWeightMi(21, 3);
				}
				// Huntist also keeps the lead flag for its first three units; see the end of the
				// spawn loop.
				TargetTechnique = 1 + r.m_188503_(3);
				break;
			case 14: //Snipers
				Mission = "Snipers";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 75, 105);
				Points = 11 + r.m_188503_(20);
				Points += Power * 15;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(16, 10);
				break;
			case 15://Build Underground
				Mission = "Build";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 30, 60);
				// The spawn point can be null here when findSpawn refuses a low point for mission
				// 15, so MissionDest is only derived when a point exists.
				if(spawnpoint != null) {
					MissionDest = spawnpoint.m_7495_();
				}
				Points = 61 + r.m_188503_(30);
				Points += Power * 25;
				Points = Mth.m_14165_(Points * (typo_size * typo_size) * typo_config); //power more
				addWeightMi(0, 40);
				addWeightMi(1, 30);
				addWeightMi(3, 30);
				addWeightMi(4, 10);
				addWeightMi(2, 25);
				if(Power > 1) {
					addWeightMi(5, 5);
					addWeightMi(7, 5);
					addWeightMi(8, 10);
					addWeightMi(9, 10);
				}
				if(Power > 2) {
					addWeightMi(10, 3);
				}
				if(Power > 3) {
					addWeightMi(17, 20);
					addWeightMi(19, 10);
				}
				isUnderground = true;
				break;
			case 16: //Build Nether
				Mission = "Build";
				// An existing centre core is reused first. Otherwise a random nether-height point
				// is walked down one step per pass until the block-state test passes; while
				// re-rolls remain (20), a failed probe beneath the point draws a fresh point
				// first.
				spawnpoint = findExistingColonySpawn(lev, pe.m_20183_(), 200);	
				if(spawnpoint == null) {
					spawnpoint = findNetherSpawn(lev, pe.m_20183_(), 50, 80);
					int tries = 20;
					while(!lev.m_8055_(spawnpoint).m_60767_().m_76337_()) {
						if(!lev.m_6425_(spawnpoint.m_6625_(9)).m_76178_() || !lev.m_6425_(spawnpoint.m_6625_(3)).m_76178_()) {
							if(tries > 0) {
								tries--;
								spawnpoint = findNetherSpawn(lev, pe.m_20183_(), 50, 80);
							}
						}
						spawnpoint = spawnpoint.m_7495_();
					}
				}
				MissionDest = spawnpoint.m_7495_();
				Points = 41 + r.m_188503_(30);
				Points += Power * 20;
				Points = Mth.m_14165_(Points * (typo_size * typo_size) * typo_config);
				addWeightMi(0, 40);
				addWeightMi(1, 30);
				addWeightMi(3, 30);
				addWeightMi(4, 10);
				addWeightMi(2, 25);
				addWeightMi(22, 20);
				if(Power > 1) {
					addWeightMi(5, 5);
					addWeightMi(7, 5);
					addWeightMi(8, 10);
					addWeightMi(9, 10);
				}
				if(Power > 2) {
					addWeightMi(10, 3);
					addWeightMi(14, 3);
				}
				if(Power > 3) {
					addWeightMi(17, 20);
					addWeightMi(19, 10);
				}
				isUnderground = true;
				break;
			case 17: //Alone Spear
				Mission = "Alone";
				spawnpoint = findSpawn(lev, pe.m_20183_(), 55, 75);
				Points = 10 + r.m_188503_(40);
				Points += Power * 10;
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				addWeightMi(24, 10);
				break;
			case 18://Engineers
				spawnpoint = findSpawn(lev, pe.m_20183_(), 110, 150);
				Mission = "Engineers";
				setLocationID(lev, spawnpoint);
				Points = 31 + r.m_188503_(20);
				Points += Power * 20;

				// Above Power 2, one chance in three gives variant 6 or 7 (half each). Otherwise
				// variants 1..4 are drawn: 3 and 4 fall back to 1 half the time under the forest
				// tags used by setLocationID, then 1 or 2 become 5 half the time under the tag
				// findWaterSpawn accepts.
				if(Power > 2) {
					if(r.m_188503_(3) == 0) {
						if(r.m_188503_(2) == 0) {
							nextSpawnVariant = 6;
						}else {
							nextSpawnVariant = 7;
						}
					}else {
						nextSpawnVariant = 1 + r.m_188503_(4);
						if(nextSpawnVariant > 2) {
							if(lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207611_) || lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207610_)) {
								if(r.m_188499_()) {
									nextSpawnVariant = 1;
								}
							}
						}
						if(nextSpawnVariant < 3) {
							if(lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207603_)){
								if(r.m_188499_()) {
									nextSpawnVariant = 5;
								}//Miridium
							}
						}
					}
				}else {
					nextSpawnVariant = 1 + r.m_188503_(4);
					if(nextSpawnVariant > 2) {
						if(lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207611_) || lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207610_)) {
							if(r.m_188499_()) {
								nextSpawnVariant = 1;
							}
						}
					}
					if(nextSpawnVariant < 3) {
						if(lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207603_)){
							if(r.m_188499_()) {
								nextSpawnVariant = 5;
							}//Miridium
						}
					}
				}
				// Scaling comes after the variant choice; the engineer budget ignores the squared
				// factor used by build missions.
				Points = Mth.m_14165_(Points * typo_size * typo_config);
				
				// Variant 1 has no case of its own and uses the default table.
				switch(nextSpawnVariant) {
					case 2:
						addWeightMi(1, 20);
						addWeightMi(4, 10);
						addWeightMi(3, 30);
						break;
					case 3:
						addWeightMi(1, 20);
						addWeightMi(2, 10);
						if(Power > 3) {
							addWeightMi(17, 20);
							addWeightMi(19, 10);
						}
						break;
					case 4:
						addWeightMi(1, 20);
						addWeightMi(2, 10);
						if(Power > 3) {
							addWeightMi(17, 20);
							addWeightMi(19, 10);
						}
						break;
					case 5:
						addWeightMi(1, 20);
						addWeightMi(2, 10);
						addWeightMi(3, 20);
						addWeightMi(27, 20);
						if(Power > 1) {
							addWeightMi(10, 2);
						}
						if(Power > 1) {
							addWeightMi(5, 3);
						}
						break;
					case 6:
						addWeightMi(1, 20);
						addWeightMi(2, 10);	
						addWeightMi(20, 7);
						if(Power > 1) {
							addWeightMi(10, 2);
						}
						if(Power > 1) {
							addWeightMi(7, 3);
						}
						if(Power > 1) {
							addWeightMi(5, 3);
						}
						if(Power > 3) {
							addWeightMi(17, 20);
							addWeightMi(19, 10);
						}
						break;
					case 7:
						addWeightMi(6, 20);
						break;
					default:
						addWeightMi(1, 15);
						addWeightMi(2, 10);
						if(Power > 1) {
							addWeightMi(8, 5);
						}
						addWeightMi(27, 30);
				}
				break;
		}
		
		// No spawn point means no units. Mission, Points and MissionID keep the values set above
		// until the next wave.
		if(spawnpoint == null) {
			return;
		}
		
		boolean lead = true;
		
		int minumber = 0;
		
		// This may move the point and reshape terrain around it, so the location categories are
		// rebuilt from the final point.
		spawnpoint = setExtraParameters(pe, lev, spawnpoint, missiontyp);
		setLocationID(lev, spawnpoint);
		
		List<EntityMi> spawngroup = new ArrayList<EntityMi>();
		
		// Each unit subtracts its cost, at least 8, so the loop ends. A budget of 0 or less after
		// scaling spawns nothing.
		while(Points > 0) {
			minumber++;
			
			int mi = getMi(r);
			// An incinerator (14) is never the leader; a leader draw of 14 becomes a spear unit.
			if(lead) {
				if(mi == 14) {
					mi = 1;
				}
			}
			
			// The config fallbacks run top to bottom, so they chain. For example, a disabled 11
			// becomes 12, then 10 if billoos are off, then 5 if tonks are off.
			if(!MiCon.MI_UNIT_COMMANDOS.get()) if(mi == 6 || mi == 16){ mi = 4; }
			if(!MiCon.MI_UNIT_WIZARDS.get()) if(mi == 7){ mi = 2; }
			if(!MiCon.MI_UNIT_CARRYMI.get()) if(mi == 11){ mi = 12; }
			if(!MiCon.MI_UNIT_BILLOOS.get()) if(mi == 12){ mi = 10; }
			if(!MiCon.MI_UNIT_TONKS.get()) if(mi == 10){ mi = 5; }
			if(!MiCon.MI_UNIT_INCINERATORS.get()) if(mi == 14){ mi = 5; }
			
			// Underground missions stack every unit on the prepared point; other missions scatter
			// each unit within 6 on both horizontal axes at surface height.
			if(isUnderground) {
				spawnos = spawnpoint;
			}else {
				spawnos = findGridSpawn(lev, spawnpoint, 6);
			}
			
			switch(mi) {
				case 0: //Basic Mi
					Points -= 8;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "", spawnos, lead));
					break;
				case 1: //Spear Mi
					Points -= 12;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Spear", spawnos, lead));
					break;
				case 2: //Archer Mi
					Points -= 14;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Bow", spawnos, lead));
					break;
				case 3: //Miner Mi
					Points -= 10;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Pickaxe", spawnos, lead));
					break;
				case 4: //Militia Mi
					Points -= 12;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Sword", spawnos, lead));
					break;
				case 5: //Goob
					Points -= 25;
					if(Power > 4) {
						spawngroup.add(spawnMi(lev, ModEntities.GOOB.get(), "Spear", spawnos, lead));
					}else {
						spawngroup.add(spawnMi(lev, ModEntities.GOOB.get(), "", spawnos, lead));
					}
					break;
				case 6: //Commando
					Points -= 20;
					spawngroup.add(spawnMi(lev, ModEntities.COMMANDO.get(), "", spawnos, lead));
					break;
				case 7: //Wizard
					Points -= 20;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Gem", spawnos, lead));
					break;
				case 8: //Mirage Mi
					Points -= 14;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Rider", spawnos, lead));
					break;
				case 9: //Wagon Mi
					Points -= 16;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "RiderBow", spawnos, lead));
					break;
				case 10: //Tank
					Points -= 50;
					spawngroup.add(spawnMi(lev, ModEntities.TONK.get(), "", spawnos, lead));
					break;
				case 11: //Loni
					Points -= 100;
					spawngroup.add(spawnMi(lev, ModEntities.CARRYMI.get(), "", spawnos, lead));
					break;
				case 12: //Billoos
					Points -= 50;
					// Air units appear 40 above the scatter point.
					spawngroup.add(spawnMi(lev, ModEntities.BILLOO.get(), "", spawnos.m_6630_(40), lead));
					break;
				case 13: //Tubian
					Points -= 50;
					spawngroup.add(spawnMi(lev, ModEntities.SUBMIRINE.get(), "", spawnos, lead));
					break;
				case 14: //Incinerator
					Points -= 60;
					spawngroup.add(spawnMi(lev, ModEntities.INCINERATOR.get(), "", spawnos, lead));
					break;
				case 15: //Siphinx
					Points -= 35;
					spawngroup.add(spawnMi(lev, ModEntities.PLANE.get(), "", spawnos.m_6630_(40), lead));
					break;
				case 16: //Sniper
					Points -= 30;
					spawngroup.add(spawnMi(lev, ModEntities.COMMANDO.get(), "Rifle", spawnos, lead));
					break;
				case 17: //Miridium Spear Mi
					Points -= 15;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "SpearMiridium", spawnos, lead));
					break;
				case 18: //Engineer
					Points -= 10;
					EntityMi m18 = spawnMi(lev, ModEntities.MI.get(), "", spawnos, lead);
					m18.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42660_));
					spawngroup.add(m18);
					break;
				case 19: //Pistol Mi
					Points -= 17;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Pistol", spawnos, lead));
					break;
				case 20: //Mortimi
					Points -= 35;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Mortimi", spawnos, lead));
					// Two-unit entries add both entities to the group for one cost.
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Mortimi", spawnos, lead));
					break;
				case 21: //Tonkmi
					Points -= 70;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Tonkmi", spawnos, lead));
					spawngroup.add(spawnMi(lev, ModEntities.TONK.get(), "Turret", spawnos, lead));
					break;
				case 22: //Flamethrower Mi
					Points -= 20;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Flamethrower", spawnos, lead));
					break;
				case 23: //Warp Troopers
					Points -= 25;
					spawngroup.add(spawnMi(lev, ModEntities.WARPTROOPER.get(), "Sword", spawnos, lead));
					break;
				case 24: //AA Unit
					Points -= 60;
					spawngroup.add(spawnMi(lev, ModEntities.TRACKER.get(), "", spawnos, lead));
					break;
				case 25: //Journey Golem
					Points -= 50;
					spawngroup.add(spawnMi(lev, ModEntities.CORVETTE.get(), "", spawnos, lead));
					break;
				case 26: //Avian Tonk
					Points -= 70;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Tonkmi", spawnos, lead));
					spawngroup.add(spawnMi(lev, ModEntities.CORVETTE.get(), "Turret", spawnos, lead));
					break;
				case 27: //Axe Mi
					Points -= 14;
					spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Axe", spawnos, lead));
					break;
				case 28: //Journey Destroyer
					Points -= 100;
					spawngroup.add(spawnMi(lev, ModEntities.DESTROYER.get(), "", spawnos, lead));
					break;
			}
			TargetTechnique = 0;
			// lead turns false after the first unit, except for mission 13, which keeps it for the
			// first three units; only the first of them gets TargetTechnique.
			if(minumber > 2 || MissionID != 13) {
				lead = false;
			}
		}
		
		
		// For spawn points below height 10, except Air Raid and Alone, units are carried in: one
		// new empty BILLOO is spawned 100 above the last scatter point for every six units. Each
		// unit is linked to it, and any unit that already had a first passenger gets that
		// passenger linked back to it.
		if(spawnpoint.m_123342_() < 10) {
			if(missiontyp != 10) {
				if(missiontyp != 5) {
					int i = 0;
					EntityMi blip = null;
					for(EntityMi mi : spawngroup) {
						if(i == 0) {
							blip = spawnMi(lev, ModEntities.BILLOO.get(), "Empty", spawnos.m_6630_(100), lead);
							if(missiontyp == 11 || missiontyp == 12) {
								// Diplomacy and Message carriers are made peaceful so they do not
								// attack on the way in.
								blip.Peace = true;
								blip.canAttack = false;
							}
						}
						
						Entity pass = null;
						if(!mi.m_20197_().isEmpty()) {
							pass = mi.m_20197_().get(0);
						}
						mi.m_20329_(blip);
						if(pass != null) {
							pass.m_20329_(mi);
						}
						i++;
						if(i > 5) {
							i = 0;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Outside Phase 2 and 3, Power counts how many day thresholds the level time has passed (level
	 * time / 24000). For example, Normal with factor 1.0 uses {6,10,20}; day 12 passes 6 and 10,
	 * giving Power 2.
	 */
	private void setPower(ServerLevel lev) {
		
		if(Phase == 3) {
			Power = 5;
			return;
		}
		if(Phase == 2) {
			Power = 4;
			return;
		}
		
		// A fresh array is built on every call, so scaling by MI_UPGRADE_TIME below never
		// compounds across calls.
		long[] Spawn = {7, 14, 24};
		if(lev.m_46791_() == Difficulty.NORMAL) {
			Spawn = new long[]{6, 10, 20};
		}else if(lev.m_46791_() == Difficulty.HARD) {
			Spawn = new long[]{4, 8, 14};
		}
		
		double SpawnF = MiCon.MI_UPGRADE_TIME.get();

		Power = 0;
		for (int i = 2; i >= 0; i--) {
			Spawn[i] = Mth.m_14165_(Spawn[i] * SpawnF);
			if (lev.m_46467_()/24000 >= Spawn[i]) {
				Power++;
			}
		}
	}
	
	/**
	 * Clears the targeting fields first, so missions without a case here leave them null or 0 for
	 * every unit.
	 */
	private BlockPos setExtraParameters(Player pe, ServerLevel lev, BlockPos spa, int missiontyp) {
		TargetDirection = 0;
		TargetObjective = null;
		TargetLocation = null;
		
		switch(missiontyp) {
			// The miners start 30 blocks away on a random axis and face back toward the player.
			// Above height 50 they tunnel up from 30 below, between 0 and 50 they follow a path,
			// and at 0 or below they tunnel from 30 above.
			case 6:
				RandomSource random = lev.m_213780_();
				int modx = 0;
				int modz = 0;
				if(random.m_188499_()) {
					if(random.m_188499_()) {
						modx = 30;
						TargetDirection = Direction.WEST.m_122435_();
					}else {
						modx = -30;
						TargetDirection = Direction.EAST.m_122435_();
					}
				}else {
					if(random.m_188499_()) {
						modz = 30;
						TargetDirection = Direction.NORTH.m_122435_();
					}else {
						modz = -30;
						TargetDirection = Direction.SOUTH.m_122435_();
					}
				}
				spa = pe.m_20183_().m_7918_(modx, 0, modz);
				if(pe.m_20183_().m_123342_() > 50) {
					if(lev.m_45527_(pe.m_20183_())){
						spa = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spa);
					}
					TargetObjective = "TunnelUp";
					spa = spa.m_6625_(30);
					TargetLocation = spa;	
				}else {
					if(pe.m_20183_().m_123342_() > 0) {
						TargetObjective = "Path";
						TargetLocation = spa.m_7495_();
					}else {
						TargetObjective = "Tunnel";
						spa = spa.m_6630_(30);
						TargetLocation = spa;
					}
				}
				
				// Shapes a 5×5 pocket four layers deep around the point. On the lowest layer,
				// positions matching the compared default block state are filled with brick. On
				// the other layers, positions not matching it are broken, unless the sky test
				// three above them passes.
				for(int rr = 0; rr < 5; rr++) {
					for(int rr2 = 0; rr2 < 5; rr2++) {
						for(int rr3 = 0; rr3 < 4; rr3++) {
							BlockPos rrpos = spa.m_7918_(-2 + rr, rr3-1, -2 + rr2);
							if(rr3 == 0 && lev.m_8055_(rrpos) == Blocks.f_50016_.m_49966_()) {
								lev.m_7731_(rrpos, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
							}else if(lev.m_8055_(rrpos) != Blocks.f_50016_.m_49966_() && !lev.m_45527_(rrpos.m_6630_(3))) {
								lev.m_46961_(rrpos, false);
							}
						}
					}
				}
				
				break;
			case 7:
				TargetObjective = "Assassinate";

				break;
			case 11:
				TargetObjective = "Diplomacy";
				break;
			case 14: //Snipers
				TargetObjective = "Snipers";
				break;
			case 15:
				// The shift is the current height minus goUnder (30 to 59), and a 6×6 pocket is
				// then shaped as in mission 6.
				int goUnder = 30 + lev.m_213780_().m_188503_(30);
				spa = spa.m_6625_(spa.m_123342_() - goUnder);
				//Make a hole...
				for(int rr = 0; rr < 6; rr++) {
					for(int rr2 = 0; rr2 < 6; rr2++) {
						for(int rr3 = 0; rr3 < 4; rr3++) {
							BlockPos rrpos = spa.m_7918_(-2 + rr, rr3-1, -2 + rr2);
							if(rr3 == 0 && lev.m_8055_(rrpos) == Blocks.f_50016_.m_49966_()) {
								lev.m_7731_(rrpos, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
							}else if(lev.m_8055_(rrpos) != Blocks.f_50016_.m_49966_() && !lev.m_45527_(rrpos.m_6630_(3))) {
								lev.m_46961_(rrpos, false);
							}
						}
					}
				}
				break;
			case 16: //Nether Colony Build
				// When the point is already a core block from findExistingColonySpawn, the wave
				// spawns two above it and no terrain is changed.
				if(lev.m_8055_(spa) == ModBlocks.MI_CORE.get().m_49966_()) {
					return spa.m_6630_(2);
				}
				
				for(int rr = 0; rr < 6; rr++) {
					for(int rr2 = 0; rr2 < 6; rr2++) {
						for(int rr3 = 0; rr3 < 4; rr3++) {
							BlockPos rrpos = spa.m_7918_(-2 + rr, rr3-3, -2 + rr2);
							if(rr3 == 0 && lev.m_8055_(rrpos) == Blocks.f_50016_.m_49966_()) {
								lev.m_7731_(rrpos, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
							}else if(lev.m_8055_(rrpos) != Blocks.f_50016_.m_49966_() && !lev.m_45527_(rrpos.m_6630_(3))) {
								lev.m_46961_(rrpos, false);
							}
						}
					}
				}
				
				break;
		}
		
		
		return spa;
	}
	
	/**
	 * Selects the first centre core in the level's ticking list and returns its position, or null
	 * when there is none.
	 */
	private BlockPos findExistingColonySpawn(ServerLevel lev, BlockPos center, int radMax) {

		TileEntityCore colony = null, colonyselect = null;
		List<TickingBlockEntity> cols = lev.f_151512_;
		double d = radMax * radMax;
		for (TickingBlockEntity p : cols) {
			if (p.m_142280_().equals("mimedex:core")) {
				colony = (TileEntityCore) lev.m_7702_(p.m_142689_());
				double distnow = 0;
				if (colony.Center) {
					if (distnow < d) {
						colonyselect = colony;
						d = distnow;
					}
				}
			}
		}
		if (colonyselect != null) {
			return colonyselect.m_58899_();
		}
		
		
		return null;
		
	}
	
	/**
	 * Samples up to 15 points on a ring between radMin and radMax around center, accepting the
	 * first one outside the three rejected biome tags whose surface height exceeds 10. After 15
	 * failures the last sample is used.
	 */
	private BlockPos findSpawn(ServerLevel lev, BlockPos center, int radMin, int radMax) {
		
		RandomSource r = lev.m_213780_();
		
		int dx, dy = 0, dz;
		
		int complete = 0;
		
		BlockPos there = center;
		
		while(complete < 15) {
			int rad = radMin + r.m_188503_(radMax-radMin);
			double ang = r.m_188500_() * Math.PI * 2;
			
			dx = (int)Math.ceil(Math.cos(ang)*rad);
			dz = (int)Math.ceil(Math.sin(ang)*rad);
		
			there = new BlockPos(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
			
			complete++;
			if(!lev.m_204166_(there).containsTag(BiomeTags.f_207602_)){
				if(!lev.m_204166_(there).containsTag(BiomeTags.f_207603_)){
					if(!lev.m_204166_(there).containsTag(BiomeTags.f_207605_)){
						if(lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there).m_123342_() > 10) {
							complete = 15;
						}
					}
				}	
			}
		}
	
		// The chosen sample is moved to the surface height given by the MOTION_BLOCKING_NO_LEAVES
		// heightmap.
		there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);
		
		if(there.m_123342_() < 10){
			// Build missions 4 and 15 refuse surface points below 10 and return null, which
			// cancels the wave.
			if(MissionID == 4 || MissionID == 15) {
				return null;
			}
		}
		
		return there;
	
	}
	
	/**
	 * Keeps findSpawn's horizontal position and replaces the height with 55 plus a random offset
	 * bounded by 30.
	 */
	private BlockPos findNetherSpawn(ServerLevel lev, BlockPos center, int radMin, int radMax) {
		BlockPos po = findSpawn(lev, center, radMin, radMax);
		po = new BlockPos(po.m_123341_(), lev.m_213780_().m_188503_(30) + 55, po.m_123343_());
		return po;
	}
	
	/**
	 * Samples the ring up to 40 times for a point in either of the two accepted biome tags and
	 * returns it at surface height. The count check comes before the biome test, so at most 39
	 * samples are tested before null is returned.
	 */
	private BlockPos findWaterSpawn(ServerLevel lev, BlockPos center, int radMin, int radMax) {
		
		RandomSource r = lev.m_213780_();
		
		int dx, dy = 0, dz;
		
		int complete = 0;
		
		BlockPos there = center;
		
		while(complete < 40) {
			int rad = radMin + r.m_188503_(radMax-radMin);
			double ang = r.m_188500_() * Math.PI * 2;
			
			dx = (int)Math.ceil(Math.cos(ang)*rad);
			dz = (int)Math.ceil(Math.sin(ang)*rad);
		
			there = new BlockPos(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
			
			complete++;
			if(complete == 40){	
				return null;
			}
			if(lev.m_204166_(there).containsTag(BiomeTags.f_207603_)){
				complete = 40;
			}else if(lev.m_204166_(there).containsTag(BiomeTags.f_207602_)){
				complete = 40;
			}
		}
	
		there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);
		
		return there;
	
	}
	
	/**
	 * Adds a random offset of each sign, bounded by radMax, on both horizontal axes and returns
	 * the surface height there; the input height is ignored.
	 */
	private BlockPos findGridSpawn(ServerLevel lev, BlockPos center, int radMax) {
		
		RandomSource r = lev.m_213780_();
		
		int dx, dy = 0, dz;
		
		dx = r.m_188503_(radMax);
		dz = r.m_188503_(radMax);
		if(r.m_188499_()) {
			dx *= -1;
		}
		if(r.m_188499_()) {
			dz *= -1;
		}
		
		BlockPos there = new BlockPos(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
		
		there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);	
		return there;
	
	}
	
	/**
	 * Phase only goes up, except for one drop: an active obelisk makes it at least 2, an altar
	 * with Tech 1 makes it 3, and an altar with Tech 2 drops 3 to 2 and runs check() to lower
	 * embassies. After that, any value of 1 or less becomes 1, or 2 when FORCE_PHASE_TWO is set.
	 */
	private void setPhase(ServerLevel lev) {
		List<TickingBlockEntity> all = lev.f_151512_;
		for (TickingBlockEntity e : all) {
			if (e.m_142280_().equals("mimedex:tubian_obelisk_active")) {
				if (Phase < 2) Phase = 2;
			}
			if (e.m_142280_().equals("mimedex:last_altar")) {
				TileEntityLastAltar alt = (TileEntityLastAltar) lev.m_7702_(e.m_142689_());
				if(alt == null) {
					continue;
				}
				
				if(alt.Tech == 1) {
					Phase = 3;
				}
				
				if(alt.Tech == 2) {
					if(Phase > 2) {
						Phase = 2;
						isLoweringPower = true;
						check(lev);
					}
				}
			}
		}
		if(Phase <= 1) {
			if(MiCon.FORCE_PHASE_TWO.get()) {
				Phase = 2;
			}else {
				Phase = 1;
			}
		}
	}
	


	/**
	 * Divides the base delay by the spawn-rate config and halves it in Phase 3. For example, 30000
	 * at rate 2.0 gives 15000, and 7500 in Phase 3.
	 */
	private void setTick(int i) {
		tick =  Mth.m_14165_(i / MiCon.MI_SPAWNRATE.get());
		if(Phase == 3) {
			tick = (int)(tick*0.5f);
		}
	}

	/**
	 * Builds one unit of the given type, configures it from the current wave fields, places it,
	 * runs the PATROL spawn initialisation, adds it to the level, and then applies biome
	 * cosmetics. Every type passed in must produce an EntityMi, because the result is cast.
	 */
	private EntityMi spawnMi(ServerLevel lev, EntityType<?> mitype, String wep, BlockPos here, boolean Leader) {
		EntityMi mi = (EntityMi)mitype.m_20615_(lev);
		RandomSource rr = lev.m_213780_();
		if(Leader) {	
			LOGGER.info("Spawning Mis: " + Mission);
			mi.setPatrolLeader(true);
			mi.Greeting = true;
			
			// The leader is placed early so getHonor measures from the spawn point rather than
			// from the entity's default position.
			mi.m_6034_((double)here.m_123341_(), (double)here.m_123342_(), (double)here.m_123343_());
			double hon = getHonor(lev, (Entity)mi);
			if(hon > 200) {
				double prob = rr.m_188501_();
				// With honor h above 200, demandFirst is set when a random float plus h/800
				// exceeds 1. For example, h = 600 needs a roll above 0.25.
				if(prob + hon/800.0d > 1) {
					mi.demandFirst = true;
				}
			}
			
			if(MissionDest != null) {
				mi.setPatrolTarget(MissionDest);
			}else {
				mi.findPatrolTarget();
			}
			mi.Technique = TargetTechnique;
		}
		
		mi.MissionType = Mission;
		
		if(mi.MissionType == "Engineers") {
			mi.friendlyFacilityID = nextSpawnVariant;
		}
		
		for(LocationTypes type : LocationID){
        	switch (type) {
	        	case FOREST:
	                // Each matching location category gives a separate half chance to swap a melee
	                // or pistol weapon, so a point that is both forest and desert can be swapped
	                // twice.
	                if(wep == "Sword" || wep == "Pistol" || wep == "Spear" || wep == "SpearMiridium") {
	                	if(rr.m_188499_()) {
		                	wep = "Axe";
	                	}	
	                }
	                break;
	        	case DESERT:
	                if(wep == "Sword" || wep == "Pistol" || wep == "Spear" || wep == "SpearMiridium") {
	                	if(rr.m_188499_()) {
		                	wep = "SwordDesert";
	                	}	
	                }
	                break;
	        	default: 
        			break;
        	}
        }	
		
        // These fields are set before the spawn-initialisation call so that step already sees the
        // unit's role.
        mi.Weapon = wep;
        mi.PowerLevel = Power;
        mi.Objective = TargetObjective;
        mi.ObjectiveTarget = TargetLocation;
        mi.ObjectiveDirection = TargetDirection;
        
		mi.m_6034_((double)here.m_123341_(), (double)here.m_123342_(), (double)here.m_123343_());
		mi.m_6518_(lev, lev.m_6436_(here), MobSpawnType.PATROL, null, null);
		lev.m_7967_(mi);
	    
        for(LocationTypes type : LocationID){
        	switch (type) {
	        	case MOUNTAIN:
	        		if(mi.PowerLevel > 0) {
			        	if(mi.MissionType == "Scout" || mi.MissionType == "Guardian" || mi.MissionType == "Explore" || mi.MissionType == "Hunt") {
					        mi.setMountain();
			        	}
	        		}
	        		if(mi.m_6095_() == ModEntities.GOOB.get()) {
	        			((EntityGoob)mi).setMountainGoob();
	        		}
	                break;
	        	case SNOWY:
	        		if(mi.PowerLevel > 0) {
	        			if(mi.MissionType == "Scout" || mi.MissionType == "Engineers" || mi.MissionType == "Guardian" || mi.MissionType == "Explore" || mi.MissionType == "Hunt" || mi.MissionType == "Build") {
				        	mi.setCosmeticSlot(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
				        	if(mi.shouldOverwriteHat()) {
				            	if(!LocationID.contains(LocationTypes.MOUNTAIN) || mi.m_6095_() != ModEntities.GOOB.get()) {
		            				mi.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41981_));
				            	}
		                    	if(mi.m_20159_()) {
			            			((EntityMi)mi.m_20202_()).setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41981_));
				            	}           		
				            }
				        	// Plain Mi and Goob units that are not yet mounted in snowy biomes get
				        	// a new mount wearing the same cold-weather cosmetics.
				        	if(!mi.m_20159_()) {
				        		if(mi.m_6095_() == ModEntities.MI.get() || mi.m_6095_() == ModEntities.GOOB.get()) {
				        			EntityMi mount = mi.spawnMount(ModEntities.LOON.get(), mi.f_19853_, false);
				        			mount.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41981_));
				        			mount.setCosmeticSlot(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
				        		}
				        	}
	        			}
	        		}
	                break;
	        	// Every unit at an END point gets equipEndimium; only the four combat mission
	        	// labels also get setMountain.
	        	case END: //Mountain Sets Mirdium Tools
	        		if(mi.MissionType == "Scout" || mi.MissionType == "Guardian" || mi.MissionType == "Explore" || mi.MissionType == "Hunt") {
			        	mi.setMountain();
	        		}
	        		mi.equipEndimium();	
	        		break;
	        	default: 
        			break;
        	}
        }
	    return mi;
	}
	
	/**
	 * Always replaces the list, so stale categories from an earlier point never remain; a null
	 * point leaves it empty.
	 */
	private void setLocationID(Level lev, BlockPos spawnpoint) {
		LocationID = new ArrayList<LocationTypes>();
		if (spawnpoint == null) {
			return;
		}
		if(lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_215818_)){
			LocationID.add(LocationTypes.END);
		}
		if(lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_207611_) || lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_207610_)){
			LocationID.add(LocationTypes.FOREST);
		}
		if(lev.m_204166_(spawnpoint).m_203656_(Tags.Biomes.IS_DESERT)){
			LocationID.add(LocationTypes.DESERT);
		}				
		if(lev.m_204166_(spawnpoint).m_203656_(Tags.Biomes.IS_MOUNTAIN) || lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_207608_)){
			LocationID.add(LocationTypes.MOUNTAIN);
		}
		if(lev.m_204166_(spawnpoint).m_203656_(Tags.Biomes.IS_SNOWY)){
			LocationID.add(LocationTypes.SNOWY);
		}
	}

	/**
	 * Must run before each new table is built, because addWeightMi only appends and a second table
	 * would otherwise stack on the first.
	 */
	private void clearWeightMi() {
		Mi_Weights = 0;
		Mi_WeightTotal = 0;
		Mi_ID = new ArrayList<Integer>();
		Mi_WeightMin = new ArrayList<Integer>();
	}
	
	private void addWeightMi(int miID, int miWeight) {
		Mi_Weights++;
		Mi_ID.add(miID);
		Mi_WeightMin.add(Mi_WeightTotal);
		Mi_WeightTotal += miWeight;
	}
	
	/**
	 * Rolls below the total and scans the entries from last to first; the first entry whose start
	 * offset is at most the roll wins. For example, with offsets [0,40,80] a roll of 85 gives the
	 * third id and 40 gives the second.
	 */
	private int getMi(RandomSource r){
		int rr = r.m_188503_(Mi_WeightTotal);
		int i;
		for(i = Mi_Weights-1; i >= 0; i--){
			if(rr >= Mi_WeightMin.get(i)){
				return Mi_ID.get(i);
			}  
		}
		return 0;
	}
	
	/**
	 * Returns true when any player has an embassy in range. An embassy in range of several players
	 * is notified once for each of them.
	 */
	protected boolean announceArmy(Level lev, List<Player> ples) {
		boolean okay = false;
		for(Player p : ples) {
			List<TileEntityEmbassy> embs = allEmbassies(lev, p);
			if(!embs.isEmpty()) {
				for(TileEntityEmbassy em : embs) {
					em.announceArmy();
				}
				okay = true;
			}
		}
		return okay;
	}
	
	/**
	 * With p null every embassy in the level is returned, because the distance value stays at 1;
	 * mi() uses this to check whether any embassy exists at all.
	 */
	protected List<TileEntityEmbassy> allEmbassies(Level lev, Player p){
		List<TickingBlockEntity> ents = lev.f_151512_;
		List<TileEntityEmbassy> enti = new ArrayList<TileEntityEmbassy>();
		double disto;
		
		double distmax = 250000;
		
		
		for(TickingBlockEntity bop : ents) {
			if(bop.m_142280_().equals("mimedex:embassy")){
				disto = 1;
				
				if(p != null) {
					disto = p.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_());
				}
				
				if(disto < distmax) {
					enti.add((TileEntityEmbassy) lev.m_7702_(bop.m_142689_()));
				}
			}
		}
		return enti;
	}
	
	/**
	 * Returns the pri of the last embassy in list order whose distance value is under 250000, not
	 * the nearest one, or -1 when none is in range.
	 */
	protected double getHonor(Level lev, Entity p){
		List<TickingBlockEntity> ents = lev.f_151512_;
		double Honor = -1;
		double disto;
		
		double distmax = 250000;
		
		
		for(TickingBlockEntity bop : ents) {
			if(bop.m_142280_().equals("mimedex:embassy")){
				disto = 1;
				
				if(p != null) {
					disto = p.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_());
				}
				
				if(disto < distmax) {
					Honor = ((TileEntityEmbassy) lev.m_7702_(bop.m_142689_())).pri;
				}
			}
		}
		
		return Honor;
	}
	
	/**
	 * Returns every core in range, whether or not it is flagged Center; with p null it returns all
	 * cores.
	 */
	protected List<TileEntityCore> allColonies(Level lev, Player p){
		List<TickingBlockEntity> ents = lev.f_151512_;
		List<TileEntityCore> enti = new ArrayList<TileEntityCore>();
		double disto;
		
		double distmax = 250000;
		
		
		for(TickingBlockEntity bop : ents) {
			if(bop.m_142280_().equals("mimedex:core")){
				disto = 1;
				
				if(p != null) {
					disto = p.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_());
				}
				
				if(disto < distmax) {
					enti.add((TileEntityCore) lev.m_7702_(bop.m_142689_()));
				}
			}
		}
		
		
		return enti;
	}
}
