package entities;
import block.ModBlocks;
import block.TileEntityCore;
import com.mimedex.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {

	/**
	 * Work-order goal for a colony unit. ObjectiveProgress picks the job: 0 means idling around
	 * the home core, and the other values are jobs. Each job counts progress in Quota and sets
	 * Checkout when it should head home. Arriving within 8 blocks of the home core while Checkout
	 * is set resets the unit to 0 and adds 5 to the core's Resources.
	 */
	public static class ColonyOrder extends Goal {

		private final EntityMi tamable;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		private BlockPos position = null;
		/**
		 * Per-job counter whose meaning differs by case (blocks mined, cycles spent, legs walked).
		 * It is reset to 0 whenever a job ends or the unit is reassigned, so a new job never
		 * inherits the old count.
		 */
		private int Quota = 0;
		/**
		 * Consecutive planning cycles in which the unit neither started a path nor moved while
		 * still far from its goal.
		 */
		private int stuck = 0;
		/**
		 * Defense variant for job 7. It is kept across ticks because it is only rolled when a new
		 * leg starts.
		 */
		private int vari = 0;

		@Override
		@SuppressWarnings("deprecation")
		public void m_8037_() {
			// Only the fluid surface is paved: the block under the feet must hold fluid and the
			// block above it must not. The four side blocks are tested the same way, and only
			// after the centre has been tiled.
			if (this.tamable.ObjectiveProgress == 8){
				// pave fluid under and around the unit
				BlockPos check = this.tamable.m_20183_().m_7495_();
				if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
					if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
						this.tamable.f_19853_.m_7731_(check, this.convertedBlock((Block) ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);
						check = this.tamable.m_20183_().m_7495_().m_122012_();
						if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
							if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
								this.tamable.f_19853_.m_7731_(check, this.convertedBlock((Block) ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
							}
						}
						check = this.tamable.m_20183_().m_7495_().m_122029_();
						if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
							if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
								this.tamable.f_19853_.m_7731_(check, this.convertedBlock((Block) ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
							}
						}
						check = this.tamable.m_20183_().m_7495_().m_122019_();
						if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
							if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
								this.tamable.f_19853_.m_7731_(check, this.convertedBlock((Block) ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
							}
						}
						check = this.tamable.m_20183_().m_7495_().m_122024_();
						if (this.tamable.f_19853_.m_6425_(check) != Fluids.f_76191_.m_76145_()){
							if (this.tamable.f_19853_.m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_()){
								this.tamable.f_19853_.m_7731_(check, this.convertedBlock((Block) ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
							}
						}
					}
				}
			} 
			// Planning throttle: 20 ticks between decisions unless a branch shortens the wait.
			if (--this.timeToRecalcPath <= 0) {
				this.timeToRecalcPath = 20;
				EntityMi mob = this.tamable;
				Level level = mob.f_19853_;
				RandomSource random = mob.f_19796_;
				// A unit with no home starts by treating its own position as home. If no core is
				// found there, a nearby core is adopted. With no core at all the objective is
				// dropped and nothing below runs, so every later branch can assume a core exists.
				if (mob.ObjectiveTarget == null){
					mob.ObjectiveTarget = mob.m_20183_();
				}
				BlockEntity blockEntity = level.m_7702_(mob.ObjectiveTarget);
				if (!(blockEntity instanceof TileEntityCore)){
					TileEntityCore base = this.nearbyColonyBase();
					if (base == null){
						mob.Objective = null;
						return;
					}
					mob.ObjectiveTarget = base.m_58899_();
					blockEntity = level.m_7702_(mob.ObjectiveTarget);

				} 
				// Job logic runs only while the unit is not targeting a Player or another
				// EntityMi. Otherwise the last branch handles the retreat.
				if (!(mob.m_5448_() instanceof Player) && !(mob.m_5448_() instanceof EntityMi)){
					// The cast holds because the block above either found a TileEntityCore at
					// ObjectiveTarget or returned.
					TileEntityCore core = (TileEntityCore) blockEntity;
					// ObjectiveProgress 0: stay around the colony core
					mob.canAttack = true;
					int gov2;
					int posx;
					int posz;
					TileEntityCore take;
					boolean dir;
					double disto;
					if (mob.ObjectiveProgress == 0){

						// Home point; for cores above tier 0 the unit loiters 5 blocks above the
						// core block.
						position = this.tamable.ObjectiveTarget;
						if (core.Tier > 0){
							position = position.m_6630_(5);
						}
						// The distance check uses the unit's own height, so only horizontal range
						// counts (49 is 7 blocks squared). While the core is unfinished and the
						// unit is that close, each planning cycle wanders 3 blocks in a random
						// direction and advances construction by one step.
						if (!core.Done && mob.m_20275_((double) position.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) position.m_123343_()) < 49){
							path = mob.m_21573_().m_7864_(tamable.m_20183_().m_5484_(Direction.m_235672_(random), 3), 0);
							core.construction();
						} else {
							// Supplies are handed over once, then cleared; Tubian cores never
							// receive them.
							if (mob.bringSupplies > 0 && !core.isTubian()){
								core.setCore(mob.bringSupplies, mob.PowerLevel);
								mob.bringSupplies = 0;
							}
							// Wander target is the home point with an offset of -2 to 2 on x and
							// z.
							path = mob.m_21573_().m_26524_((double) position.m_123341_() + random.m_188503_(5) - 2.0, position.m_123342_(), (double) position.m_123343_() + random.m_188503_(5) - 2.0, 0);
							// Heals 1 per planning cycle while below maximum health.
							if (mob.m_21233_() > mob.m_21223_()){
								mob.m_5634_(1);
							}
							// About one cycle in six the unit may switch its home to another
							// nearby colony core.
							if (random.m_188503_(6) == 0){
								take = this.nearbyColonyRandom();
								if (take != null){
									if (take.m_58899_() != null){
										tamable.ObjectiveTarget = take.m_58899_();
									}
								}
							}
							// Stuck check, skipped for TONK_TURRET. It counts only when no path
							// could be started, horizontal velocity sums to zero, and the unit is
							// more than 4 blocks away (16 squared).
							if (!this.navigation.m_26536_(path, this.speedModifier) && tamable.m_6095_() != ModEntities.TONK_TURRET.get()){
								disto = mob.m_20275_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_());
								if (mob.m_20184_().f_82479_ + mob.m_20184_().f_82481_ == 0 && disto > 16){
									stuck += 1;
									// After 6 stuck cycles the unit switches to job 21 (dig a
									// path) toward the home point. Within 15 blocks (225 squared)
									// it is also moved straight to the home target.
									if (stuck > 5){
										mob.ObjectiveProgress = 21;
										Quota = 0;
										this.stuck = 0;
										mob.ObjectiveTarget2 = position;
										mob.CheckObjective = null;
										if (disto < 225){
											mob.m_6021_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.ObjectiveTarget.m_123342_(), (double) mob.ObjectiveTarget.m_123343_());
										}
									}
								} else {
									stuck = 0;
								}
							} else {
								stuck = 0;
							}
						}
						// The path is re-issued at 0.8 speed whatever the outcome above.
						this.navigation.m_26536_(path, 0.8);
					} else {
						// Defaults for every job: the movement goal is the job waypoint
						// ObjectiveTarget2, the unit moves, and it is not yet heading home. Each
						// case may overwrite position, Move and Checkout.
						BlockPos pos = null;
						boolean Checkout = false;
						boolean Move = true;
						position = tamable.ObjectiveTarget2;
						switch (mob.ObjectiveProgress){

						// Mining has four phases. First, walk to ObjectiveTarget2, which becomes
						// the entrance CheckObjective within 5 blocks. Second, stair down one
						// block per clear column until below y 40, storing the bottom in
						// CheckObjective2. Third, break 12 blocks around the bottom. Fourth, walk
						// back through the entrance to the core.
						case 1:
							//move to mining target
							if (mob.CheckObjective == null){
								Quota=0;
								makeRoad();
								if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 25){
									mob.CheckObjective = mob.ObjectiveTarget2;
								}
							} else {

								//construct dig hole
								if (mob.CheckObjective2 == null){
									//check air above
									int Skip=0;
									// Scans the column from one below the target to three above.
									// Fluid at any level is replaced with Blocks.f_50056_ and ends
									// the scan. The two lowest levels set the target block itself
									// to brick. From level 1 up, the first block passing the
									// material test is broken and ends the scan, with a 1 in 4
									// chance at level 1 to place Blocks.f_50081_.
									for (Skip = -1; Skip < 4; Skip+=1){
										if (!level.m_6425_(mob.ObjectiveTarget2.m_6630_(Skip)).m_76178_()){
											level.m_7731_(mob.ObjectiveTarget2.m_6630_(Skip), Blocks.f_50056_.m_49966_(), 3);
											break;
										}
										if (Skip < 1){
											level.m_7731_(mob.ObjectiveTarget2, convertedBlock((Block) ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
										} else {
											if (!level.m_8055_(mob.ObjectiveTarget2.m_6630_(Skip)).m_60767_().m_76333_()){
											} else {
												level.m_46961_(mob.ObjectiveTarget2.m_6630_(Skip), false);
												if (Skip == 1){
													if (random.m_188503_(4) == 0){
														level.m_7731_(mob.ObjectiveTarget2.m_6630_(Skip), Blocks.f_50081_.m_49966_(), 3);
													}
												}
												break;
											}
										}
									}
									// Skip reaches 4 only if the loop ran out without a break,
									// that is, the whole column was already clear.
									// timeToRecalcPath 1 makes the next step happen on the next
									// tick.
									if (Skip > 3){
										timeToRecalcPath = 1;
										// step one block down, away from the core along the longer axis
										boolean dirx = Math.abs(mob.ObjectiveTarget2.m_123341_() - mob.ObjectiveTarget.m_123341_())
												> Math.abs(mob.ObjectiveTarget2.m_123343_() - mob.ObjectiveTarget.m_123343_());


										posx = mob.ObjectiveTarget2.m_123341_() > mob.ObjectiveTarget.m_123341_() ? 1:-1;
										posz = mob.ObjectiveTarget2.m_123343_() > mob.ObjectiveTarget.m_123343_() ? 1:-1;
										// The next step is one block down and one block away from
										// the core along the axis with the larger offset; ties go
										// to z. Example: target 6 east and 2 south of the core
										// steps to x+1, y-1.
										BlockPos transpose = mob.ObjectiveTarget2.m_7918_(posx, -1, 0);
										if (!dirx){
											transpose = mob.ObjectiveTarget2.m_7918_(0, -1, posz);
										}

										mob.ObjectiveTarget2 = transpose;
										Quota = 0;
										// Below y 40 the staircase ends: the bottom is stored and
										// up to three blocks above it are cleared. If a step above
										// that depth lands in fluid, the mine is dropped from
										// core.mines. Quota is then set to 12 to skip chopping,
										// and the bottom becomes the current position so the
										// return phase starts at once.
										if (mob.ObjectiveTarget2.m_123342_() < 40){
											mob.CheckObjective2 = mob.ObjectiveTarget2;
											for (Skip = 1; Skip < 4; Skip+=1){
												if (level.m_8055_(mob.ObjectiveTarget2.m_6630_(Skip)).m_60767_().m_76337_()){
													level.m_46961_(mob.ObjectiveTarget2.m_6630_(Skip), false);
												}
											}
										} else {
											//water. stop
											if (!level.m_6425_(transpose).m_76178_()){
												core.mines.remove(mob.CheckObjective);
												Quota=12;
												mob.CheckObjective2 = mob.m_20183_();
											}
										}
									}
								} else {
									//quota remains, chopping
									if (Quota < 12){
										// Picks a spot 1 to 3 blocks above the bottom and
										// random-walks it by -1 to 1 on x and z. The loop ends
										// only once a block is found that is not brick, passes the
										// material test, and canBeMined accepts.
										pos = mob.ObjectiveTarget2.m_6630_(1+random.m_188503_(3));
										boolean chop=false;
										while(!chop){
											pos = pos.m_7918_(random.m_188503_(3)-1, 0, random.m_188503_(3)-1);
											if (level.m_8055_(pos).m_60713_(convertedBlock((Block) ModBlocks.MISTRUM_BRICK.get())) 
													|| !level.m_8055_(pos).m_60767_().m_76333_()
													|| !this.tamable.canBeMined(level.m_8055_(pos))){
											}
											else {
												chop=true;
												Quota+=1;
												// On the 12th block the hat shows the block just
												// mined, when shouldOverwriteHat allows it.
												if (Quota == 12 && tamable.shouldOverwriteHat()){
													this.tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(level.m_8055_(pos).m_60734_()));
												}
												level.m_46961_(pos, false);
												position = pos;
											}
										}
										// Chopping done: walk back to the bottom before heading
										// up.
										if (Quota == 12){
											mob.ObjectiveTarget2 = mob.CheckObjective2;
										}
									} else {
										//tunnel returning
										if (mob.m_20275_((double) mob.CheckObjective2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.CheckObjective2.m_123343_()) < 4){
											//begin level return
											mob.ObjectiveTarget2 = mob.CheckObjective;
										}

										if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.CheckObjective.m_123343_()) < 4){
											//begin level return
											mob.ObjectiveTarget2 = mob.ObjectiveTarget;
										}
										// Checkout is set from the start of the return. Completion
										// still waits until the unit is near the core.
										Checkout = true;
									}
								}
							}

							break;
						case 2:
							//move to logging target
							//chop wood
							if (Quota > 20){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 16){
								Quota+=1;
								// Scans an 11x11 area, from one below to one above the waypoint.
								// Setting dx and dz to 99 before the break ends all three loops,
								// so at most one match is handled per cycle.
								for (int dx = (-5); dx < 6; dx += 1){
									for (int dz = (-5); dz < 6; dz += 1){
										for (int dy = (-1); dy < 2; dy += 1){
											pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
											Block block = level.m_8055_(pos).m_60734_();
											if (block.m_49966_().m_204336_(BlockTags.f_13106_) 
													&& !block.m_49966_().m_60713_(convertedBlock((Block) ModBlocks.MITREAN_LOG.get()))){
												if (tamable.shouldOverwriteHat()){
													this.tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(level.m_8055_(pos).m_60734_()));
												}
												// A matching log is broken and the logs stacked
												// above it are cleared. The unit's own MITREAN_LOG
												// is never taken.
												level.m_46961_(pos, false);
												pos = pos.m_7494_();
												block = level.m_8055_(pos).m_60734_();
												Quota+=2;
												while (block.m_49966_().m_204336_(BlockTags.f_13106_) 
														&& !block.m_49966_().m_60713_(convertedBlock((Block) ModBlocks.MITREAN_LOG.get()))){
													level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
													pos = pos.m_7494_();
													block = level.m_8055_(pos).m_60734_();
												}
												dx = 99;
												dz = 99;
												break;
											}
											else if (block == Blocks.f_50685_){	
												level.m_7731_(pos, Blocks.f_50685_.m_49966_(), 3);
												Quota+=3;
												dx = 99;
												dz = 99;
												break;
											}
											else if (block.m_49966_().m_204336_(BlockTags.f_13073_)){	
												level.m_7731_(pos, block.m_49966_(), 3);
												Quota+=3;
												dx = 99;
												dz = 99;
												break;
											} 
											else if (block == Blocks.f_50036_){
												level.m_46961_(pos, false);
												Quota+=1;
												dx = 99;
												dz = 99;
												break;
											}
											else if (block.m_49966_().m_204336_(BlockTags.f_144266_)){
												level.m_46961_(pos, false);
												Quota+=1;
												dx = 99;
												dz = 99;
												break;
											} 
											else if (block == Blocks.f_50130_){
												// For stacked Blocks.f_50130_ the bottom one is left
												// and each one above is broken for +3.
												pos = pos.m_7494_();
												block = level.m_8055_(pos).m_60734_();
												while (block == Blocks.f_50130_){
													level.m_46961_(pos, false);
													pos = pos.m_7494_();
													block = level.m_8055_(pos).m_60734_();
													Quota+=3;
												}
												dx = 99;
												dz = 99;
												break;
											}
											else if (block == Blocks.f_50128_){
												// For Blocks.f_50128_ only the single block above is
												// broken.
												pos = pos.m_7494_();
												block = level.m_8055_(pos).m_60734_();
												if (block == Blocks.f_50128_){
													level.m_46961_(pos, false);
													block = level.m_8055_(pos).m_60734_();
													pos = pos.m_7494_();
													Quota+=3;
												}
												dx = 99;
												dz = 99;
												break;
											}
										}
									}
								}
								// Next waypoint: surface height at a random offset of -10 to 10 on
								// x and z from the current one.
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.ObjectiveTarget2.m_7918_(random.m_188503_(21)-10, 3,  random.m_188503_(21)-10));
							}
							break;
						case 3:
							//nether-gathering
							if (Quota > 89||mob.isTargetThreat()){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								mob.m_21573_().m_26573_();
								Checkout=true;
								if (level.m_8055_(mob.m_20183_().m_7495_()).m_60713_(convertedBlock((Block) ModBlocks.MITREAN_LOG.get())))
								{	Move = false;
								level.m_46961_(mob.m_20183_().m_7495_(), false);
								this.stuck = 0;
								this.timeToRecalcPath = 10;
								} else {
									mob.allowMove = true;
									mob.canAttack = true;
								}
								break;
							} else {
								// The first arrival (Quota 0) only picks a new waypoint and sets
								// Quota to 1. Later arrivals over a spot with no fluid below it
								// hold position.
								if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 16){
									if (Quota != 0){
										if (level.m_6425_(mob.ObjectiveTarget2.m_7495_()).m_76178_()){
											// For Quota 1 to 28 the unit stands still and replans
											// every 4 ticks, placing a log under itself when not
											// on the ground. Non-ranged units stop attacking
											// meanwhile. From 29 it only counts up to the exit at
											// 90.
											if (Quota < 29){
												// hold position, standing on a log when airborne
												Move=false;
												mob.allowMove = false;
												if (!mob.isRanged()){
													mob.canAttack = false;
												}
												mob.f_21343_.m_24901_();
												mob.m_21573_().m_26573_();
												this.timeToRecalcPath = 4;
												if (!mob.m_20096_()){
													level.m_7731_(mob.m_20183_().m_7495_(), convertedBlock((Block) ModBlocks.MITREAN_LOG.get()).m_49966_(), 3);
												}
												Quota += 1;
												this.stuck = 0;
												break;
											} else {
												Quota  +=1;
												this.stuck = 0;
												Move = false;
												break;
											}

										}
									}
									mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.ObjectiveTarget2.m_7918_(random.m_188503_(21)-10, 3,  random.m_188503_(21)-10));
									Quota = 1;
									break;
								}
							}
							break;
						// Platform building walks in legs. Each arrival adds 15 and each cycle on
						// the way adds 1; past 120 the unit heads home.
						case 4:
							//build plaform
							if (mob.CheckObjective == null){
								mob.CheckObjective = position;
							}
							if (Quota > 120){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 4
									&& mob.m_20183_().m_123342_() == mob.ObjectiveTarget2.m_123342_()) {
								Quota += 15;
								//new target route direction
								gov2 = random.m_188503_(10)+20;
								if (random.m_188499_()){
									gov2 *= (-1);
								}
								dir = random.m_188499_();
								// After the first leg the axis alternates. 0 and 180 are the
								// angles stored for SOUTH and NORTH, so after a z leg the next
								// runs along x, and vice versa.
								if (Quota > 15){
									if (mob.ObjectiveDirection == 0 || mob.ObjectiveDirection == 180){
										dir = true;
									} else {
										dir=false;
									}
								}
								if (dir){
									pos = mob.ObjectiveTarget2.m_7918_(gov2, 3, 0);
								} else {
									pos = mob.ObjectiveTarget2.m_7918_(0, 3, gov2);
								}
								// When the dimension type flag f_63856_ is set, the heightmap is
								// not used and the target moves -5 to 4 vertically. Otherwise a
								// surface below y 5 falls back to the raw point.
								if (level.m_6042_().f_63856_()) {
									mob.ObjectiveTarget2 = pos.m_6630_(random.m_188503_(10)-5);
								} else {
									mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
									if (mob.ObjectiveTarget2.m_123342_() < 5){
										mob.ObjectiveTarget2 = pos;
									}
								}
								if (dir){
									mob.ObjectiveDirection = gov2>0 ? Direction.EAST.m_122435_():Direction.WEST.m_122435_() ;
								} else {
									mob.ObjectiveDirection = gov2>0 ? Direction.SOUTH.m_122435_():Direction.NORTH.m_122435_() ;
								}
								mob.CheckObjective =  mob.m_20183_();
								position = mob.CheckObjective;
							} else if (Quota > 0) {
								Quota += 1;

								// Each cycle within 2 blocks of CheckObjective lays one block. It
								// advances along ObjectiveDirection and counts a bridge block,
								// climbing out of fluid first.
								if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 4){
									//build up positions
									core.bridgeBlocks+=1;
									mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
									//check down to terrain
									int yLevel = mob.ObjectiveTarget2.m_123342_() - mob.CheckObjective.m_123342_();
									if (!level.m_6425_(mob.CheckObjective.m_7494_()).m_76178_()){
										mob.CheckObjective = mob.CheckObjective.m_7494_();
									}
									//target lower, step down
									if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
											<= Math.abs(yLevel) && yLevel < 0){
										mob.CheckObjective = mob.CheckObjective.m_7495_();
									}
									//target higher, step up
									if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
											<= Math.abs(yLevel) && yLevel > 0){	
										mob.CheckObjective = mob.CheckObjective.m_7494_();
									}
									pos = mob.CheckObjective;
									//dig front
									if(!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
										if (Quota>20 && Quota < 30){
											if (!tamable.isPatrolLeader()){
												this.tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(level.m_8055_(pos).m_60734_()));
											}
										}
										level.m_7731_(pos.m_7495_(), this.convertedBlock((Block) ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);
									}
									if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
										level.m_46961_(pos, false);
									}
									if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
										level.m_46961_(pos.m_7494_(), false);
									}
									if (level.m_8055_(pos.m_6630_(2)).m_60734_() instanceof FallingBlock || !level.m_6425_(pos.m_6630_(2)).m_76178_()){
										level.m_7731_(pos.m_6630_(2), ((Block) ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									}
									if(random.m_188503_(5) == 0){
										level.m_7731_(pos, Blocks.f_50081_.m_49966_(), 3);
									}
								}
								position = mob.CheckObjective;
								timeToRecalcPath = 20;

							}
							this.makeRoad();
							break;
						// Beacon placing: +1 per arrival within 4 blocks, +2 more when a beacon is
						// built. Past 11 the unit heads home.
						case 5:
							//travel randomly and place beacons with signs
							if (Quota > 11){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.ObjectiveTarget2.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 16){
								Quota += 1;
								// A beacon is built only when none is nearby. An untamed unit with
								// PowerLevel above 4 crowns it with an anchor 1 time in 10;
								// otherwise it gets a sign with border rows 0 and 3 and middle
								// rows from randomSign.
								if (!this.nearbyBeacons()){	//construct
									Quota += 2;
									level.m_7731_(mob.ObjectiveTarget2, (this.convertedBlock(((Block) ModBlocks.MI_BEACON.get())).m_49966_()), 3);
									if (mob.PowerLevel > 4 && random.m_188503_(10) == 0 && !mob.isTame()){
										level.m_7731_(mob.ObjectiveTarget2.m_7494_(), (this.convertedBlock(((Block) ModBlocks.MI_ANCHOR.get())).m_49966_()), 3);
									} else {
										level.m_7731_(mob.ObjectiveTarget2.m_7494_(), Blocks.f_50095_.m_49966_(), 3);
										SignBlockEntity sign = (SignBlockEntity) level.m_7702_(mob.ObjectiveTarget2.m_7494_());
										if (sign != null){
											sign.m_59732_(0, Component.m_237115_("========="));
											this.randomSign(sign);
											sign.m_59732_(3, Component.m_237115_("========="));
										}

									}
								}
								dir = random.m_188499_() ;
								if (dir){
									// Next spot is 15 to 24 blocks on the positive side of one
									// axis and -20 to 20 on the other, then snapped to the
									// surface.
									pos = mob.ObjectiveTarget2.m_7918_(random.m_188503_(10)+15,3, random.m_188503_(41)-20);
								} else {
									pos = mob.ObjectiveTarget2.m_7918_(random.m_188503_(41)-20,3, random.m_188503_(10)+15);
								}
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
							}
							// Where block light at the feet is under 3, the feet hold no fluid and
							// the block below passes the material test, Blocks.f_50081_ is placed
							// at the feet.
							if (level.m_45517_(LightLayer.BLOCK, mob.m_20183_()) < 3){
								if (level.m_6425_(mob.m_20183_()) == Fluids.f_76191_.m_76145_()){
									if (level.m_8055_(mob.m_20183_().m_7495_()).m_60767_().m_76337_()){
										level.m_7731_(mob.m_20183_(), Blocks.f_50081_.m_49966_(), 3);
									}
								}
							}
							break;

						// Guarding adds 1 per planning cycle, so the unit heads home after about
						// 60 cycles.
						case 6:
							// guard the core and its security points
							if (Quota > 60){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else {
								Quota += 1;
								// Same 5-block lift as idling, applied only while the waypoint is
								// in the core's own column.
								if (core.Tier > 0){
									if (tamable.ObjectiveTarget.m_123341_() == tamable.ObjectiveTarget2.m_123341_()){
										if (tamable.ObjectiveTarget.m_123343_() == tamable.ObjectiveTarget2.m_123343_()){
											position = position.m_6630_(5);
										}
									}
								}
								disto = mob.m_20275_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_());
								if (disto < 4){ 
									m_8041_();
								}
								if (mob.m_21233_() > mob.m_21223_()){
									mob.m_5634_(1);
								}
								// About one cycle in six within 10 blocks, it moves to a random
								// security point of the central core. With none, it adopts a
								// random nearby colony as both home and waypoint.
								if (random.m_188503_(6) == 0 && disto < 100){
									TileEntityCore center = core.getCenter();
									if (center != null && !center.SecurityPoints.isEmpty()){
										tamable.ObjectiveTarget2 = center.SecurityPoints.get(random.m_188503_(center.SecurityPoints.size()));
										break;
									}
									take = this.nearbyColonyRandom();
									if (take != null && take.m_58899_() != null){
										tamable.ObjectiveTarget2 = take.m_58899_();
										tamable.ObjectiveTarget = take.m_58899_();
									}
								}
							}
							break;
						// Defense legs: +15 per arrival within 3 blocks, +1 per cycle on the way,
						// home past 60.
						case 7:
							if (Quota > 60){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.ObjectiveTarget2.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 9){
								Quota += 15;
								// Variant 0 lays barbs, variant 1 lays mines, and tamed units get
								// variant 2.
								vari = random.m_188503_(2);
								if (mob.isTame()){
									vari = 2;
								}
								//new target direction
								gov2 = random.m_188503_(10)+20;
								if (random.m_188499_()){
									gov2 *= (-1);
								}
								// The leg runs along x when the waypoint's x offset from the core
								// is the smaller one, so the line runs crosswise to the way out.
								dir =(Math.abs(mob.ObjectiveTarget2.m_123341_() - mob.ObjectiveTarget.m_123341_())
										< Math.abs(mob.ObjectiveTarget2.m_123343_() - mob.ObjectiveTarget.m_123343_()));
								if (dir){
									pos = mob.ObjectiveTarget2.m_7918_(gov2, 3, 0);
								} else {
									pos = mob.ObjectiveTarget2.m_7918_(0, 3, gov2);
								}
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
								if (dir){
									mob.ObjectiveDirection = gov2>0 ? Direction.EAST.m_122435_():Direction.WEST.m_122435_() ;
								} else {
									mob.ObjectiveDirection = gov2>0 ? Direction.SOUTH.m_122435_():Direction.NORTH.m_122435_() ;
								}
								mob.CheckObjective =  mob.m_20183_();
								position = mob.CheckObjective;
							} else if (Quota > 0) {
								if (vari == 0){
									///step 1, cover floor with spikes
									Quota += 1;
									if (mob.CheckObjective == null){
										mob.CheckObjective = position;
									}
									// Fluid under the build point moves it to a random surface
									// spot -20 to 21 blocks away.
									if (!level.m_6425_(mob.CheckObjective.m_7495_()).m_76178_()){
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
									}
									if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 25){
										//build up positions
										core.defenseBlocks +=1;
										mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective);
										pos = mob.CheckObjective;
										// Barbs go only into non-solid surface space that does not
										// already sit on a mine or barbs.
										if(!level.m_8055_(pos).m_60767_().m_76333_() 
												&& !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock((Block) ModBlocks.METALLIUM_MINE.get())) 
												&& !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock((Block) ModBlocks.METALLIUM_BARBS.get()))){

											level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.METALLIUM_BARBS.get())).m_49966_()), 3);
										}
									}
									position = mob.CheckObjective;
									timeToRecalcPath = 20;
								} else if (vari == 1){
									///step 1, cover floor with mines
									Quota+=1;
									if (mob.CheckObjective == null){
										mob.CheckObjective = position;
									}
									if (!level.m_6425_(mob.CheckObjective.m_7495_()).m_76178_()){
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
									}
									if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 25){
										//build up positions 
										mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective);
										pos = mob.CheckObjective;
										// Mines are placed 1 time in 7 under the same tests and
										// count 6 defense blocks each.
										if(random.m_188503_(7) == 0&& !level.m_8055_(pos).m_60767_().m_76333_() 
												&& !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock((Block) ModBlocks.METALLIUM_MINE.get()))
												&& !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock((Block) ModBlocks.METALLIUM_BARBS.get()))){

											core.defenseBlocks +=6;
											level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.METALLIUM_MINE.get())).m_49966_()), 3);
										}
									}
									position = mob.CheckObjective;
									timeToRecalcPath = 20;
								} else if (vari == 1){
									///cover floor with barbs
									Quota+=1;
									if (mob.CheckObjective == null){
										mob.CheckObjective = position;
									}
									if (!level.m_6425_(mob.CheckObjective.m_7495_()).m_76178_()){
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
									}
									if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 25){
										//build up positions 
										mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
										mob.CheckObjective = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.CheckObjective);
										pos = mob.CheckObjective;
										if(!level.m_8055_(pos).m_60767_().m_76333_() && !level.m_8055_(pos.m_7495_()).m_60713_(convertedBlock((Block) ModBlocks.METALLIUM_BARBS.get()))){
											Quota += 1;
											core.defenseBlocks+=2;
											level.m_7731_(pos.m_7495_(), (this.convertedBlock(((Block) ModBlocks.METALLIUM_BARBS.get())).m_49966_()), 3);
										}
									}
									position = mob.CheckObjective;
									timeToRecalcPath = 20;
								} 
							}

							break;
						// Small structures: +21 per arrival within 10 blocks horizontally. The
						// first arrival (21) just moves on, the second (42) builds, and the next
						// cycle heads home, so one structure is built per job.
						case 8:
							//build small structures around the colony
							if (Quota > 40){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 100){
								Quota+=21;

								if (Quota > 40){
									core.miniStructures+=1;
									int dx=0;
									int dy=0;
									int dz=0;
									//randomly build various structures
									switch(random.m_188503_(2)){
									case 0:
										//stocked with ores
										for (dy = -1; dy < 4; dy+=1){
											for (dx = -2; dx < 3; dx+=1){
												for (dz = -2; dz < 3; dz+=1){
													pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
													if (dy<1){
														level.m_7731_(pos, (this.convertedBlock(((Block)ModBlocks.MISTRUM_CHISELED.get())).m_49966_()), 3);
													} else if (Math.abs(dx)+Math.abs(dz) > 2){
														level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
													} else if (Math.abs(dx)<2&&Math.abs(dz)<2){
														if (dy == 1){
															// Ore odds: 1/2 Blocks.f_49996_, 1/4 MISTRUMORE, 1/8
															// METALLIUMORE, 1/8 Blocks.f_49995_.
															if (random.m_188499_()){
																level.m_7731_(pos, Blocks.f_49996_.m_49966_(), 3);
															} else if (random.m_188499_()){
																level.m_7731_(pos, ((Block) ModBlocks.MISTRUMORE.get()).m_49966_(), 3);
															} else if (random.m_188499_()){
																level.m_7731_(pos, ((Block) ModBlocks.METALLIUMORE.get()).m_49966_(), 3);
															} else {
																level.m_7731_(pos, Blocks.f_49995_.m_49966_(), 3);
															}
														}
													}
												}
											}
										}
										break;
									case 1:
										//stocked with supplies
										for (dy = -1; dy < 4; dy+=1){
											for (dx = -2; dx < 3; dx+=1){
												for (dz = -2; dz < 3; dz+=1){
													pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
													if (dy<1){
														level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.MISTRUM_CHISELED.get())).m_49966_()), 3);
													}else	if (Math.abs(dx)+Math.abs(dz) > 2){
														level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
													} else if (Math.abs(dx)<2&&Math.abs(dz)<2){
														if (dy == 1){
															// Each inner cell holds supplies 1 time in 3.
															if (random.m_188503_(3) == 0){
																level.m_7731_(pos, ((Block) ModBlocks.MI_SUPPLIES.get()).m_49966_(), 3);
															} 
														}
													}
												}
											}
										}
										break;
									default:
										break;
									}
								}
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.ObjectiveTarget2.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
							}

							break;
						case 9:
							//build road outward
							if (Quota == 0){
								Quota++;
								gov2 = 80;
								if (mob.ObjectiveDirection != 0){
									mob.ObjectiveDirection -= 1;
									BlockPos original = mob.ObjectiveTarget2;
									pos = mob.ObjectiveTarget2.m_5484_(Direction.m_122364_(mob.ObjectiveDirection), gov2).m_6630_(3);
									// In dimensions with f_63856_ the endpoint moves -15 to 9
									// vertically instead of using the heightmap.
									if (level.m_6042_().f_63856_()) {
										mob.ObjectiveTarget2 = pos.m_6630_(random.m_188503_(25)-15);
									} else {
										mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
									}
									mob.CheckObjective = original;
									position = mob.CheckObjective;
								}
								else {
									//new target route direction
									if (random.m_188499_()){
										gov2 *= (-1);
									}
									dir = random.m_188499_();
									if (dir){
										pos = mob.ObjectiveTarget2.m_7918_(gov2, 3, 0);
									} else {
										pos = mob.ObjectiveTarget2.m_7918_(0, 3, gov2);
									}
									if (level.m_6042_().f_63856_()) {
										mob.ObjectiveTarget2 = pos.m_6630_(random.m_188503_(25)-15);
									} else {
										mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
										if (mob.ObjectiveTarget2.m_123342_() < 5){
											mob.ObjectiveTarget2 = pos;
										}
									}
									if (dir){
										mob.ObjectiveDirection = gov2>0 ? Direction.EAST.m_122435_():Direction.WEST.m_122435_() ;
									} else {
										mob.ObjectiveDirection = gov2>0 ? Direction.SOUTH.m_122435_():Direction.NORTH.m_122435_() ;
									}
									mob.CheckObjective =  mob.m_20183_();
									position = mob.CheckObjective; 
								}
							}
							else if (Quota <= 82 && (!(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.ObjectiveTarget2.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 4)
									|| mob.m_20183_().m_123342_() != mob.ObjectiveTarget2.m_123342_())) {
								if (Quota > 0)	{
									Quota += 1;

									if (mob.CheckObjective == null){
										mob.CheckObjective = position;
									}
									// Each cycle within 2 blocks lays one step of a three-wide
									// road. The centre and both sides (heading -90 and +90) are
									// cleared four blocks high and tiled underneath, and brick
									// holds up the headroom over falling blocks or fluid.
									if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 4){
										mob.m_5634_(1);
										//build up positions
										core.bridgeBlocks+=1;
										mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
										//check down to terrain
										if (!level.m_6425_(mob.CheckObjective.m_7494_()).m_76178_()){
											mob.CheckObjective = mob.CheckObjective.m_7494_();
										}
										//target lower, step down
										if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
												< mob.CheckObjective.m_123342_() - mob.ObjectiveTarget2.m_123342_()+1){
											mob.CheckObjective = mob.CheckObjective.m_7495_();
										}
										//target higher, step up
										if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
												< mob.ObjectiveTarget2.m_123342_() - mob.CheckObjective.m_123342_()+1){	
											mob.CheckObjective = mob.CheckObjective.m_7494_();
										}
										pos = mob.CheckObjective;
										if (!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
											level.m_7731_(pos.m_7495_(), (this.convertedBlock(((Block) ModBlocks.MITREAN_TILES.get())).m_49966_()), 3);
										}
										if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
											if (Quota>20 && Quota < 30){
												if (!tamable.isPatrolLeader()){
													this.tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(level.m_8055_(pos).m_60734_()));
												}
											}
											level.m_46961_(pos, false);
										}

										if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
											level.m_46961_(pos.m_7494_(), false);
										}
										if (level.m_8055_(pos.m_6630_(2)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(2)))){
											level.m_46961_(pos.m_6630_(2), false);
										}
										if (level.m_8055_(pos.m_6630_(3)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(3)))){
											level.m_46961_(pos.m_6630_(3), false);
										}
										if (level.m_8055_(pos.m_6630_(4)).m_60734_() instanceof FallingBlock || !level.m_6425_(pos.m_6630_(3)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}
										if(random.m_188503_(5) == 0){
											level.m_7731_(pos, (Blocks.f_50081_.m_49966_()), 3);
										}
										pos = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection - 90));
										if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
											level.m_46961_(pos, false);
										}
										if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
											level.m_46961_(pos.m_7494_(), false);
										}
										if (level.m_8055_(pos.m_6630_(2)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(2)))){
											level.m_46961_(pos.m_6630_(2), false);
										}
										if (level.m_8055_(pos.m_6630_(3)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(3)))){
											level.m_46961_(pos.m_6630_(3), false);
										}
										if (level.m_8055_(pos.m_6630_(4)).m_60734_() instanceof FallingBlock || !level.m_6425_(pos.m_6630_(4)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}

										if (!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
											level.m_7731_(pos.m_7495_(), (this.convertedBlock(((Block) ModBlocks.MITREAN_TILES.get())).m_49966_()), 3);
										}
										pos = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection + 90));
										if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
											level.m_46961_(pos, false);
										}
										if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
											level.m_46961_(pos.m_7494_(), false);
										}
										if (level.m_8055_(pos.m_6630_(2)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(2)))){
											level.m_46961_(pos.m_6630_(2), false);
										}
										if (level.m_8055_(pos.m_6630_(3)).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_6630_(3)))){
											level.m_46961_(pos.m_6630_(3), false);
										}
										if (level.m_8055_(pos.m_6630_(4)).m_60734_() instanceof FallingBlock || !level.m_6425_(pos.m_6630_(4)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}
										if (!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
											level.m_7731_(pos.m_7495_(), (this.convertedBlock(((Block) ModBlocks.MITREAN_TILES.get())).m_49966_()), 3);
										}
										//wall off fluids on both sides
										pos = mob.CheckObjective.m_5484_(Direction.m_122364_(mob.ObjectiveDirection - 90), 2);
										if (!level.m_6425_(pos.m_7494_()).m_76178_()){
											level.m_7731_(pos.m_7494_(), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(2)).m_76178_()){
											level.m_7731_(pos.m_6630_(2), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(3)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(4)).m_76178_()){
											level.m_7731_(pos.m_6630_(4), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}
										pos = mob.CheckObjective.m_5484_(Direction.m_122364_(mob.ObjectiveDirection + 90), 2);
										if (!level.m_6425_(pos.m_7494_()).m_76178_()){
											level.m_7731_(pos.m_7494_(), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(2)).m_76178_()){
											level.m_7731_(pos.m_6630_(2), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(3)).m_76178_()){
											level.m_7731_(pos.m_6630_(3), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}
										if (!level.m_6425_(pos.m_6630_(4)).m_76178_()){
											level.m_7731_(pos.m_6630_(4), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
										}

									}
									position = mob.CheckObjective;
									timeToRecalcPath = 20;
								}
							} 
							else {
								// An endpoint more than 50 blocks (2500 squared) from the home
								// target becomes an outpost candidate.
								if (!Checkout && mob.m_20275_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.ObjectiveTarget.m_123342_(), (double) mob.ObjectiveTarget.m_123343_()) > 2500){
									//distant colony
									core.outpost_candidates.add(mob.ObjectiveTarget2);
								}
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							}
							this.makeRoad();
							break;
						// Within 7 blocks horizontally a core is placed if missing, registered as
						// an outpost and dropped from the candidates. It is Type 3 when
						// level.m_45527_ holds five blocks above, else Type 1, with Tier 1 to 4.
						// The cast relies on the placed block having created its block entity.
						case 10:
							//build outpost core
							if (Quota > 0){
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 49){
								if (!level.m_8055_(mob.ObjectiveTarget2).m_60713_((Block) ModBlocks.MI_CORE.get())){
									level.m_7731_(mob.ObjectiveTarget2, ((Block) ModBlocks.MI_CORE.get()).m_49966_(), 3);
									core.outposts.add(mob.ObjectiveTarget2);
									core.outpost_candidates.remove(mob.ObjectiveTarget2);
									core = ((TileEntityCore) level.m_7702_(mob.ObjectiveTarget2));
									core.Type = 1;
									if (level.m_45527_(mob.ObjectiveTarget2.m_6630_(5))){
										core.Type = 3;
									}
									core.Tier = 1 + random.m_188503_(4);
								} else {
									core = ((TileEntityCore) level.m_7702_(mob.ObjectiveTarget2));
								}
								// Once the core is done Quota becomes 1, which sets Checkout on
								// the next cycle. Until then the unit keeps building the same way
								// as at home.
								if (core.Done){
									// completed
									Quota = 1;
								} else {
									if (mob.m_20275_((double) position.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) position.m_123343_()) < 49){
										position = tamable.m_20183_().m_5484_(Direction.m_235672_(random), 3);
										core.construction();
									} else {
										position = new BlockPos((double) position.m_123341_() + random.m_188503_(5) - 2.0, position.m_123342_(), (double) position.m_123343_() + random.m_188503_(5) - 2.0);
									}
								}
							}
							break;

						// Stays until level.m_46461_() holds. Meanwhile it moves only once within
						// 2 blocks of the core.
						case 20:
							//neutralized: wait at the core through the night
							mob.ObjectiveTarget2 = mob.ObjectiveTarget;
							if (level.m_46461_()){
								Checkout = true;
							} else {
								Move=false;
								if (mob.m_20275_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.ObjectiveTarget.m_123342_(), (double) mob.ObjectiveTarget.m_123343_()) < 4){
									Move = true;
								}
								if (random.m_188503_(6) == 0){
									mob.f_21343_.m_24901_();
								}
							}
							break;
						// Digs straight toward ObjectiveTarget2. The axis with the larger gap is
						// fixed on the first cycle; ties go to z.
						case 21:
							//dig a hard path towards the target
							if (Quota > 9){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.ObjectiveTarget2.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 4
									&& mob.m_20183_().m_123342_() == mob.ObjectiveTarget2.m_123342_()){
								Quota = 10;
							} else {
								if (mob.CheckObjective == null){
									mob.CheckObjective = mob.m_20183_();
									boolean xr = mob.m_20183_().m_123341_() < mob.ObjectiveTarget2.m_123341_();
									boolean zr = mob.m_20183_().m_123343_() < mob.ObjectiveTarget2.m_123343_();
									boolean dirx = Math.abs(mob.m_20183_().m_123341_() - mob.ObjectiveTarget2.m_123341_())
											> Math.abs(mob.m_20183_().m_123343_() - mob.ObjectiveTarget2.m_123343_());
									if (dirx){
										mob.ObjectiveDirection = xr ? Direction.EAST.m_122435_():Direction.WEST.m_122435_();
									} else {
										mob.ObjectiveDirection = zr ? Direction.SOUTH.m_122435_():Direction.NORTH.m_122435_();
									}
								}
								if (mob.m_20275_((double) mob.CheckObjective.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.CheckObjective.m_123343_()) < 4){
									mob.CheckObjective = mob.CheckObjective.m_121945_(Direction.m_122364_(mob.ObjectiveDirection));
									if (!level.m_6425_(mob.CheckObjective.m_7494_()).m_76178_()){
										mob.CheckObjective = mob.CheckObjective.m_7494_();
									}
									//target lower, step down
									if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
											< mob.CheckObjective.m_123342_() - mob.ObjectiveTarget2.m_123342_()+1){
										mob.CheckObjective = mob.CheckObjective.m_7495_();
									}
									//target higher, step up
									if (Math.sqrt(mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.CheckObjective.m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()))
											< mob.ObjectiveTarget2.m_123342_() - mob.CheckObjective.m_123342_()+1){
										mob.CheckObjective = mob.CheckObjective.m_7494_();
									}
									pos = mob.CheckObjective;
									// Fluid at the next step gets Blocks.f_50056_, and this cycle
									// ends without updating the movement goal.
									if (!level.m_6425_(pos).m_76178_()){
										level.m_7731_(pos, Blocks.f_50056_.m_49966_(), 3);
										break;
									}
									if (!level.m_8055_(pos.m_7495_()).m_60767_().m_76333_()){
										level.m_7731_(pos.m_7495_(), (this.convertedBlock(((Block) ModBlocks.MITREAN_TILES.get())).m_49966_()), 3);
									}
									if (level.m_8055_(pos).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos))){
										level.m_46961_(pos, false);
									} else {
										// Quota counts steps whose body block could not be broken;
										// 10 of them end the dig.
										Quota += 1;
									}
									if (level.m_8055_(pos.m_7494_()).m_60767_().m_76333_() && this.tamable.canBeMined(level.m_8055_(pos.m_7494_()))){
										level.m_46961_(pos.m_7494_(), false);
									}
									if (level.m_8055_(pos.m_6630_(2)).m_60734_() instanceof FallingBlock){
										level.m_7731_(pos.m_6630_(2), (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
									}
								}
								//passed the target
								if (mob.ObjectiveDirection == Direction.EAST.m_122435_() && mob.CheckObjective.m_123341_() > mob.ObjectiveTarget2.m_123341_()){
									Quota = 10;
								}
								if (mob.ObjectiveDirection == Direction.WEST.m_122435_() && mob.CheckObjective.m_123341_() < mob.ObjectiveTarget2.m_123341_()){
									Quota = 10;
								}
								if (mob.ObjectiveDirection == Direction.SOUTH.m_122435_() && mob.CheckObjective.m_123343_() > mob.ObjectiveTarget2.m_123343_()){
									Quota = 10;
								}
								if (mob.ObjectiveDirection == Direction.NORTH.m_122435_() && mob.CheckObjective.m_123343_() < mob.ObjectiveTarget2.m_123343_()){
									Quota = 10;
								}
								position = mob.CheckObjective;
								timeToRecalcPath = 20;
							}
							break;
						// Turret sites work like the structures: the second arrival builds. If the
						// core already has turretMax turrets, the break leaves the job with Quota
						// 42, so it heads home next cycle.
						case 22:
							//build turret array
							if (Quota > 40){	// failure shutdown
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 16){
								Quota+=21;
								if (Quota > 40){
									if (core.defenseTurrets >= core.turretMax){
										break;
									}
									core.defenseTurrets+=1;
									int dx=0;
									int dy=0;
									int dz=0;
									//randomly build various structures
									switch(random.m_188503_(3)){
									case 0:
										//Turret pillar
										for (dy = 0; dy < 7; dy+=1){
											pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
											level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.MISTRUM_PILLAR.get())).m_49966_()), 3);
											if (dy == 6){
												//random turret		
												EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
												switch (random.m_188503_(4)){
												case 1:
													Spawn = ModEntities.TONK_TURRET_AP.get();
													break;
												case 2:
													Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
													break;
												case 3:
													Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
													break;
												case 4:
													Spawn = ModEntities.TONK_TURRET_MORTAR.get();
													break;
												default:
													break;
												}
												mob.spawnMiTarget(Spawn, null, "", level, pos.m_7494_(), false);
											}
										}
										break;
									case 1:
										//flatroof with glass windows
										for (dy = 0; dy < 7; dy+=1){
											pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
											level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.MITREAN_LOG.get())).m_49966_()), 3);
											if (dy == 6){
												for (dz = -1; dz < 2; dz+=1){
													for (dx = -1; dx < 2; dx+=1){
														level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.MITREAN_GLASS.get())).m_49966_()), 3);
													}
												}
												//central turret		
												EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
												switch (random.m_188503_(4)){
												case 1:
													Spawn = ModEntities.TONK_TURRET_AP.get();
													break;
												case 2:
													Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
													break;
												case 3:
													Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
													break;
												case 4:
													Spawn = ModEntities.TONK_TURRET_MORTAR.get();
													break;
												default:
													break;
												}
												mob.spawnMiTarget(Spawn, null, "", level, pos.m_7494_(), false);
											}
										}
										break;
									case 2:
										//balcony turret
										for (dy = 0; dy < 3; dy+=1){
											for (dx = -2; dx < 3; dx+=1){
												for (dz = -2; dz < 3; dz+=1){
													pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
													if (dy==0){
														level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.MISTRUM_CHISELED.get())).m_49966_()), 3);
													}	else if (Math.abs(dx)>1 || Math.abs(dz)>1){
														if (Math.abs(dx)+Math.abs(dz) > 2 || dy > 1){
															level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.MISTRUM_BRICK.get())).m_49966_()), 3);
														}
													}
												}
											}
										}
										//pillar
										dx = 0;
										dz = 0;
										for (dy = 0; dy < 7; dy+=1){
											pos = mob.ObjectiveTarget2.m_7918_(dx, dy, dz);
											level.m_7731_(pos, (this.convertedBlock(((Block) ModBlocks.MISTRUM_PILLAR.get())).m_49966_()), 3);
											if (dy == 6){
												//random turret		
												EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
												switch (random.m_188503_(4)){
												case 1:
													Spawn = ModEntities.TONK_TURRET_AP.get();
													break;
												case 2:
													Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
													break;
												case 3:
													Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
													break;
												case 4:
													Spawn = ModEntities.TONK_TURRET_MORTAR.get();
													break;
												default:
													break;
												}
												mob.spawnMiTarget(Spawn, null, "", level, pos.m_7494_(), false);
											}
										}
										break;
									default:
										break;
									}
								}
								mob.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.ObjectiveTarget2.m_7918_(random.m_188503_(42)-20, 3,  random.m_188503_(42)-20));
							}

							break;
						// Like job 10, but the core is Type 20 with DocksDone set, and it is not
						// listed in outposts.
						case 23:
							//build dock core
							if (Quota > 0){
								mob.ObjectiveTarget2 = mob.ObjectiveTarget;
								Checkout = true;
							} else if (mob.m_20275_((double) mob.ObjectiveTarget2.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget2.m_123343_()) < 49){
								if (!level.m_8055_(mob.ObjectiveTarget2).m_60713_((Block) ModBlocks.MI_CORE.get())){
									level.m_7731_(mob.ObjectiveTarget2, ((Block) ModBlocks.MI_CORE.get()).m_49966_(), 3);
									core = ((TileEntityCore) level.m_7702_(mob.ObjectiveTarget2));
									core.Type = 20;
									core.DocksDone = true;
									core.Tier = 1 + random.m_188503_(4);
								} else {
									core = ((TileEntityCore) level.m_7702_(mob.ObjectiveTarget2));
								}
								if (core.Done){
									// completed
									Quota = 1;
								} else {
									if (mob.m_20275_((double) position.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) position.m_123343_()) < 49){
										position = tamable.m_20183_().m_5484_(Direction.m_235672_(random), 3);
										core.construction();
									} else {
										position = new BlockPos((double) position.m_123341_() + random.m_188503_(5) - 2.0, position.m_123342_(), (double) position.m_123343_() + random.m_188503_(5) - 2.0);
									}
								}
							}
							break;
						default:
							break;
						}

						// Completion needs Checkout and the unit within 8 blocks horizontally of
						// the home target (64 squared). All waypoints are cleared and the core
						// earns 5 Resources.
						if (Checkout && mob.m_20275_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget.m_123343_()) < 64){
							//back at the core. Complete the directive
							mob.ObjectiveProgress= 0;
							mob.ObjectiveTarget2 = null;
							mob.CheckObjective = null;
							mob.CheckObjective2 = null;
							core.Resources += 5;
							Quota = 0;
						} else {
							if (Move){

								path = mob.m_21573_().m_26524_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_(), 0);
								if (!this.navigation.m_26536_(path, this.speedModifier)){

									// Stuck counting while walking a job uses the same rules as
									// idling, but with longer limits.
									if (mob.ObjectiveProgress > -1){
										if (mob.m_20184_().f_82479_ + mob.m_20184_().f_82481_ == 0 && mob.m_20275_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_()) > 16){
											stuck += 1;
											// After 5 stuck cycles, it aims at a point offset from
											// the target toward the unit's own side. The offset is
											// the unit vector from target to unit, scaled 10
											// horizontally and 20 vertically; a unit due east on
											// the same level aims 10 east of the target.
											if (stuck > 4){
												// try approaching from the opposite side
												Vec3 Diffo = (new Vec3((double) mob.m_20183_().m_123341_() - position.m_123341_(), (double)mob.m_20183_().m_123342_() - position.m_123342_(), (double)mob.m_20183_().m_123343_() - position.m_123343_())).m_82541_().m_82542_(10,  20, 10);
												path = mob.m_21573_().m_26524_((double)position.m_123341_()+Diffo.f_82479_, (double)position.m_123342_() + Diffo.f_82480_, (double)position.m_123343_()+Diffo.f_82481_, 0);
												this.navigation.m_26536_(path, this.speedModifier);
											}
											// After 10 stuck cycles, a unit on its own log is sent
											// into job 3 with Quota 90 so it breaks the log and
											// returns. Otherwise MI and COMMANDO units switch to
											// digging (job 21), while other types, or a dig that
											// itself got stuck, go back to idling at home.
											if (stuck > 9){
												if (mob.f_19853_.m_8055_(mob.m_20183_().m_7495_()).m_60713_(convertedBlock((Block) ModBlocks.MITREAN_LOG.get()))){
													mob.ObjectiveProgress = 3;
													Quota=90;
													stuck=0;
												} 
												else {
													Quota=0;
													this.stuck = 0;
													mob.ObjectiveTarget2 = position;
													mob.CheckObjective = null;
													if (mob.ObjectiveProgress == 21 
															|| (!(this.tamable.m_6095_() == ModEntities.MI.get()) 
																	&& !(this.tamable.m_6095_() == ModEntities.COMMANDO.get()))){
														mob.ObjectiveProgress = 0;
														mob.m_6021_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.ObjectiveTarget.m_123342_(), (double) mob.ObjectiveTarget.m_123343_());
													} else {
														mob.ObjectiveProgress = 21;
													}
												}
											}
										} else {
											stuck = 0;
										}
									}
								} else {
									stuck = 0;
								}

							} else {
								navigation.m_26573_();
							}
						}
					}
				} else if (mob.m_6095_() == ModEntities.MI.get() && mob.Weapon == ""){
					this.position = mob.ObjectiveTarget;
					if (mob.m_20275_((double) mob.ObjectiveTarget.m_123341_(), (double) mob.m_20183_().m_123342_(), (double) mob.ObjectiveTarget.m_123343_()) < 64){
						mob.canAttack = true;
						//complete. Clear patrol status
						mob.ObjectiveProgress = 0;
						mob.ObjectiveTarget2 = null;
						mob.CheckObjective = null;
						mob.CheckObjective2 = null;
						mob.ObjectiveDirection = 0;
						mob.m_6710_(null);
						Quota = 0;
					} else if (Quota > 0 && mob.canAttack){
						mob.canAttack = false;
						// Warns once per retreat, since canAttack is cleared here. The pitch is
						// 1/(r*0.4+0.8) for a random r between 0 and 1, giving about 0.83 to 1.25.
						tamable.m_5496_((SoundEvent) ModSounds.MI_WARNING.get(), 3.0F, 
								1.0F / (tamable.m_217043_().m_188501_() * 0.4F + 0.8F));
						mob.canAttack = false;
					} else {
						// Runs toward home at 1.5 speed only while Quota is above 0.
						if (Quota > 0){
							path = mob.m_21573_().m_26524_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_(), 0);
							this.navigation.m_26536_(path, 1.5);
						}
					}
				}
			}
		}
	}
}
