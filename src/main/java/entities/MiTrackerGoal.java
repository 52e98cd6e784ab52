/*
 * Runs a string-keyed mission state machine for an EntityTracker, stored in mob.Objective. The mob
 * finds and builds a hidden home, rests there, then chooses Stalk, Sabotage, Ambush, Hunt or
 * Strike, and falls back to Retreat. m_8037_ does its work only when the test countdown expires.
 * Each time, it records distant player positions into playBlockPos, which getVisitedPos later
 * draws targets from. Apart from the empty default set in m_8056_, only setMission changes
 * mob.Objective, and it resets progress, the hide timer and canAttack before choosing targets.
 * navigateTowards mixes pathing with digging, block placement and repositioning, while
 * mineAndReplace holds at most six removed blocks before restoring the oldest.
 */
package entities;

import block.ModBlocks;
import block.TileEntityBeacon;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public class MiTrackerGoal extends Goal {
	private static final Logger LOGGER = LogUtils.getLogger();
	protected final EntityTracker mob;
	protected Player play;
	/**
	 * Countdown that gates m_8037_. Each active run resets it to 5, but restHouse and
	 * navigateTowards overwrite or raise it afterwards to change the pause before the next run.
	 */
	private int test;
	/**
	 * Countdown between recorded player positions; it is set to 50 after each capture, and each
	 * finished rest in restHouse lowers it by a further 3.
	 */
	private int capturePos;
	/**
	 * Recorded player positions, capped at 120 with the oldest removed first.
	 */
	protected List<BlockPos> playBlockPos = new ArrayList<>();
	/**
	 * blockPosList and blockStateList are parallel: the same index in each describes one changed
	 * block and the state to put back.
	 */
	protected List<BlockPos> blockPosList = new ArrayList<>();
	protected List<BlockState> blockStateList = new ArrayList<>();
	/**
	 * Counts active Strike runs until setBattleTactic picks the next tactic; setMission("Strike")
	 * starts it at 8.
	 */
	private int battleTacticTimer;
	/**
	 * Hiding countdown for Stalk and Sabotage; setMission clears it on every mission change.
	 */
	private int hideTimer = 0;
	/**
	 * Set once the mob has watched the player from a distance, which enables the 1-in-30 random
	 * withdrawal in Stalk.
	 */
	private boolean stalkHasInformed = false;

	public MiTrackerGoal(EntityTracker pMob) {
		this.mob = pMob;
	}

	public boolean m_8036_() {
		return true;
	}

	public boolean m_8045_() {
		return true;
	}

	public void m_8056_() {
		this.play = this.mob.m_9236_().m_45930_(this.mob, 256.0D);
		if (mob.Objective == null)
			mob.Objective = "";
	}

	public void m_8041_() {
	}

	public void m_8037_() {
		// Post-decrement compares the old value: after a reset to 5, calls see 5, 4, 3, 2 and 1
		// and skip, and the body runs on the sixth call when the value is 0.
		if(test -- < 1) {
			test = 5;
			Level level = mob.f_19853_;
			RandomSource random = level.m_213780_();
			this.play = this.mob.m_9236_().m_45930_(this.mob, 256.0D);
			if (play != null)
				if (capturePos-- < 0 && play.m_20096_() && BlockDisTotal(PlayPos()) > 24) {
					capturePos = 50;
					playBlockPos.add(PlayPos());
					if (playBlockPos.size() > 120)
						playBlockPos.remove(0);
				}

			// An Objective string matching no case does nothing this run.
			switch (mob.Objective) {
				case "" ->
				{
					setMission("FindHome");
				}
				case "FindHome" ->
				{
					// ObjectiveTarget2 is the home chosen by setMission("FindHome"); Rest begins
					// once the mob is within 2 BlockDisTotal of it.
					navigateTowards(mob.ObjectiveTarget2, 1);
					if (BlockDisTotal(mob.ObjectiveTarget2) < 2) {
						setMission("Rest");
						return;
					}
					return;
				}
				case "Rest" ->
				{
					restHouse();
				}
				case "Stalk" ->
				{
					// go to player and watch it, else run away and come back
					if(play == null || enemyNearby() || mob.m_21223_() / mob.m_21233_() < 0.75f)
					{
						setMission("Retreat");
						return;
					}

					if (this.mob.m_142582_(play)) {
						// A close player, or a random 1-in-30 draw after informing, makes the mob
						// count progress and run 12 blocks from the player along the heightmap.
						// SpyData grows only if hideTimer was below 10, so repeated sightings
						// while hiding are not counted again.
						if (PlayDis() < 36 || (random.m_188503_(30) == 0 && stalkHasInformed == true)){
							mob.ObjectiveProgress++;
							if (hideTimer < 10)
								mob.SpyData ++;
							hideTimer = 20;
							this.mob.ObjectiveTarget = getRun(12, true);
							navigateTowards(mob.ObjectiveTarget, 1.2f);
						}
						else {
							// Otherwise the mob stops its navigation and looks at the player, and
							// only occasionally alerts allies.
							stalkHasInformed = true;
							this.mob.m_21573_().m_26573_();
							this.mob.m_21391_(play, 5, 5);
							if (random.m_188503_(14) == 0) //informing about the player shall be very tricky.
							{
								informAllies();
								mob.ObjectiveProgress++;
							}
							return;
						}
					}


					// While hiding, the timer only counts down when the player is more than 24
					// away. A closer player resets it and pushes the mob 6 blocks further off, and
					// a visible player within 8 forces either Strike or Retreat.
					if(hideTimer > 0){
						if(PlayDis() > 24 )
							hideTimer--;
						else {
							hideTimer = 20;
							mob.ObjectiveTarget = getRun(6, false).m_7495_();
							navigateTowards(mob.ObjectiveTarget, 1);
							if(PlayDis() < 8 && mob.m_142582_(play)){
								if (random.m_188503_(3) == 0)
									setMission("Strike");
									else
									setMission("Retreat");
								return;
							}
						}
						// Because the timer drops once per active run, 20 steps take about 120
						// calls; when it expires, one draw in four ends the mission and otherwise
						// a recorded player position becomes the next target.
						if(hideTimer == 0)
						{
							if(random.m_188503_(4) ==0) {
								setMission("Retreat");
								return;
							}
							else
								mob.ObjectiveTarget = getVisitedPos();
						}
						return;
					}

					// While not hiding, a player within 20 makes the mob either move off when
					// level.m_45527_ holds at its position, or stop and wait.
					if (PlayDis() < 20) { //player has followed you here, or you waited unnoticed
						//you are inside the base
						if(level.m_45527_(mob.m_20183_()))
						{
							mob.ObjectiveTarget = getRun(6, false).m_7495_();
							return;
						}
						this.mob.m_21573_().m_26573_();
						return;
					}
					// Arrival adds 2 progress and retargets the player. For example, at progress 8
					// the mob retreats only if m_188503_(10) returns 0 or 1; at progress 2, which
					// is the first arrival, 7 is never below 3.
					if (BlockDisHorizontal(mob.ObjectiveTarget) < 3) {
						mob.ObjectiveProgress +=2;
						mob.SpyData++;
						mob.ObjectiveTarget = PlayPos();
						if (random.m_188503_(10) + 7 < mob.ObjectiveProgress + 1) {
							setMission("Retreat");
							return;
						}
						return;
					}
					navigateTowards(mob.ObjectiveTarget, 1);
					return;

				}
				// Follows the same pattern as Stalk, with a 32-block sighting range, a 1-in-20
				// chance, a 40-step hide timer, a 22-block wait radius and a 1-in-3 withdrawal
				// when hiding ends.
				case "Sabotage" ->
				{
					//some sabotage, destroy player base structures.
					//hide after placing item.
					if(play == null || enemyNearby() || mob.m_21223_() / mob.m_21233_() < 0.75f)
					{
						setMission("Retreat");
						return;
					}

					if (this.mob.m_142582_(play)) {
						if (PlayDis() < 32 || random.m_188503_(20) == 0){
							hideTimer = 40;
							// The escape point from getRun is shifted by m_6625_(3) before
							// navigating.
							this.mob.ObjectiveTarget = getRun(12, false).m_6625_(3);
							navigateTowards(mob.ObjectiveTarget, 1);
						} else {

							this.mob.m_21573_().m_26573_();
							this.mob.m_21391_(play, 5, 5);
							return;
						}
					}

					if(hideTimer > 0){
						if(PlayDis() > 24 )
						hideTimer--;
						else {
							hideTimer = 40;
							mob.ObjectiveTarget = getRun(6, false).m_7495_();
							navigateTowards(mob.ObjectiveTarget, 1);
							if(PlayDis() < 8 && mob.m_142582_(play)){
								if (random.m_188503_(3) == 0)
									setMission("Strike");
								else
									setMission("Retreat");
								return;
							}
						}
						if(hideTimer == 0)
						{
							if(random.m_188503_(3) ==0) {
								setMission("Retreat");
								return;
							}
							else
								mob.ObjectiveTarget = getVisitedPos();
						}
						return;
					}

					if (PlayDis() < 22) { //player has followed you here, or you waited unnoticed
						//you are inside the base
						if(level.m_45527_(mob.m_20183_()))
						{
							mob.ObjectiveTarget = getRun(6, false).m_7495_();
							return;
						}
						this.mob.m_21573_().m_26573_();
						return;
					}
					if (BlockDisHorizontal(mob.ObjectiveTarget) < 3) {
						// Draws from m_188503_(6). When GRIEFING_DESTRUCTION is off, draw 3
						// becomes 0, so a mine is placed on draws 0, 2 and 3, and draws 4 and 5
						// fall to the sign case.
						int prank =  random.m_188503_(6);
						if(prank == 3 && !MiCon.GRIEFING_DESTRUCTION.get())
							prank = 0;
						switch (prank) {
							case 0 ->
							level.m_7731_(mob.ObjectiveTarget, ModBlocks.METALLIUM_MINE.get().m_49966_(), 3);
							case 1 ->
							{
								// The explosion is centred on the mob itself, not on the target.
								// Its strength is 4.0F, the fire flag comes from GRIEFING_FIRE,
								// and block breaking comes from GRIEFING_DESTRUCTION.
								Explosion.BlockInteraction explosionMode = MiCon.GRIEFING_DESTRUCTION.get() ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.NONE;
								boolean boom =  MiCon.GRIEFING_FIRE.get();
								mob.f_19853_.m_46518_(mob, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 4.0F, boom, explosionMode);
							}
							case 2-> {
								//place explosive MI.
								level.m_7731_(mob.ObjectiveTarget, ModBlocks.METALLIUM_MINE.get().m_49966_(), 3);
							}
							case 3 -> {
								//dark out and kill nearby light sources
								for(int ix = -8; ix < 9; ix ++)
									for(int iy = -1; iy < 5; iy ++)
										for(int iz = -8; iz < 9; iz ++)
										{
											BlockPos scanPos = mob.ObjectiveTarget.m_7918_(ix, iy, iz);
											BlockState state = level.m_8055_(scanPos);
											if(state.getLightEmission(level, scanPos) > 6 && mob.canBeMined(state))
												level.m_46961_(scanPos, true);
										}
							}
							default -> {
								//evil sign
								level.m_7731_(mob.ObjectiveTarget, Blocks.f_50095_.m_49966_(), 3);
								// Reads the block entity just placed; evilSign runs only when one
								// is returned.
								SignBlockEntity sign = (SignBlockEntity)level.m_7702_(mob.ObjectiveTarget);
								if(sign != null)
									evilSign(sign);
							}
						}

						// Each prank adds 1 progress. For example, at progress 3 the mob retreats
						// only if m_188503_(5) returns 0; from progress 7 upward, 3 to 7 is always
						// below progress + 1.
						mob.ObjectiveProgress ++;
						mob.ObjectiveTarget = getVisitedPos();
						if (random.m_188503_(5) + 3 < mob.ObjectiveProgress + 1) {
							setMission("Retreat");
							return;
						}
						return;
					}
					navigateTowards(mob.ObjectiveTarget, 1);
					return;
				}
				case "Ambush" ->
				{
					if(play == null)
					{
						setMission("Retreat");
						return;
					}
					// Being seen or a player within 10 turns the ambush into a Strike.
					if(this.mob.m_142582_(play) || PlayDis() < 10) {
						setMission("Strike");
						return;
					}
					// At the ambush spot, progress counts active runs. After more than 300 runs
					// the mob switches to Hunt, and a player beyond 150 restarts Ambush, which
					// draws a new recorded spot and resets progress.
					if (BlockDisHorizontal(mob.ObjectiveTarget) < 3) {

						navigateTowards(mob.ObjectiveTarget.m_6625_(3), 1);
						mob.ObjectiveProgress++;
						if (PlayDis() > 150) {
							setMission("Ambush");
							return;
						}
						if (mob.ObjectiveProgress > 300) {
							setMission("Hunt");
							return;
						}
						return;
					}
					navigateTowards(mob.ObjectiveTarget, 1);
					return;
				}
				case "Hunt" ->
				{
					if(play == null)
					{
						setMission("Retreat");
						return;
					}
					if (PlayDis() <16) {
						setMission("Strike");
						return;
					}
					// ObjectiveProgress starts at 0 from setMission and acts as a once-only flag,
					// so allies are alerted a single time per Hunt.
					if (PlayDis() <32 && mob.ObjectiveProgress == 0) {
						mob.ObjectiveProgress++;
						informAllies();
					}

					navigateTowards(PlayPos(), 1);
					return;
				}
				case "Strike" ->
				{
					// The mob retreats when its health ratio plus twice random.m_188501_() falls
					// below the player's health ratio, so a weaker mob withdraws more often.
					if(play == null || mob.m_21223_() / mob.m_21233_() + (random.m_188501_() * 2) < play.m_21223_() / play.m_21233_())
					{
						setMission("Retreat");
						return;
					}

					// Without sight of the player, the mob chases at speed 1.2 and no tactic is
					// chosen.
					if (!this.mob.m_142582_(play)) {
						navigateTowards(PlayPos(), 1.2f);
						return;
					}


					//battle strategy
					if(battleTacticTimer -- < 1)
						setBattleTactic();
					return;
				}
				case "Retreat" -> {
					// Returns home faster than FindHome, at speed 1.4, and rests on arrival.
					navigateTowards(mob.ObjectiveTarget2, 1.4f);
					if (BlockDisTotal(mob.ObjectiveTarget2) < 2) {
						setMission("Rest");
						return;
					}
					return;
				}
			}
			return;
		}

	}

	/**
	 * Picks a point dist blocks from the mob on the horizontal line through the player. Positive
	 * dist points away from the player and negative dist points toward them; with no player,
	 * PlayPos is the mob's own position and the offset is zero.
	 */
	private BlockPos getRun(int dist, boolean doNavmesh) {
		BlockPos finalCheckPos;
		Level level = mob.m_9236_();
		// The y component is 0, so only x and z move, and the mob's own y is kept.
		Vec3 offset = new Vec3(PlayPos().m_123341_() - mob.m_20183_().m_123341_(), 0, PlayPos().m_123343_() - mob.m_20183_().m_123343_()).m_82541_().m_82542_(-dist, -dist, -dist);
		Vec3 goal = new Vec3(mob.m_20183_().m_123341_() + offset.f_82479_, mob.m_20183_().m_123342_(), mob.m_20183_().m_123343_() + offset.f_82481_);
		BlockPos pos = new BlockPos(goal.m_7096_(), goal.m_7098_(), goal.m_7094_());
		// With doNavmesh true, the height comes from the MOTION_BLOCKING_NO_LEAVES heightmap;
		// otherwise the point is lowered step by step.
		if(doNavmesh)
		{
		 finalCheckPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);

		}
		else
		{
			finalCheckPos = pos;
			// drop down until the block below is solid
			while(!level.m_8055_(finalCheckPos.m_7495_()).m_60767_().m_76337_())
				finalCheckPos = finalCheckPos.m_7495_();

		}


		return finalCheckPos;
	}

	private void setBattleTactic() {
		Level level = mob.m_9236_();
		RandomSource random = level.m_213780_();
		// The target is taken over only if the player is within 45; otherwise the fight is
		// abandoned for Retreat.
		if (mob.m_5448_() != play) {
			if (PlayDis() < 45)
				this.mob.m_6710_(play);
			else {
				setMission("Retreat");
				return;
			}
		}

		// 1 + m_188503_(3) selects among the three cases. Each sets Tactic "Surround", a
		// TacticPos, a TacticTimer and a Stance, and sets the delay before the next tactic.
		switch (1 + random.m_188503_(3)) {
			case 1 -> { // RUSH PUSH
				mob.m_216990_(ModSounds.INCINERATOR_AMBIENT.get());
				mob.Tactic = "Surround";
				mob.TacticPos = PlayPos();
				mob.TacticTimer = 40;
				battleTacticTimer = 11 +random.m_188503_(5);
				mob.Stance = 2;
			}
			case 2 -> { //PUSH WALL LURE
				mob.m_216990_(ModSounds.INCINERATOR_ATTACK.get());
				mob.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 0, false, false));
				mob.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 2, false, false));
				mob.setBlocking(60);
				mob.Tactic = "Surround";
				mob.TacticPos = PlayPos();
				mob.TacticTimer = 40;
				// Gives the longest minimum delay, 15, alongside two timed effects and
				// setBlocking(60).
				battleTacticTimer = 15 +random.m_188503_(5);
				mob.Stance = 1;
			}
			case 3 -> {
				mob.m_216990_(ModSounds.INCINERATOR_AMBIENT.get());
				mob.Tactic = "Surround";
				// Passing -5 puts TacticPos 5 blocks toward the player, with a longer TacticTimer
				// of 80.
				mob.TacticPos = getRun(-5, true);
				mob.TacticTimer = 80;
				battleTacticTimer = 12 +random.m_188503_(10);
				mob.Stance = 3;
			}
		}

	}

	private void restHouse() {
		Level level = mob.m_9236_();
		RandomSource random = level.m_213780_();
		float playDis = PlayDis();

		// Being seen at close range while resting marks the hideout compromised and starts a
		// fight.
		if (playDis < 10 && mob.m_142582_(play)) {
			setMission("Strike");
			mob.SpyCompromised = true;
			return;
		}
		// Walks a 7 by 4 by 7 box around home and fixes at most one block per call, returning
		// after each change, so the house is built over many active runs.
		for (int ix = -3; ix < 4; ix++)
			for (int iz = -3; iz < 4; iz++)
				for (int iy = -1; iy < 3; iy++) {
					BlockPos mine = mob.ObjectiveTarget2.m_7918_(ix, iy, iz);
					// Any position with a non-empty m_6425_ state invalidates the site, and a new
					// home is sought.
					if (!level.m_6425_(mine).m_76178_()) {
						setMission("FindHome");
						mob.SpyCompromised = true;
						return;
					}
					if (mob.canBeMined(level.m_8055_(mine))) {
						// The outer ring and the bottom layer become MITREAN_PLANKS, and the iz 2
						// row holds the core, beacon and the other placed blocks. Every other
						// interior cell is cleared.
						if (Math.abs(ix) == 3 || Math.abs(iz) == 3 || iy == -1) {
							if (!level.m_8055_(mine).m_60713_(ModBlocks.MITREAN_PLANKS.get())) {
								level.m_7731_(mine, ModBlocks.MITREAN_PLANKS.get().m_49966_(), 3);
								// Overrides the reset to 5 made in m_8037_, so the next run comes
								// on the second call; test = 2 further down gives the third call.
								test = 1;
								if (mob.ObjectiveProgress > 50)
									mob.ObjectiveProgress--;
								return;
							}
						} else if (iy == 0 && ix == 2 && iz == 2) {
							if (!level.m_8055_(mine).m_60713_(ModBlocks.MITREAN_CORE.get())) {
								level.m_7731_(mine, ModBlocks.MITREAN_CORE.get().m_49966_(), 3);
								return;
							}
						} else if (iy == 0 && ix == 1 && iz == 2) {
							if (!level.m_8055_(mine).m_60713_(ModBlocks.MI_BEACON.get())) {
								level.m_7731_(mine, ModBlocks.MI_BEACON.get().m_49966_(), 3);
								TileEntityBeacon beacon = (TileEntityBeacon) level.m_7702_(mine);
								if(beacon != null)
									beacon.Tech = mob.PowerLevel;
								return;
							}
						} else if (iy == 0 && ix == 0 && iz == 2) {
							if (!level.m_8055_(mine).m_60713_(Blocks.f_50091_)) {
								level.m_7731_(mine, Blocks.f_50091_.m_49966_(), 3);
								return;
							}
						} else if ((iy == 0 || iy == 1) && ix == -1 && iz == 2) {
							if (!level.m_8055_(mine).m_60713_(Blocks.f_50094_)) {
								level.m_7731_(mine, Blocks.f_50094_.m_49966_(), 3);
								return;
							}
						}
						else if (!level.m_8055_(mine).m_60795_()) {
							level.m_46961_(mine, false);
							test = 2;

							if (mob.ObjectiveProgress > 50)
								mob.ObjectiveProgress--;
							return;
						}
					} else
						return;

				}
		// Reached only when the whole box is already correct: a long pause of 20 skipped calls
		// follows, and one unit of rest progress is used up.
		capturePos -= 3;
		test = 20;
		mob.ObjectiveProgress--;
		mob.m_5634_(1);

		//decide what to do next based on how occupied they were, so if they looked around a lot, theyll do something else.
		if (mob.ObjectiveProgress < 1 && play != null  && playBlockPos.size() > 8) {
			// SpyData shifts the draw upward. For example, SpyData 5 adds 0.5, so a draw of 0.4
			// gives 0.9 and selects Sabotage; with SpyData 0 the draw alone decides, and below 0.8
			// it picks Stalk.
			float randommission = random.m_188501_() + mob.SpyData * 0.1f;
			if (randommission > 1.4f) {
				if (random.m_188499_())
					setMission("Hunt");
				else
					setMission("Ambush");
			}
			else {
				if (randommission > 0.8f)
					setMission("Sabotage");
				else {
					setMission("Stalk");
				}
			}
		}

	}

	/**
	 * Falls back to the mob's own position, so offsets from the player become zero when none is
	 * tracked.
	 */
	private BlockPos PlayPos() {
		if (play == null)
			return mob.m_20183_();
		return play.m_20183_();
	}

	/**
	 * 999 with no player makes every closeness test fail and every distance test above 24 pass.
	 */
	private float PlayDis() {
		if (play == null)
			return 999;
		return mob.m_20270_(play);
	}

	private void setMission(String mission) {
		Level level = mob.f_19853_;
		RandomSource random = level.m_213780_();
		mob.Objective = mission;
		mob.ObjectiveProgress = 0;
		mob.canAttack = false;
		hideTimer = 0;
		// Per-mission setup runs after the shared reset above, so it may raise progress or attack
		// state again.
		switch (mob.Objective) {

			case "" -> {}
			case "FindHome" -> {
				// An existing home is kept unless it was marked compromised.
				if (mob.ObjectiveTarget2 != null && !mob.SpyCompromised)
					return;

				int Approved = 0;
				BlockPos here = PlayPos();
				BlockPos testpos = here;
				if (here == null)
					here = mob.m_20183_();
				// Tries up to 20 candidates 40 to 59 blocks away on x and z, each with a random
				// sign, and 1 to 6 blocks lower. If no candidate is accepted, the last one tried
				// is kept.
				while (Approved < 20) {
					Approved++;
					int ixoff = 40 + random.m_188503_(20);
					if (random.m_188499_())
						ixoff *= -1;
					int izoff = 40 + random.m_188503_(20);
					if (random.m_188499_())
						izoff *= -1;
					testpos = here.m_7918_(ixoff, random.m_188503_(6) - 6, izoff);


					//find sky then terrain level
					while (level.m_45527_(testpos)) {
						testpos = testpos.m_6625_(3);
						if (!level.m_6425_(testpos).m_76178_())
							break;
					}
					//find ground
					if (level.m_6425_(testpos).m_76178_()) {
						testpos = testpos.m_6625_(9);
						if (!level.m_6425_(testpos).m_76178_())
							continue;
						Approved = 20;
					}


				}
				mob.SpyCompromised = false;
				mob.ObjectiveTarget2 = testpos;
				return;
			}
			case "Rest" -> {
				mob.ObjectiveProgress = 20 + random.m_188503_(20);
				return;
			}
			case "Stalk" -> {
				stalkHasInformed = false;
				mob.ObjectiveTarget = PlayPos();
				return;
			}
			case "Sabotage" -> {
				mob.ObjectiveTarget = getVisitedPos();
				return;
			}
			case "Ambush" -> {
				mob.ObjectiveTarget = getVisitedPos();
				return;
			}
			case "Hunt" -> {
				mob.ObjectiveTarget = getVisitedPos();
				return;
			}
			case "Strike" -> {
				// Only Strike re-enables canAttack after the reset above; a player within 14 also
				// receives two timed effects.
				mob.canAttack = true;
				mob.m_216990_(ModSounds.INCINERATOR_AMBIENT.get());
				mob.f_19853_.m_5594_(null, PlayPos(), ModSounds.SFX_TRACKER_STATIC.get(), SoundSource.HOSTILE, 10.0F, (float) 1);
				mob.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 0, false, false));
				battleTacticTimer = 8;
				if (play != null && PlayDis() < 14) {
					play.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false));
					play.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0, false, false));
				}
			}
			case "Retreat" -> {

				mob.m_216990_(SoundEvents.f_11928_);
				if (play != null && PlayDis() < 14) {
					play.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false));
					play.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0, false, false));
				}
				// A compromised mob turns Retreat straight into FindHome, which overwrites
				// Objective and chooses a new home.
				if(mob.SpyCompromised)
					setMission("FindHome");
			}
		}
	}

	/**
	 * Returns a random recorded player position, or the current one when none has been recorded.
	 */
	private BlockPos getVisitedPos() {
		if (playBlockPos.isEmpty())
			return PlayPos();
		return playBlockPos.get(mob.m_9236_().m_213780_().m_188503_(playBlockPos.size()));

	}

	private void navigateTowards(BlockPos target, float speed) {
		// A player within 6 adds 4 to test, delaying the next active run.
		if(PlayDis() < 6)
			test += 4;
		Path path = mob.m_21573_().m_7864_(target, 0);
		Level level = mob.m_9236_();
		BlockPos pos = new BlockPos(mob.m_20183_());
		boolean nav = mob.m_21573_().m_26536_(path, speed);
		Vec3 diff = new Vec3(target.m_123341_() - pos.m_123341_(), target.m_123342_() - pos.m_123342_(), target.m_123343_() - pos.m_123343_()).m_82541_();
		// When m_6425_ at the mob's block is non-empty, only the path request above is made.
		if (!level.m_6425_(pos).m_76178_())
			return;
		// check is the neighbouring cell one rounded step toward the target; when rounding leaves
		// no step, the sign of each axis difference is used instead.
		BlockPos check = pos.m_7918_((int) Math.round(diff.m_7096_()), (int) Math.round(diff.m_7098_()), (int) Math.round(diff.m_7094_()));
		if ((int) Math.round(diff.m_7096_()) == 0 && (int) Math.round(diff.m_7098_()) == 0 && (int) Math.round(diff.m_7094_()) == 0) {
			if (target.m_123341_() - pos.m_123341_() > 0)
				check = check.m_7918_(1, 0, 0);
			else if (target.m_123341_() - pos.m_123341_() < 0)
				check = check.m_7918_(-1, 0, 0);
			if (target.m_123343_() - pos.m_123343_() > 0)
				check = check.m_7918_(0, 0, 1);
			else if (target.m_123343_() - pos.m_123343_() < 0)
				check = check.m_7918_(0, 0, -1);
			if (target.m_123342_() - pos.m_123342_() > 0)
				check = check.m_7918_(0, 1, 0);
			else if (target.m_123342_() - pos.m_123342_() < 0)
				check = check.m_7918_(0, -1, 0);

		}
		// A diagonal step keeps only x and y, so the mob digs along one horizontal axis at a time.
		if (Math.abs(check.m_123341_() - pos.m_123341_()) > 0 && Math.abs(check.m_123343_() - pos.m_123343_()) > 0)
			check = pos.m_7918_((int) Math.round(diff.m_7096_()), (int) Math.round(diff.m_7098_()), 0);


		if ((int) Math.round(diff.m_7096_()) == 0 && (int) Math.round(diff.m_7098_()) == 0 && (int) Math.round(diff.m_7094_()) == 0) {
			if (target.m_123341_() - pos.m_123341_() > 0)
				check = check.m_7918_(1, 0, 0);
			else if (target.m_123341_() - pos.m_123341_() < 0)
				check = check.m_7918_(-1, 0, 0);
			if (target.m_123343_() - pos.m_123343_() > 0)
				check = check.m_7918_(0, 0, 1);
			else if (target.m_123343_() - pos.m_123343_() < 0)
				check = check.m_7918_(0, 0, -1);
		}
		// Digging and repositioning are used when the step changes height, when the target is
		// steeper than it is far, when starting the path failed, or when m_45527_ is false at
		// check.
		if (Math.abs(check.m_123342_() - pos.m_123342_()) > 0 || Math.abs(target.m_123342_() - pos.m_123342_()) > BlockDisHorizontal(target) || !nav || !level.m_45527_(check)) {
			mineAndReplace(check);
			mineAndReplace(pos);
			mineAndReplace(pos.m_7494_());
			mineAndReplace(check.m_7494_());
			if (level.m_6425_(check).m_76178_()) {}
			else {
				// A check cell whose m_6425_ state is not empty gets its state queued for
				// restoring and is replaced with f_50056_. The queue is capped the same way as in
				// mineAndReplace.
				if (blockStateList.size() > 6) {
					mob.m_9236_().m_7731_(blockPosList.get(0), blockStateList.get(0), 3);
					blockStateList.remove(0);
					blockPosList.remove(0);
				}
				BlockState state = mob.m_9236_().m_8055_(check);
				blockStateList.add(state);
				blockPosList.add(check);
				level.m_7731_(check, Blocks.f_50056_.m_49966_(), 3);
			}
			path = mob.m_21573_().m_7864_(check, 0);
			// Moves the mob to the centre of check, and places MI_SCAFFOLDING beneath when the
			// block below fails the material test.
			mob.m_6021_(check.m_123341_() + 0.5, check.m_123342_() + 0.5, check.m_123343_() + 0.5);
			mob.m_21573_().m_26536_(path, speed);
			if(!level.m_8055_(check.m_7495_()).m_60767_().m_76333_())
				level.m_7731_(check.m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
		}

	}



	/**
	 * Horizontal Euclidean distance, used for arrival checks that ignore height.
	 */
	private double BlockDisHorizontal(BlockPos target) {
		float dx = target.m_123341_() - mob.m_20183_().m_123341_();
		float dz = target.m_123343_() - mob.m_20183_().m_123343_();
		return Math.sqrt((dx * dx) + (dz * dz));
	}
	/**
	 * Horizontal distance plus the height gap: dx 3, dz 4 and dy 2 give 5 + 2 = 7.
	 */
	private double BlockDisTotal(BlockPos target) {
		float dx = target.m_123341_() - mob.m_20183_().m_123341_();
		float dz = target.m_123343_() - mob.m_20183_().m_123343_();
		float dy = Math.abs(target.m_123342_() - mob.m_20183_().m_123342_());
		return Math.sqrt((dx * dx) + (dz * dz)) + dy;
	}

	private void mineAndReplace(BlockPos pos) {
		BlockState state = mob.m_9236_().m_8055_(pos);
		if (state.m_60795_())
			return;

		// The state is queued before the block is broken. Once more than six are queued, the
		// oldest position gets its saved state back, so at most six removals stay in place.
		if (mob.canBeMined(state)) {
			blockStateList.add(state);
			blockPosList.add(pos);

			mob.m_9236_().m_46961_(pos, false);
			if (blockStateList.size() > 6) {
				mob.m_9236_().m_7731_(blockPosList.get(0), blockStateList.get(0), 3);
				blockStateList.remove(0);
				blockPosList.remove(0);
			}
		}
	}
	private void informAllies(){
		if(PlayPos() == null)
			return;
		// Plays a sound at the player and sends the player position as patrol target to each
		// matching ally.
		mob.f_19853_.m_5594_(null, PlayPos(), ModSounds.SFX_TRACKER_STATIC.get(), SoundSource.HOSTILE, 10.0F, (float) 1);
		for(EntityMi mi: transmitMis()){
			mi.setPatrolTarget(PlayPos());
		}
	}

	private List<EntityMi> transmitMis(){
	    // Matches EntityMi with the same owner and MissionType Scout, Explore, Guardian or Hunt,
	    // inside the bounding box expanded by m_82377_(196, 64, 196).
	    return mob.f_19853_.m_6443_(EntityMi.class, this.mob.m_20191_().m_82377_(196.0D, 64.0D, 196.0D), entity -> entity.getOwner() == mob.getOwner() && (entity.MissionType == "Scout" || entity.MissionType == "Explore" || entity.MissionType == "Guardian" || entity.MissionType == "Hunt"));
    }

	private boolean enemyNearby(){
          // True when any EntityMi with a different owner is inside the box expanded by
          // m_82377_(10, 4, 10); Stalk and Sabotage then retreat.
          return !mob.f_19853_.m_6443_(EntityMi.class, this.mob.m_20191_().m_82377_(10, 4, 10.0D), entity -> entity.getOwner() != mob.getOwner()).isEmpty();
   }
	private void evilSign(SignBlockEntity sign) {
		RandomSource random = mob.m_217043_();
		// m_188503_(8) picks one of eight messages, and each case writes all four lines, 0 to 3,
		// so no earlier text is left.
		switch (random.m_188503_(8)) {
			case 0 -> {
				sign.m_59732_(0, Component.m_237113_("MI KNOWS"));
				sign.m_59732_(1, Component.m_237113_("WHERE YOU"));
				sign.m_59732_(2, Component.m_237113_("LIVE"));
				sign.m_59732_(3, Component.m_237113_(""));
			}
			case 1 -> {
				sign.m_59732_(0, Component.m_237113_("WE ARE"));
				sign.m_59732_(1, Component.m_237113_("WATCHING YOU"));
				sign.m_59732_(2, Component.m_237113_(""));
				sign.m_59732_(3, Component.m_237113_(""));

			}
			case 2 -> {
				sign.m_59732_(0, Component.m_237113_("MI ALLIANCE"));
				sign.m_59732_(1, Component.m_237113_("WILL WIN"));
				sign.m_59732_(2, Component.m_237113_("SURRENDER"));
				sign.m_59732_(3, Component.m_237113_("WHILE YOU CAN"));

			}
			case 3 -> {
				sign.m_59732_(0, Component.m_237113_("GIVE UP"));
				sign.m_59732_(1, Component.m_237113_("GIVE UP"));
				sign.m_59732_(2, Component.m_237113_("GIVE UP"));
				sign.m_59732_(3, Component.m_237113_("GIVE UP"));
			}
			case 4 -> {
				sign.m_59732_(0, Component.m_237113_("I WILL"));
				sign.m_59732_(1, Component.m_237113_("FIND YOU"));
				sign.m_59732_(2, Component.m_237113_("I WILL"));
				sign.m_59732_(3, Component.m_237113_("KILL YOU"));
			}
			case 5 -> {
				sign.m_59732_(0, Component.m_237113_("WATCH"));
				sign.m_59732_(1, Component.m_237113_("YOUR BACK"));
				sign.m_59732_(2, Component.m_237113_("I AM ALWAYS"));
				sign.m_59732_(3, Component.m_237113_("HERE"));
			}
			case 6 -> {
				sign.m_59732_(0, Component.m_237113_("NOWHERE"));
				sign.m_59732_(1, Component.m_237113_("IS SAFE"));
				sign.m_59732_(2, Component.m_237113_("I AM"));
				sign.m_59732_(3, Component.m_237113_("THE SHADOW"));
			}
			case 7 -> {
				sign.m_59732_(0, Component.m_237113_("OUR WORLD"));
				sign.m_59732_(1, Component.m_237113_("OUR WAR"));
				sign.m_59732_(2, Component.m_237113_("OUR RULES"));
				sign.m_59732_(3, Component.m_237113_("OUR VICTORY"));
			}
		}
	}

}
