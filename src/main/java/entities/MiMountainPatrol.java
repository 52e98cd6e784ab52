/*
 * Drives a patrol goal for an EntityMi mob, where a leader picks patrol targets and sweeps nearby
 * EntityPatrollus companions into its group each tick. On reaching a target, the leader founds or
 * joins a core, drops an inactive beacon, or rests, and then either picks a new target or holds
 * the group in place. While travelling, a grounded leader checks the terrain ahead and may carve a
 * tunnel with scaffolding and brick, stepping lastPos one block per tick. Flyers steer through
 * FlightNavigate instead. cooldownUntil gates the start check, and mob.patroltime counts down
 * until a stuck leader can teleport the group with moveThere.
 */
package entities;

import block.ModBlocks;
import block.TileEntityCore;

import com.mimedex.MiCon;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

import org.slf4j.Logger;

public class MiMountainPatrol<T extends EntityMi> extends Goal {

	private final T mob;
	private final double speedModifier;
	private final double leaderSpeedModifier;
	/**
	 * Level time before which the start check refuses to run; the value 0 or 1 never blocks,
	 * because the test also requires a value above 1.
	 */
	private long cooldownUntil = 0;
	/**
	 * The current step of a carved route. It stays null while the leader is not digging, and the
	 * arrival branch only runs while it is null.
	 */
	BlockPos lastPos;

	private static final Logger LOGGER = LogUtils.getLogger();

	public MiMountainPatrol(T entity, double speed, double leaderSpeed) {
		mob = entity;
		speedModifier = speed;
		leaderSpeedModifier = leaderSpeed;
		// Claims only the MOVE flag, so goals using other flags can run alongside this one.
		this.m_7021_(EnumSet.of(Flag.MOVE));
	}

	/**
	 * Picks a new patrol target as a side effect whenever the mob has none, even when it then
	 * returns false. Example: with cooldownUntil 1050 at level time 1000, flag is true and the
	 * result is false.
	 */
	public boolean m_8036_() {
		boolean flag = mob.f_19853_.m_46467_() < cooldownUntil && cooldownUntil > 1;
		if(mob.MissionType == "Expedition") return false;
		if(!mob.hasPatrolTarget()) {
			 findPatrolTarget();
		}
		// Needs an empty or null objective, patrolling on, a target set, no active cooldown and an
		// untamed mob.
		return (mob.Objective == null || mob.Objective == "") && mob.isPatrolling() && mob.hasPatrolTarget() && !flag && !mob.isTame();
	}

	public void m_8056_() {
	}

	public void m_8041_() {
	}

