/*
 * Spawns a Legacian entity on a schedule near players who stand in tagged biomes. The caller must
 * call time() to count the delay down and tick(lev) to act on it. The first tick() call only sets
 * a random delay. After that, once the count drops below 1, tick() runs mi, which picks target
 * players, may postpone, and otherwise spawns one entity per target at a random point on a ring
 * around them. The long waits go through setTick, so the configured spawn rate scales them.
 */
package com.mimedex;

import com.mojang.logging.LogUtils;

import entities.EntityLegacian;
import entities.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.Tags;

import org.slf4j.Logger;

public class TubianSpawner {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Countdown lowered by time(); when it falls below 1, tick() resets it to 200 and the check in
	 * mi runs.
	 */
	private int tick=0;
	/**
	 * Counts checks since the last spawn, including checks that found no targets; once it reaches
	 * 3, a check with targets can no longer be postponed.
	 */
	private int tries=0;
	private boolean hasInit=false;
	/**
	 * Set by tick() when the countdown expires and cleared only by time(), so mi runs on every
	 * tick() call made between those two.
	 */
	private boolean executeTicks;
	private void init(ServerLevel lev) {
		hasInit=true;
		// The first wait is 3000 plus a random amount below 3000, before rate scaling.
		setTick(3000+lev.m_213780_().m_188503_(3000));
		LOGGER.info("Initializing Tubian spawn...");
	}
	public void tick(ServerLevel lev) {
		if (!hasInit) {
			init(lev);
			return;
		}
		if (tick < 1) {
			tick=200;
			executeTicks=true;
		}
		if (executeTicks) {
			mi(lev);
		}
	}
	/**
	 * mi runs once per expiry only when time() follows each tick() call.
	 */
	public void time() {
		tick--;
		executeTicks=false;
	}
	public void mi(ServerLevel lev) {
		RandomSource r = lev.m_213780_();
		// Unless m_46461_ holds for the level, nothing happens and tries is not counted; the 200
		// set in tick() then spaces out the next check.
		if (!lev.m_46461_()) {
			return;
		}
		// Plays is a working copy: a player becomes a target only while still in it, and every
		// player within 100 blocks of a target is removed, so one group gets one wave. Example:
		// two players 50 blocks apart in a cold biome give one target, the first qualifying one
		// found.
		List<ServerPlayer> Plays = new ArrayList<ServerPlayer>(lev.m_6907_());
		List<Player> Targets = new ArrayList<Player>();
		List<Integer> PlaysInArea = new ArrayList<Integer>();
		for (Player pe:lev.m_6907_()) {
			if (pe != null) 
			if (Plays.contains(pe)) {
				if (lev.m_204166_(pe.m_20183_()).m_203656_(BiomeTags.f_207608_) || lev.m_204166_(pe.m_20183_()).m_203656_(Tags.Biomes.IS_COLD) || lev.m_204166_(pe.m_20183_()).m_203656_(Tags.Biomes.IS_MOUNTAIN)) {
					int areaCount = 1;
					for (Player pe2:lev.m_6907_()) {
						if (pe2.m_20270_(pe) < 100f) {
							areaCount++;
							Plays.remove(pe2);
						}
					}
					Targets.add(pe);
					
					Plays.remove(pe);
					PlaysInArea.add(areaCount);
					
				}
			}
		}
		tries++;
		if (Targets.isEmpty()) {
			return;
		}
		// On a coin flip while tries is below 3, the spawn is postponed by 13000 to 25999 ticks
		// before scaling.
		if (r.m_188499_() && tries < 3) {
			setTick(13000 + r.m_188503_(13000));
			LOGGER.info("Delaying Tubian spawn...");
			return;
		}
		// After a spawn, the next check waits 50000 to 63999 ticks before scaling, and the retry
		// count starts over.
		setTick(50000 + r.m_188503_(14000));	
		tries=0;
		LOGGER.info("Attempting Tubian spawn...");
		for (Player pe:Targets) {
			spawnWave(pe,lev);
		}
	}
	private void spawnWave(Player pe,ServerLevel lev) {
		
		BlockPos spawnpoint = findSpawn(lev,pe.m_20183_(),20,40);
		spawnMi(lev, spawnpoint);
		
	}
	/**
	 * The radius runs from radMin to radMax-1, so radMax must exceed radMin because the difference
	 * is the random bound. Example: radius 30 at angle 0 gives dx 30 and dz 0, then the point is
	 * lifted to the top motion-blocking, non-leaf block of its column.
	 */
	private BlockPos findSpawn(ServerLevel lev,BlockPos center, int radMin, int radMax) {
		RandomSource r=lev.m_213780_();
		int rad = radMin+r.m_188503_(radMax-radMin);
		double ang = r.m_188500_() * Math.PI * 2.0d;
		int dx = (int)Math.ceil(Math.cos(ang)*rad);
		int dz = (int)Math.ceil(Math.sin(ang)*rad);
		BlockPos there = new BlockPos(center.m_123341_()+dx,center.m_123342_(),center.m_123343_() + dz);
		there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);
		return there;
	}
	// Scales the delay by the configured spawn rate
	private void setTick(int ticks) {
		// Example: 6000 ticks at a rate of 4 give 1500.
		tick = Mth.m_14165_(((double) ticks)/((double) MiCon.TUBIAN_SPAWNRATE.get()));
	}
	private void spawnMi(ServerLevel lev,BlockPos here) {
		EntityLegacian mi = ModEntities.LEGACIAN.get().m_20615_(lev);
		LOGGER.info("Spawning Tubian!");
		// The entity gets mission 1 and a fade of 3600 and is positioned before m_6518_ runs with
		// the PATROL spawn type and before it is added to the level.
		mi.mission=1;
		mi.fade=60*60;
		mi.m_6034_(here.m_123341_(), here.m_123342_(), here.m_123343_());
		
		mi.m_6518_(lev, lev.m_6436_(here), MobSpawnType.PATROL, null, null);
		lev.m_7967_(mi);
	}
}
