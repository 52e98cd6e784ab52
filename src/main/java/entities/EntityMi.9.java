package entities;
import block.ModBlocks;
import block.TileEntityEmbassy;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob{
	public int scan = 40;
	public int scan2 = 600;
	public int solo_scan = 60;


	/**
	 * Drives the mob through its current tactic each tick.
	 */
	static public class ExecuteTactic extends Goal {
        
		private final EntityMi tamable;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private Path path;
        private String executing;
        private double go;
        private boolean peace = false;
        private BlockPos targetblock;
        public ExecuteTactic(EntityMi tamable) {
            this.tamable = tamable;
            this.navigation = (PathNavigation) tamable.m_21573_();

        }

       
        /**
         * Runs the tactic logic only when timeToRecalcPath reaches zero, normally every 5 ticks.
         * Cases may add to, subtract from or overwrite the counter to change that period.
         * TacticTimer drops by 10 on each run, so a timer of 160 lasts about 32 runs, roughly 160
         * ticks.
         */
        @SuppressWarnings("null")
		@Override
        public void m_8037_() {
        	--this.timeToRecalcPath;
        	
            if (this.timeToRecalcPath <= 0) {
            	this.timeToRecalcPath = 5;
            	// DefiniteSurrender returns before the TacticTimer decrement, so that timer stays
            	// fixed while the mob is in this state.
            	if (this.tamable.Tactic == "DefiniteSurrender") {
            		tamable.solo_scan= 200;
            		tamable.scan2 = 200;
            		timeToRecalcPath = 10;
            		 // When a player hurts this mob, every other Mi still in DefiniteSurrender
            		 // drops the tactic, can attack again and loses 20 divided by the leniency
            		 // setting in honor. With a leniency of 2, each one loses 10.
            		 if (tamable.m_21188_() instanceof Player) {
			            	List<EntityMi> others = tamable.findOtherMi(tamable);
			            	for (EntityMi mi : others) {
			            		if (mi.Tactic ==  "DefiniteSurrender") {
			            			mi.Tactic = "";
			            			mi.Peace = false;
			            			mi.canAttack = true;
			            			mi.addHonor(-20.0/(double)(double)MiCon.MI_DIPLOMACY_LENIENCY.get());
			            		}
			            	}
			            	return;
			            }
           		
			  else {
            	if (tamable.Objective == "Point" && tamable.ObjectiveTarget != null) {
            	
                	// The block check comes before the cast below, so the block entity is only
                	// read at an embassy block. Within a distance value under 25 of it, the mob
                	// raises the embassy's count, gives honor and removes itself.
                	if (tamable.f_19853_.m_8055_(tamable.ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get()) && tamable.m_20275_(tamable.ObjectiveTarget.m_123341_(), tamable.ObjectiveTarget.m_123342_(), tamable.ObjectiveTarget.m_123343_()) < 25) {
	        			//valid!
	        			tamable.addHonor(40);
	        			TileEntityEmbassy emba = ((TileEntityEmbassy)tamable.f_19853_.m_7702_(tamable.ObjectiveTarget));
	        			emba.stronk++;
	        			tamable.m_21373_();
	            		tamable.m_142687_(Entity.RemovalReason.DISCARDED);
	            		
	        		}
	        		else {
	        			 this.path = tamable.m_21573_().m_26524_(tamable.ObjectiveTarget.m_123341_(), tamable.ObjectiveTarget.m_123342_(), tamable.ObjectiveTarget.m_123343_(), 0);
	        	         this.navigation.m_26536_(this.path, 0.8F);
	        		}
                	
            	} 
            	else {
            		// A surrendered mob with no Point objective stays where it is.
            		this.navigation.m_26573_();
            		
            	}
            	return;
			  }
			 }
            	// This runs on every non-surrender pass, before the switch. Exact-match checks
            	// such as 410 or 160 are only reached when the starting value minus a multiple of
            	// 10 lands on them. For example, 420 reaches 410 on the first run.
            	tamable.TacticTimer -= 10;
            	if (tamable.TacticPos == null) {
            		return;
            	} else 
	            	{
	            	// Every distance threshold below is compared against this value. Cases that
	            	// follow the owner recompute it after moving TacticPos.
	            	double tardis = tamable.m_20275_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_());
	            	if (!tamable.m_21523_()){
	            		 BlockPos mine = null;
		            	switch(tamable.Tactic) {
		            	case "Resources":
		            		// look for a nearby log or ore block to mine
		            		if (targetblock == null) {
		                	// Scans a box of 21 by 21 columns and 8 layers (y from -2 to 5), which
		                	// is 3528 positions. The first match ends all three loops, because
		                	// each index is pushed to its bound.
		                	for(int ix = -10; ix < 11; ix++) {
			      			  for(int iz= -10; iz < 11; iz++ ) {
			      				  for(int iy = -2; iy < 6; iy++ ) {
			      					  mine = tamable.m_20183_().m_7918_(ix, iy, iz);
			      					  if (tamable.f_19853_.m_8055_(mine).m_204336_(BlockTags.f_13106_) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_49996_) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_49997_) || tamable.f_19853_.m_8055_(mine).m_60713_(ModBlocks.MISTRUMORE.get()) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_50128_)) {
			      						targetblock = mine;
			      						ix = 11; iz = 11; iy = 6;
			      					  }
			      				  }
			      			  }
		      		  }
		            		}
		      		  if (targetblock != null) {
		      			mine = targetblock;
		      			// The reach test uses the mob's own Y in place of the block's Y. Height
		      			// difference is ignored, so logs above the mob can still be broken from
		      			// the ground.
		      			if (tamable.m_20275_(mine.m_123341_(), tamable.m_20183_().m_123342_(), mine.m_123343_()) < 16) {
		      				tamable.f_19853_.m_46961_(mine, false);
		      				timeToRecalcPath += 10;
		      				this.navigation.m_26573_();
		      				targetblock = null;
		      				// If the block directly above matches too, it becomes the next target,
		      				// so a trunk is cleared one block upward per run without a new scan.
		      				mine = mine.m_7494_();
		      				if (tamable.f_19853_.m_8055_(mine).m_204336_(BlockTags.f_13106_) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_49996_) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_49997_) || tamable.f_19853_.m_8055_(mine).m_60713_(ModBlocks.MISTRUMORE.get()) || tamable.f_19853_.m_8055_(mine).m_60713_(Blocks.f_50128_)) {
			      						targetblock = mine;
			      					  }
		      				// After a block breaks, the break skips pathing for this run and the
		      				// run is delayed by 10 more ticks.
		      				break;
		      			}
		      			 this.path = tamable.m_21573_().m_26524_(mine.m_123341_(), mine.m_123342_(), mine.m_123343_(), 0);
		     	         this.navigation.m_26536_(this.path, go);
		      		  }
		            	  	break;
		            	case "Mines":
		            		if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		mine = tamable.TacticPos;
			            			// Walks down from TacticPos until the block below passes the
			            			// material test. The mine is only placed if that supporting
			            			// block is one of the four listed soil or grass blocks.
			            			while (!tamable.f_19853_.m_8055_(mine.m_7495_()).m_60767_().m_76333_()) {
			            				mine = mine.m_7495_();
			            				
			            			}
			            		
			            		
			            		if (tamable.f_19853_.m_8055_(mine.m_7495_()).m_60713_(Blocks.f_50493_) || tamable.f_19853_.m_8055_(mine.m_7495_()).m_60713_(Blocks.f_50440_) || tamable.f_19853_.m_8055_(mine.m_7495_()).m_60713_(ModBlocks.MISTRUM_SOIL.get()) || tamable.f_19853_.m_8055_(mine.m_7495_()).m_60713_(ModBlocks.MISTRUM_GRASS.get())) {
			            			tamable.f_19853_.m_7731_(mine, ModBlocks.METALLIUM_MINE.get().m_49966_(), 3);
			            		}
			            		// A zero timer marks the tactic as finished, whether or not a mine
			            		// was placed.
			            		tamable.TacticTimer = 0;
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, go);
			            	}
		            		break;
		            	case "Camp":
		            		if (tardis < 9) {
			            		// If the mob's own block passes the material test, it paths to a
			            		// point 3 above TacticPos instead of stopping.
			            		if (tamable.f_19853_.m_8055_(tamable.m_20183_()).m_60767_().m_76333_()) {
			            			this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_() + 3, tamable.TacticPos.m_123343_(), 0);
			            			this.navigation.m_26536_(this.path, go);
			            		} 
			            		else {
			            		this.navigation.m_26573_();
			            		}
			            		mine = tamable.TacticPos;
			            		
			            		
			            		if (!tamable.f_19853_.m_8055_(mine).m_60713_(ModBlocks.MITREAN_LOG.get())) {
			            			while (!tamable.f_19853_.m_8055_(mine.m_7495_()).m_60767_().m_76333_()) {
			            				mine = mine.m_7495_();
			            				
			            			}
			            			// Builds a 3-high log column from the found ground level
			            			// upward. The added 30-tick delay spaces out the building.
			            			tamable.f_19853_.m_7731_(mine, ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
	            					tamable.f_19853_.m_7731_(mine.m_7494_(), ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
	            					tamable.f_19853_.m_7731_(mine.m_6630_(2), ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
	            					this.timeToRecalcPath += 30;
	            					if (tamable.f_19796_.m_188503_(3) == 0) {
	            						for(int ix = -2; ix < 3; ix++) {
	            							for(int iz= -2; iz < 3; iz++) {
	            								// With ix and iz from -2 to 2 and |ix|+|iz| < 4, the
	            								// four corners are dropped, so at most 21 slab
	            								// positions sit one block above the column top.
	            								if (!tamable.f_19853_.m_8055_(mine.m_7918_(ix, 3, iz)).m_60767_().m_76333_() && (Math.abs(ix) + Math.abs(iz)) < 4) {
	            									tamable.f_19853_.m_7731_(mine.m_7918_(ix, 3, iz), ModBlocks.MITREAN_PLANKS_SLAB.get().m_49966_(), 3);
	            								}
	            							}
	            						}
	            						this.timeToRecalcPath += 80;
	            					}
	            					tamable.TacticTimer = 0;
			            		} else {
			            			// Once the log column stands, each run places one plank at a
			            			// random offset of -2 to 2 on X and Z. It first climbs out of
			            			// any blocks that pass the test, then drops to the surface.
			            			mine = tamable.TacticPos.m_7918_(tamable.f_19796_.m_188503_(5) - 2, 0, tamable.f_19796_.m_188503_(5) - 2);
		            			while (tamable.f_19853_.m_8055_(mine).m_60767_().m_76333_()) {
		            				mine = mine.m_7494_();
		            			}
			            			while (!tamable.f_19853_.m_8055_(mine.m_7495_()).m_60767_().m_76333_()) {
			            				mine = mine.m_7495_();
			            				
			            			}
			            			tamable.f_19853_.m_7731_(mine, ModBlocks.MITREAN_PLANKS.get().m_49966_(), 3);
			            			this.timeToRecalcPath += 70;
			            		}
			            	} else {
			            		
			            		this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, go);
			            	}
		            		break;
		            	case "ChargeGo":
		            		this.navigation.m_26573_();
			            	break;
		            	case "RegroupGo":
		            		this.navigation.m_26573_();
			            	break;
			            	
		            	case "Blitzkrieg":
		            		// The setup step fires only when the timer equals 410 exactly. Below
		            		// 401 the charge phase begins, and values 401 to 409 do nothing.
		            		if (tamable.TacticTimer == 410) {
		            			tamable.f_21343_.m_24901_();
		            			tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 50, 2, false, false));
		            			tamable.setBlocking(40);
		            		} else if (tamable.TacticTimer < 401) {
		            			// Setting the counter to 1 reruns this case on the next tick, so
		            			// the velocity below is reapplied every tick. Each pass also still
		            			// takes 10 off TacticTimer.
		            			this.timeToRecalcPath = 1;
		            		
		            			// The velocity is the unit vector toward TacticPos scaled to 1.3
		            			// on each axis. Arriving within a distance value of 4 ends the
		            			// charge.
		            			Vec3 Charge = new Vec3(tamable.TacticPos.m_123341_() - tamable.m_20185_(), tamable.TacticPos.m_123342_() - tamable.m_20186_(), tamable.TacticPos.m_123343_() - tamable.m_20189_()).m_82541_();
		            			Charge = Charge.m_82542_(1.3D, 1.3D, 1.3D);
		            			tamable.m_20256_(Charge);
		            			if (tardis < 4) {
		            				tamable.TacticTimer = 0;
		            				tamable.m_5496_(SoundEvents.f_12601_, 1.0F, 0.9F + tamable.f_19796_.m_188501_() * 0.2F);
		            			}
		            		}
		            		
			            	break;
		            	case "Volley":
		            		tamable.f_21343_.m_24901_();
		            		tamable.setBlocking(12);
		            		// Shots are fired only during the last stretch of the timer, once it
		            		// is below 60, and only while there is a target.
		            		if (tamable.m_5448_() != null && tamable.TacticTimer < 60) {
		            			tamable.m_6504_(tamable.m_5448_(), 1.0F);
		            		}
		            		this.navigation.m_26573_();
		            		break;
		            	case "Aegis":
		            		if (tardis < 2) {
			            		this.navigation.m_26573_();
		            			tamable.TacticTimer = 0;
		            		} else {
		            			
		            			this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
		     	                this.navigation.m_26536_(this.path, 1.5D);
		            	}
		            		break;
		            		
		            		
		            	case "Demand":
		            		tamable.scan = 40;
		            		// A negative range means no distance limit. When no player exists,
		            		// TacticPos keeps its previous value.
		            		Player demandtr = tamable.f_19853_.m_45930_(tamable, -1.0D);
		            		if (demandtr != null) {
		            		tamable.TacticPos = demandtr.m_20183_();
		            			
		            		}
		            		
		            		if (tardis < 9) {
		            			mine = tamable.TacticPos;
		            		this.navigation.m_26573_();
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, go);
			            		
		            		}
		            		if (tamable.TacticTimer == 160) {
		            			tamable.m_6703_(null);
		            			if (tamable.isPatrolLeader()){
		            			tamable.m_5496_(ModSounds.MI_DEMAND.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
		            				tamable.m_21569_().m_24901_();
		            		}
		            		}
		            		// Hits from a player during the first part of the demand (timer still
		            		// at 160 or above) do not break it. Only later hits release every
		            		// demanding Mi.
		            		if (tamable.m_21188_() instanceof Player && tamable.TacticTimer < 160) {
				            	List<EntityMi> others = tamable.findOtherMi(tamable);
				            	for (EntityMi mi : others) {
				            		if (mi.Tactic ==  "Demand") {
				            			mi.Tactic = "";
				            			mi.Peace = false;
				            			mi.canAttack = true;
				            		}
				            	}
				            }
		            		
		            		// When the demand runs out, the mob switches to DemandLeave with a
		            		// long timer.
		            		if (tamable.TacticTimer < 5) {
		            			tamable.f_21343_.m_24901_();
		            			tamable.TacticTimer = 14400;
		            			tamable.Tactic = "DemandLeave";
		            			
		            			 this.executing = "DemandLeave";
		            			if (tamable.isPatrolLeader()){
		            				// Below 400 honor, the leader's honor is shifted by 50 minus
		            				// its current value; for example, 120 gives a change of -70.
		            				// At 400 or above it loses 350. Only the leader drops the
		            				// letter.
		            				double hondd = tamable.calculateHonor();
		            				if (hondd < 400) {
		            					tamable.addHonor(50.0 - hondd);
		            					
		            			}
		            			else tamable.addHonor(-350);
		            			tamable.f_19853_.m_7967_(new ItemEntity(tamable.f_19853_, tamable.m_20185_(), tamable.m_20186_(), tamable.m_20189_(), ((Item) ModItems.SURRENDER_LETTER.get()).m_7968_()));
		            			}
		            		}
		            		
		            		break;
		            	case "DemandLeave":
		            		tamable.scan = 40;
		            		if (tamable.m_21188_() instanceof Player) {
				            	List<EntityMi> others = tamable.findOtherMi(tamable);
				            	for (EntityMi mi : others) {
				            		if (mi.Tactic ==  "DemandLeave") {
				            			mi.Tactic = "";
				            			mi.Peace = false;
				            			mi.canAttack = true;
				            		}
				            	}
				            }
		            		 Player trtplay = tamable.f_19853_.m_45930_(tamable, -1.0D);
		            			// Pinning the timer at 20 on every run keeps DemandLeave from
		            			// expiring while the mob walks away.
		            			tamable.TacticTimer = 20;
		            			if (trtplay == null) {
		            				return;
		            			}
		            			// walk 15 blocks directly away from the tactic position
		            			Vec3 vo = new Vec3(tamable.TacticPos.m_123341_() - tamable.m_20183_().m_123341_(), 0, tamable.TacticPos.m_123343_() - tamable.m_20183_().m_123343_()).m_82541_();
		            			vo = vo.m_82542_(-15D, -15D, -15D);
		            			// This local go shadows the speed field. Here it is the target
		            			// point 15 blocks away, which is snapped to the heightmap surface.
		            			Vec3 go = new Vec3(tamable.m_20183_().m_123341_()+  vo.f_82479_, tamable.m_20183_().m_123342_() , tamable.m_20183_().m_123343_()+ vo.f_82481_);
		            			BlockPos gos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(go));
		            			this.path = tamable.m_21573_().m_7864_(gos, 0);
	            				 tamable.m_21573_().m_26536_(this.path, 1.2000000476837158D);
		            			// Once the sensing check on the nearest player fails, the mob
		            			// removes its EntityLoon vehicle, all of its passengers and
		            			// itself.
		            			if (!tamable.m_21574_().m_148306_(trtplay)) {
		            				
		            				if (tamable.m_20202_() instanceof EntityLoon ) {
		            					tamable.m_20202_().m_142467_(Entity.RemovalReason.DISCARDED);
		            				}
		            				if (tamable.m_20197_().size() > 0) {
	            						for(Entity i : tamable.m_20197_() ) {
	            								i.m_142467_(Entity.RemovalReason.DISCARDED);
	            						}
		            				}
		            				
		            				tamable.m_21373_();
		            			tamable.m_142467_(Entity.RemovalReason.DISCARDED);
		            			}
		            		
		            		break;
		            	case "Beacon":
		            		// Arriving places an inactive beacon at TacticPos and hands over to
		            		// BeaconGo for 30 timer units.
		            		if (tardis < 4) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 30;
			            		tamable.Tactic = "BeaconGo";
			            		this.executing = "BeaconGo";
			            		tamable.f_19853_.m_7731_(tamable.TacticPos, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            }
		            		break;
		            	case "BeaconGo":
		            		
		            		this.navigation.m_26573_();
		            		break;
		            	case "Charge":
		            		// Charge and Regroup share this shape: on arrival they stand still,
		            		// switch to their Go state and apply an effect for 50 or 20 ticks
		            		// respectively.
		            		if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 50;
			            		tamable.Tactic = "ChargeGo";
			            		 this.executing = "ChargeGo";
			            		tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 4, false, false));
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            }
		            		break;
		            	case "Regroup":
		            		if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 20;
			            		tamable.Tactic = "RegroupGo";
			            		 this.executing = "RegroupGo";
			            		tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 4, false, false));
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            }
		            		break;
		            	case "RequestArtillery":
		            		this.navigation.m_26573_();
		            		break;
		            	case "Descend":
		            		if (tamable.m_20096_()) {
		            			tamable.TacticTimer = 0;
		            			tamable.m_5496_(ModSounds.MI_REINFORCE.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
		            		}
		            		break;
		            	case "Evacuate":
		            		
		            		// The arrival radius here is 50, wider than the other cases. When the
		            		// target block is a core, the mob takes on a Build mission aimed at
		            		// that core. Otherwise it only lowers scan to 20.
		            		if (tardis < 50) {
			            		 mine = tamable.TacticPos;
			            		tamable.Tactic = "";
			            		if (tamable.f_19853_.m_8055_(mine).m_60713_(ModBlocks.MI_CORE.get())) {
			            			tamable.MissionType = "Build";
			            			tamable.Objective = "Colony";
			            			tamable.ObjectiveTarget = mine;
			            			
			            		}
			            		else tamable.scan = 20;
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		break;
		            	case "EvacuateCamp":
		            		
		            		if (tardis < 9) {
			            		 mine = tamable.TacticPos;
			            		this.navigation.m_26573_();
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		break;
		            	case "Surrender":
		            		tamable.scan = 40;
		            		if (tardis < 9) {
			            		 mine = tamable.TacticPos;
			            		this.navigation.m_26573_();
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		if (tamable.TacticTimer == 160) {
		            			tamable.m_6703_(null);
		            			if (tamable.isPatrolLeader()){
		            			tamable.m_5496_(ModSounds.MI_SURRENDER.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
		            				tamable.m_21569_().m_24901_();
		            		}
		            		}
		            		// Player hits release all surrendering Mi both early (timer above 400)
		            		// and late (timer below 160). Each such run also costs honor of 100
		            		// divided by the leniency setting.
		            		if (tamable.m_21188_() instanceof Player && (tamable.TacticTimer < 160 || tamable.TacticTimer > 400)) {
				            	List<EntityMi> others = tamable.findOtherMi(tamable);
				            	for (EntityMi mi : others) {
				            		if (mi.Tactic ==  "Surrender") {
				            			mi.Tactic = "";
				            			mi.Peace = false;
				            			mi.canAttack = true;
				            		}
				            	}
				            	tamable.addHonor(-100.0/(double)MiCon.MI_DIPLOMACY_LENIENCY.get());
				            }
		            		// When the surrender runs out, it becomes DefiniteSurrender with the
		            		// timer and scan both at 14400. Only the leader drops the prisoner
		            		// letter.
		            		if (tamable.TacticTimer < 5) {
		            			tamable.f_21343_.m_24901_();
		            			tamable.TacticTimer = 14400;
		            			tamable.scan = 14400;
		            			tamable.Tactic = "DefiniteSurrender";
		            			 this.executing = "DefiniteSurrender";
		            			if (tamable.isPatrolLeader()){
		            				tamable.f_19853_.m_7967_(new ItemEntity(tamable.f_19853_, tamable.m_20185_(), tamable.m_20186_(), tamable.m_20189_(), ((Item) ModItems.PRISONER_LETTER.get()).m_7968_()));
		            			}
		            		}
		            		
		            		break;
		            	case "Mount":
		            		
		            		// A null TacticTarget clears the tactic and returns before any
		            		// pathing.
		            		if (tamable.TacticTarget == null) {
		            			tamable.m_8127_();
		            			tamable.Tactic = "";
		            			return;
		            		}
		            		if (tamable.m_20270_(tamable.TacticTarget) < 5 && tamable.m_7310_(tamable.TacticTarget)) {
		            			tamable.m_20329_(tamable.TacticTarget);
		            			tamable.Tactic = "";
		            		} else {
		            			
		            			 this.path = tamable.m_21573_().m_26524_(tamable.TacticTarget.m_20185_(), tamable.TacticTarget.m_20186_(), tamable.TacticTarget.m_20189_(), 0);
		     	                 this.navigation.m_26536_(this.path, this.go);
		            	}
		            		
		            		break;
		            	case "OfficerRetreat":
		            		// With an owner present, TacticPos follows the owner each run. Without
		            		// one, the last stored position and the original distance are used.
		            		if (tamable.getOwner() != null) {
		            			tamable.TacticPos = tamable.getOwner().m_20183_();
		            			tardis = tamable.m_20275_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_());
		            		}
			            	if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 0;
			            		tamable.scan = 0;
			            		if (tamable.isPatrolLeader()){
			            			tamable.m_5496_(ModSounds.OFFICER_RETREAT.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
			            			}
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		break;
		            	case "OfficerGreet":
		            		if (tamable.getOwner() != null) {
		            			tamable.TacticPos = tamable.getOwner().m_20183_();
		            			tardis = tamable.m_20275_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_());
		            		}
			            	if (tardis < 9) {
			            		this.navigation.m_26573_();
		            			tamable.Tactic = "OfficerGreet2";
		            			this.executing = "OfficerGreet2";
		            			tamable.TacticTimer = 70;
		            			// The leader gets a timer of 10 instead of 70, so its greeting
		            			// state ends sooner than its followers'.
		            			if (tamable.isPatrolLeader()){
				            			tamable.TacticTimer = 10;
				            			}
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	             this.navigation.m_26536_(this.path, this.go);
			            	}
		            		break;
		            	case "OfficerDeath":
		            		if (tamable.getOwner() != null) {
		            			tamable.TacticPos = tamable.getOwner().m_20183_();
		            			tardis = tamable.m_20275_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_());
		            		}
			            	// The arrival radius for a dead officer is 64, wider than retreat or
			            	// greet, which use 9.
			            	if (tardis < 64) {
			            		this.navigation.m_26573_();
			            		this.executing = "OfficerDeath2";
		            			tamable.Tactic = "OfficerDeath2";
		            			tamable.TacticTimer = 100;
		            			tamable.m_5496_(ModSounds.OFFICER_DEATH.get(), 4.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
			            	} else {
	            		
	            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
	     	             this.navigation.m_26536_(this.path, this.go);
	            	}
		            		
		            		break;
		            	case "OfficerDeath2":
			            		this.navigation.m_26573_();
				            	break;
		            	case "OfficerGreet2":
		            		this.navigation.m_26573_();
			            	break;
		            	case "OfficerGreet3":
		            		this.navigation.m_26573_();
			            	break;
		            	case "OfficerPrepare":
		            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
		     	             this.navigation.m_26536_(this.path, this.go);
		            		break;
		            	case "Advance":
		            		// The threshold of 0.5 requires the mob to reach TacticPos almost
		            		// exactly before the advance ends.
		            		if (tardis < 0.5D) {
			            		this.navigation.m_26573_();
			            		
			            		tamable.TacticTimer = 0;
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	            this.navigation.m_26536_(this.path, this.go);
			            }
		            		break;
		            	case "AbilityStrike":
		            			if (tamable.m_20096_()) {
		            				// Landing ends the strike only after the timer has fallen
		            				// below 50.
		            				if (tamable.TacticTimer < 50) {
		            					tamable.TacticTimer = 0;
		            				}
		            			}
		            		
		            		break;
		            	case "AbilityForce":
		            		// Subtracting 4 after the reset to 5 leaves a 1-tick period. Adding 8
		            		// after the decrement of 10 makes the timer fall by only 2 per tick,
		            		// while the fixed upward velocity holds the mob in the air.
		            		this.timeToRecalcPath -= 4;
		            		tamable.TacticTimer += 8;
		            		tamable.m_20256_(new Vec3(0, 0.150000005960464478D, 0));
		            		break;
		            	case "AbilityImprison":
		            		this.timeToRecalcPath -= 4;
		            		tamable.TacticTimer += 8;
		            		tamable.m_20256_(new Vec3(0, 0.150000005960464478D, 0));
		            		RandomSource r = tamable.m_217043_();
		            		LivingEntity trt = tamable.m_5448_();
		            		if (trt != null) {
		            			// grow leaves on a random block beside the target
		            			BlockPos min = r.m_188499_() ?  trt.m_20183_().m_7918_(0,0, -1 + r.m_188503_(3)): trt.m_20183_().m_7918_(-1 + r.m_188503_(3),0, 0) ;
		            			if (min != trt.m_20183_() && min != trt.m_20183_()) {
			            			if (!tamable.f_19853_.m_8055_(min).m_60767_().m_76337_()) {
			            				// Stacks upward past existing leaves, so repeated runs
			            				// build a column instead of replacing one block.
			            				while(tamable.f_19853_.m_8055_(min).m_60713_(ModBlocks.MITREAN_LEAVES.get())){min = min.m_7494_();}
			            				tamable.f_19853_.m_7731_(min, ModBlocks.MITREAN_LEAVES.get().m_49966_(), 3);
			            		}
		            		}}
		            		break;
		            	case "AbilityPound":
		            		this.timeToRecalcPath -= 4;
		            		tamable.TacticTimer += 8;
		            		RandomSource r2 = tamable.m_217043_();
		            		LivingEntity trt2 = tamable.m_5448_();
		            		if (trt2 != null) {
		            			// step the pound position towards the target
		            			BlockPos m2 = new BlockPos(trt2.m_20183_().m_123341_() - tamable.TacticPos.m_123341_(), (trt2.m_20183_().m_123342_() - tamable.TacticPos.m_123342_()) - 1, trt2.m_20183_().m_123343_() - tamable.TacticPos.m_123343_());
		            			tamable.TacticPos = tamable.TacticPos.m_7918_(m2.m_123341_() > 0 ?  2 :  -2, m2.m_123342_() > 0 ?  1 :  -1, m2.m_123343_() > 0 ?  2 :  -2);
		            			BlockPos min2 = r2.m_188499_() ?  tamable.TacticPos.m_7918_(0,0, -1 + r2.m_188503_(3)): tamable.TacticPos.m_7918_(-1 + r2.m_188503_(3),0, 0);
		            			
		            			if (min2 != trt2.m_20183_() && min2 != tamable.TacticPos) {
		            				
		            				BlockState stat = tamable.f_19853_.m_8055_(min2);
		            				// Only blocks accepted by canBeMined are hit. The explosion
		            				// breaks no blocks. The block itself drops only when the mob
		            				// is not tame.
		            				if (tamable.canBeMined(stat)) {
		            					tamable.f_19853_.m_46518_(tamable, (double)min2.m_123341_(), (double)min2.m_123342_() + 0.6D, (double)min2.m_123343_(), 1.0F, false, Explosion.BlockInteraction.NONE);
		            					if (!tamable.isTame()) tamable.f_19853_.m_46961_(min2, true);
		            					tamable.m_5496_(SoundEvents.f_12601_, 1.0F, 0.9F + r2.m_188501_() * 0.2F);
			            		
		            				}
		            		}
		            		}
		            		
		            		break;
		            	default:
		            		// Tactics without their own case walk to TacticPos and end on arriving
		            		// within a distance value of 9.
		            		if (tardis < 9) {
			            		this.navigation.m_26573_();
			            		tamable.TacticTimer = 0;
			            	} else {
			            		
			            		 this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(), tamable.TacticPos.m_123342_(), tamable.TacticPos.m_123343_(), 0);
			     	            this.navigation.m_26536_(this.path, this.go);
			            }
		            	}
		            }
	            	if (tamable.m_5448_() != null && peace) {
	            		tamable.TacticTimer = 0;
	            	}
	            	
            	}

            }

        }
    }

}