	/**
	 * Acts only when navigation reports m_26571_ true or the mob flies. The code then takes one of
	 * three paths: a lone grounded patroller waits, a leader near its target handles arrival, and
	 * anything else travels.
	 */
	public void m_8037_() {

		boolean flag = mob.isPatrolLeader();
		PathNavigation pathnavigator = mob.m_21573_();
		if (pathnavigator.m_26571_() || mob.isFlyer()) {
			// Planes gather only companions whose mission matches exactly, so Scout companions are
			// left out for them.
			List<EntityPatrollus> list = this.findPatrolCompanions();
			if(this.mob instanceof EntityPlane) {
				list = this.findPatrolCompanionsSpecific();

			}
			//Check for companions
			if (flag && !list.isEmpty() && mob.MissionType != "Alone" ) {

				// Each companion adopts this leader, but takes the leader's target only when it
				// has none of its own.
				for(EntityPatrollus patrollerentity : list) {
					patrollerentity.leader = mob;
					if(patrollerentity.getPatrolTarget() == null) {
						patrollerentity.setPatrolTarget(mob.getPatrolTarget());
					}
				}
			}

			//No companions around and not flying: wait a little
			if(mob.isPatrolling() && list.isEmpty() && !mob.isFlyer()) {
				// A grounded patroller with no companions resets its patrol time and blocks
				// restarting for 50 level-time units.
				mob.patroltime =  1200;
				cooldownUntil = mob.f_19853_.m_46467_() + 50L;
			}
			else if (flag && (mob.Objective == null || mob.Objective == "") && mob.getPatrolTargetDistanceNoY() < 6 && lastPos == null) {

				// Arrival for a leader with no objective, within 6 blocks of the target
				// horizontally and not mid-route.
				lastPos = null;
				mob.patroltime =  1200;

				// Arrival work needs ammo or resting, a target block that is neither beacon state,
				// and a mission other than Guardian.
				if ((mob.Ammo > 0 || shouldRest()) && mob.f_19853_.m_8055_(mob.getPatrolTarget()) != ModBlocks.MI_BEACON_INACTIVE.get().m_49966_() && mob.f_19853_.m_8055_(mob.getPatrolTarget()) != ModBlocks.MI_BEACON.get().m_49966_() && mob.MissionType != "Guardian") {

					// Builder work applies to Build missions, or to the last ammo when the
					// MI_SPAWN_BUILDERS config is on.
					if (mob.MissionType == "Build" || (mob.Ammo == 1 && MiCon.MI_SPAWN_BUILDERS.get())) {

						// Finds the first ticking mimedex:core flagged Center within 300 blocks
						// (squared distance under 90000). Go stays true when there is none.
						List<TickingBlockEntity> cols = mob.f_19853_.f_151512_;
						boolean Go = true;
						BlockPos testpos = null;
						for (TickingBlockEntity p : cols) {

							if (p.m_142280_().equals("mimedex:core")
									&& (mob.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_()) < 300 * 300)
									&& ((TileEntityCore) mob.f_19853_.m_7702_(p.m_142689_())).Center) {
								Go = false;
								testpos = p.m_142689_();
								break;
							}

						}


						// Build always sets the Colony objective: it founds a core when none is
						// near, or else sets bringSupplies to 2 for the existing one.
						if (mob.MissionType == "Build") {

							mob.Objective = "Colony";

							if (Go) {

								testpos = mob.getPatrolTarget();

								// The new core sits 3 blocks below the target when the mob is
								// under y 60 or the dimension's f_63856_ flag is set.
								if (mob.m_20183_().m_123342_() < 60 || mob.f_19853_.m_6042_().f_63856_()) {
									testpos = testpos.m_6625_(3);
								}

								mob.f_19853_.m_7731_(testpos, ModBlocks.MI_CORE.get().m_49966_(), 3);

								TileEntityCore co = (TileEntityCore) mob.f_19853_.m_7702_(testpos);
								// The Build path calls setCore with 2, while the other founding
								// path below calls it with 0.
								co.setCore(2,mob.PowerLevel);

								mob.announceColony();

							}
							else {
								mob.bringSupplies = 2;
							}

							mob.ObjectiveTarget = testpos;

							for(EntityPatrollus patrollerentity : list) {
								patrollerentity.Objective = mob.Objective;
								patrollerentity.ObjectiveTarget = testpos;
							}

						}
						else {

							// Outside Build, the mob joins a near core with bringSupplies 1, or
							// founds one only if suitableColony passes. Otherwise no objective is
							// set.
							if(!Go) {

								mob.Objective = "Colony";
								mob.ObjectiveTarget = testpos;
								mob.bringSupplies = 1;

								for (EntityPatrollus patrollerentity : list) {
									patrollerentity.Objective = mob.Objective;
									patrollerentity.ObjectiveTarget = testpos;
								}

							}
							else if(suitableColony(mob.getPatrolTarget())) {

								mob.Objective = "Colony";

								testpos = mob.getPatrolTarget();

								mob.f_19853_.m_7731_(testpos, ModBlocks.MI_CORE.get().m_49966_(), 3);

								TileEntityCore co = (TileEntityCore) mob.f_19853_.m_7702_(testpos);
								co.setCore(0,mob.PowerLevel);

								mob.announceColony();

								mob.ObjectiveTarget = testpos;

								for(EntityPatrollus patrollerentity : list) {
									patrollerentity.Objective = mob.Objective;
									patrollerentity.ObjectiveTarget = testpos;
								}

							}

						}

					} else {

						// This branch spends one ammo and places an inactive beacon only above y
						// 10. While resting it also puts f_50683_ above the target.
						mob.Ammo--;

						if(mob.getPatrolTarget().m_123342_() > 10) {
							mob.f_19853_.m_7731_(mob.getPatrolTarget(), ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
						}

						if(shouldRest() && mob.f_19853_.m_8055_(mob.getPatrolTarget().m_7494_()) != Blocks.f_50683_.m_49966_()) {
							mob.f_19853_.m_7731_(mob.getPatrolTarget().m_7494_(), Blocks.f_50683_.m_49966_(), 3);
						}

					}

				}

				// After arrival, a non-resting leader clears that f_50683_ block, picks a fresh
				// target and shares it. A resting leader stops and points companions at its own
				// position.
				if (!shouldRest()) {
					if (mob.f_19853_.m_8055_(mob.getPatrolTarget().m_7494_()) == Blocks.f_50683_.m_49966_()) {
						mob.f_19853_.m_7731_(mob.getPatrolTarget().m_7494_(), Blocks.f_50016_.m_49966_(), 3);
					}
					findPatrolTarget();
					for(EntityPatrollus patrollerentity2 : list) {
						patrollerentity2.setPatrolTarget(mob.getPatrolTarget());
					}
				} else {
					mob.m_21573_().m_26573_();

					for(EntityPatrollus patrollerentity2 : list) {
						patrollerentity2.setPatrolTarget(mob.m_20183_());
					}
				}

			}
			else {
				BlockPos blockpos1 = mob.getPatrolTarget();

				if(mob.isFlyer()) {
					// Flyers repath on a 2-unit cooldown. The flight point is the higher of the
					// surface and the target's y. Example: surface 70 with target 80 gives 80, and
					// target 60 gives 70.
					cooldownUntil = mob.f_19853_.m_46467_() + 2L;
					mob.patroltime -= 2;

					blockpos1 = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING, mob.getPatrolTarget());

					if(this.mob instanceof EntityPlane) {
						EntityPlane plane = ((EntityPlane)mob);
						// Planes fly only once both moveFirst and Flying are set.
						if(!plane.moveFirst || !plane.Flying) { return; }
					}

					if(mob.getPatrolTarget().m_123342_() > blockpos1.m_123342_()) {
						blockpos1 = blockpos1.m_6630_(mob.getPatrolTarget().m_123342_() - blockpos1.m_123342_());
					}

				mob.FlightNavigate(blockpos1, 1.0, "Patrol");

				}
				else if(mob.getPatrolTarget().m_123342_() < 10) {
					// A grounded mob whose target lies below y 10 gives up by targeting its own
					// position.
					mob.setPatrolTarget(mob.m_20183_());
				}
				else {
					if (flag) {
						if(lastPos == null) {
							// The route starts at the leader's position and afterwards continues
							// from the last carved step.
							lastPos = mob.m_20183_();
						}

						blockpos1 = lastPos;

						int ixdiff = mob.getPatrolTarget().m_123341_() - blockpos1.m_123341_();
						int iydiff = mob.getPatrolTarget().m_123342_() - blockpos1.m_123342_();
						int izdiff = mob.getPatrolTarget().m_123343_() - blockpos1.m_123343_();
						float dir = 0;

						//Calculate direction faced
						if (Math.abs(ixdiff) > Math.abs(izdiff)) {
							// dir is the facing of the larger horizontal gap. Example: ixdiff 12
							// and izdiff -5 give EAST. dir plus or minus 90 later picks the two
							// side columns.
							dir = ixdiff > 0 ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_();
						} else {
							dir = izdiff > 0 ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();
						}

						// check is the surface height 3 blocks ahead, and check2 is the block 2 up
						// and 2 ahead.
						BlockPos check = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING, blockpos1.m_5484_(Direction.m_122364_(dir), 3));
						BlockPos check2 = blockpos1.m_6630_(2).m_5484_(Direction.m_122364_(dir), 2);

						// isthere means the leader's route is in the target's column, so no
						// digging is needed.
						boolean isthere = ixdiff == 0 && izdiff == 0;

						// Dig or build a path when the terrain ahead is too steep or blocked
						if (!isthere && (Math.abs(check.m_123342_() - blockpos1.m_123342_()) > 3 || Mth.m_14040_(iydiff) > 2 || mob.f_19853_.m_8055_(check2).m_60767_().m_76333_()) && mob.getPatrolTargetDistanceNoY() > 2) {

							// Carves only while the leader is within 10 blocks (squared 100) of
							// lastPos, so the route never runs far ahead of it.
							if (mob.m_20275_(blockpos1.m_123341_(),blockpos1.m_123342_(),blockpos1.m_123343_()) < 10*10) {

								//Step one block towards the target
								int dist = 0;
								if (Math.abs(ixdiff) > Math.abs(izdiff)) {
									blockpos1 = blockpos1.m_7918_(Mth.m_14045_(ixdiff, -1, 1), 0, 0); //EAST or WEST
									dist = Math.abs(ixdiff);
								} else {
									blockpos1 = blockpos1.m_7918_(0, 0, Mth.m_14045_(izdiff, -1, 1)); // NORTH or SOUTH
									dist = Math.abs(izdiff);
								}

								// When the height test on iydiff passes, the step also moves one
								// block up or down toward the target's height.
								if (Mth.m_14040_(iydiff + 1) > 1 && dist + 6 > Mth.m_14040_(iydiff)) {
									if (iydiff > 0) {
										blockpos1 = blockpos1.m_7494_();
									} else {
										blockpos1 = blockpos1.m_7495_();
									}
								}

								BlockPos min = blockpos1;
								Level wo = mob.m_9236_();
								RandomSource r = mob.m_217043_();

								// In the centre column, the code puts scaffolding under any floor
								// that fails m_76333_, mines four blocks of headroom where
								// canBeMined allows, and caps with brick under falling blocks or
								// fluid. On a random draw out of 4 it also places f_50081_ unless
								// the floor is scaffolding.
								if (!wo.m_8055_(min.m_7495_()).m_60767_().m_76333_()) {
									wo.m_7731_(min.m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
								}

								if (wo.m_8055_(min).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min))) {
									wo.m_46961_(min, false);
								}

								if (wo.m_8055_(min.m_7494_()).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min.m_7494_()))) {
									wo.m_46961_(min.m_7494_(), false);
								}

								if (wo.m_8055_(min.m_6630_(2)).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min.m_6630_(2)))) {
									wo.m_46961_(min.m_6630_(2), false);
								}

								if (wo.m_8055_(min.m_6630_(3)).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min.m_6630_(3)))) {
									wo.m_46961_(min.m_6630_(3), false);
								}

								if (wo.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock || !wo.m_6425_(min.m_6630_(3)).m_76178_()) {
									wo.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}

								if (r.m_188503_(4) == 0 && !wo.m_8055_(min.m_7495_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get())) {
									wo.m_7731_(min, Blocks.f_50081_.m_49966_(), 3);
								}


								// The left column gets the same mining and capping, with
								// scaffolding laid afterwards.
								min = blockpos1.m_121945_(Direction.m_122364_(dir - 90));

								if (wo.m_8055_(min).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min))) {
									wo.m_46961_(min, false);
								}

								if (wo.m_8055_(min.m_7494_()).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min.m_7494_()))) {
									wo.m_46961_(min.m_7494_(), false);
								}

								if (wo.m_8055_(min.m_6630_(2)).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min.m_6630_(2)))) {
									wo.m_46961_(min.m_6630_(2), false);
								}

								if (wo.m_8055_(min.m_6630_(3)).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min.m_6630_(3)))) {
									wo.m_46961_(min.m_6630_(3), false);
								}

								if (wo.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock || !wo.m_6425_(min.m_6630_(4)).m_76178_()) {
									wo.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}

								if (!wo.m_8055_(min.m_7495_()).m_60767_().m_76333_()) {
									wo.m_7731_(min.m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
								}


								// The right column mirrors the left one.
								min = blockpos1.m_121945_(Direction.m_122364_(dir + 90));

								if (wo.m_8055_(min).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min))) {
									wo.m_46961_(min, false);
								}

								if (wo.m_8055_(min.m_7494_()).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min.m_7494_()))) {
									wo.m_46961_(min.m_7494_(), false);
								}

								if (wo.m_8055_(min.m_6630_(2)).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min.m_6630_(2)))) {
									wo.m_46961_(min.m_6630_(2), false);
								}

								if (wo.m_8055_(min.m_6630_(3)).m_60767_().m_76333_() && mob.canBeMined(wo.m_8055_(min.m_6630_(3)))) {
									wo.m_46961_(min.m_6630_(3), false);
								}

								if (wo.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock || !wo.m_6425_(min.m_6630_(4)).m_76178_()) {
									wo.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}

								if (!wo.m_8055_(min.m_7495_()).m_60767_().m_76333_()) {
									wo.m_7731_(min.m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
								}


								// Two blocks out on each side, brick replaces any fluid at heights
								// 1 to 4, walling liquid out of the tunnel.
								min = blockpos1.m_5484_(Direction.m_122364_(dir - 90), 2);
								if (!wo.m_6425_(min.m_7494_()).m_76178_()) {
									wo.m_7731_(min.m_7494_(), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}
								if (!wo.m_6425_(min.m_6630_(2)).m_76178_()) {
									wo.m_7731_(min.m_6630_(2), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}
								if (!wo.m_6425_(min.m_6630_(3)).m_76178_()) {
									wo.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}
								if (!wo.m_6425_(min.m_6630_(4)).m_76178_()) {
									wo.m_7731_(min.m_6630_(4), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}

								min = blockpos1.m_5484_(Direction.m_122364_(dir + 90), 2);
								if (!wo.m_6425_(min.m_7494_()).m_76178_()) {
									wo.m_7731_(min.m_7494_(), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}
								if (!wo.m_6425_(min.m_6630_(2)).m_76178_()) {
									wo.m_7731_(min.m_6630_(2), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}
								if (!wo.m_6425_(min.m_6630_(3)).m_76178_()) {
									wo.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}
								if (!wo.m_6425_(min.m_6630_(4)).m_76178_()) {
									wo.m_7731_(min.m_6630_(4), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								}


								// Each carved step adds 10 to patroltime, which delays the
								// teleport fallback.
								mob.patroltime += 10;


								lastPos = blockpos1;
							}
						}
						else {
							// When the way ahead is passable, the route is dropped and the mob
							// heads straight for the target.
							lastPos = null;
							blockpos1 = mob.getPatrolTarget();
						}

						// Companions follow the leader's immediate waypoint rather than the final
						// target.
						for (EntityPatrollus patrollerentity : list) {
							patrollerentity.setPatrolTarget(blockpos1);
						}
					}

					// A non-leader within 6 blocks (squared 36) of its point stops instead of
					// repathing.
					if(!flag && mob.m_20275_(blockpos1.m_123341_(),blockpos1.m_123342_(),blockpos1.m_123343_()) < 36) {
						mob.m_21573_().m_26573_();
					}
					else if (!pathnavigator.m_26519_(blockpos1.m_123341_(), blockpos1.m_123342_(), blockpos1.m_123343_(), flag ? leaderSpeedModifier : speedModifier)) {
						// When a path cannot be made, a leader with patroltime under 1 and no
						// m_5448_ target teleports the group. Either way, the next try waits 10
						// units.
						if(mob.patroltime < 1 && flag && mob.m_5448_() == null) {
							moveThere(list);
						}
						/////////////CANNOT FIND TARGET PATCH
						cooldownUntil = mob.f_19853_.m_46467_() + 10L;
						mob.patroltime -= 10;
					} else if (flag) {
						// A leader that starts a path waits 20 units and spends 20 patroltime.
						// Example: 1200 lasts 60 such repaths.
						cooldownUntil = mob.f_19853_.m_46467_() + 20L;
						mob.patroltime -= 20;
					}

				}

			}

		}
	}

	/**
	 * Resting needs m_46461_ false, the dimension's m_63967_ flag false and a mission other than
	 * Airstrike.
	 */
	private boolean shouldRest() {
		return !mob.f_19853_.m_46461_() && !mob.f_19853_.m_6042_().m_63967_() && mob.MissionType != "Airstrike";
	}

	/**
	 * Guardians pick a random beacon or core within 150 blocks. Everyone else tries up to 15
	 * points 35 to 54 blocks away along one axis, at surface height ignoring leaves. Setting rr to
	 * 15 accepts a point; if none is accepted, the last point tried stays as the target.
	 */
	private void findPatrolTarget() {
		this.mob.setPatrolling(true);

		if(mob.MissionType == "Guardian") {
			List<TickingBlockEntity> ents = mob.f_19853_.f_151512_;
			List<TickingBlockEntity> hobs = new ArrayList<>();

			//Collect nearby Mi beacons and cores to guard
			for (TickingBlockEntity bop : ents) {

				if (mob.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_()) < 150 * 150 && (bop.m_142280_().equals("mimedex:beacon") || bop.m_142280_().equals("mimedex:core"))) {
					hobs.add(bop);
				}

			}

			if (!hobs.isEmpty()) {

				int rr = mob.m_217043_().m_188503_(hobs.size()); //Random from valid blocks

				TickingBlockEntity tar = hobs.get(rr);

				mob.setPatrolTarget(tar.m_142689_());
				return;
			}

		}

		for (int rr = 0; rr < 15; ++rr) {

			boolean xfirst = mob.m_217043_().m_188499_();
			int disto = 35 + mob.m_217043_().m_188503_(20);

			if (mob.m_217043_().m_188499_()) {
				disto *= -1;
			}

			if (xfirst) {
				mob.setPatrolTarget(mob.m_20183_().m_7918_(disto, 0, 0));
			} else {
				mob.setPatrolTarget(mob.m_20183_().m_7918_(0, 0, disto));
			}

			mob.setPatrolTarget(mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.getPatrolTarget()));

			Holder<Biome> biome = mob.m_9236_().m_204166_(mob.getPatrolTarget());

			if (!biome.m_203656_(BiomeTags.f_207603_) && !biome.m_203656_(BiomeTags.f_207605_) && mob.getPatrolTarget().m_123342_() > 10 ) {
				rr = 15;
			}

		}
	}

	/**
	 * Rejects a position that fails m_45527_ or lies below y 10. It then samples surface heights
	 * from 10 above on a 3x3 grid spaced 6 apart and fails if any differs by more than 3. Example:
	 * with y 70, a sample at 74 rejects the position.
	 */
	private boolean suitableColony(BlockPos pos) {

		Level lev = mob.f_19853_;

		if(!lev.m_45527_(pos)) {
			return false;
		}

		int yo = pos.m_123342_();

		if(yo < 10) {
			return false;
		}

		for(int ix = -6; ix <= 6; ix +=6) {

			for (int iz = -6; iz <= 6; iz += 6) {

				BlockPos test = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_7918_(ix,10,iz));

				if(Math.abs(yo - test.m_123342_()) > 3) {
					return false;
				}

			}

		}

		return true;

	}

	/**
	 * Searches a box grown 35 blocks horizontally and 64 blocks vertically. Scout companions join
	 * a patrol of any mission.
	 */
	private List<EntityPatrollus> findPatrolCompanions() {
		return this.mob.f_19853_.m_6443_(EntityPatrollus.class,
				this.mob.m_20191_().m_82377_(35,64,35),
				(companion) -> companion.canJoinPatrol()
						&& !companion.m_7306_(this.mob)
						&& !companion.isPatrolLeader()
						&& !companion.isTame()
						&& companion.Weapon != "Train"
						&& (companion.MissionType == this.mob.MissionType || companion.MissionType == "Scout")
		);
	}

	/**
	 * Applies the same filter as findPatrolCompanions, but without the Scout exception.
	 */
	private List<EntityPatrollus> findPatrolCompanionsSpecific() {
		return this.mob.f_19853_.m_6443_(EntityPatrollus.class,
				this.mob.m_20191_().m_82377_(35,64,35),
				(companion) -> companion.canJoinPatrol()
						&& !companion.m_7306_(this.mob)
						&& !companion.isPatrolLeader()
						&& !companion.isTame()
						&& companion.Weapon != "Train"
						&& (companion.MissionType == this.mob.MissionType)
		);
	}

	/**
	 * Moves the leader and every companion to the target's coordinates. It always returns true,
	 * and the caller ignores the result.
	 */
	private boolean moveThere(List<EntityPatrollus> targets) {

		mob.m_6021_(mob.getPatrolTarget().m_123341_(), mob.getPatrolTarget().m_123342_(), mob.getPatrolTarget().m_123343_());

		for (EntityPatrollus ent : targets) {
			ent.m_6021_(mob.getPatrolTarget().m_123341_(), mob.getPatrolTarget().m_123342_(), mob.getPatrolTarget().m_123343_());
		}

		return true;

	}

}
