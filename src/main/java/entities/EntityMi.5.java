package entities;
import block.ModBlocks;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.fluids.IFluidBlock;

public class EntityMi extends EntityPatrollus implements RangedAttackMob{

    public static class FollowCommanderOrder extends Goal {
        private final EntityMi tamable;
        
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        
        private Path path;

        public FollowCommanderOrder(EntityMi entity, double speed) {
            this.tamable = entity;
            
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
        	if (tamable.Objective == "Commander") return true;
        	return false;
        }
        
        @Override
        public boolean m_8045_() {
        	return this.m_8036_();
        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            
        }

        @Override
        public void m_8041_() {
            this.navigation.m_26573_();
        }

        @Override
        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                // The path toward the commander is recomputed every 15 ticks.
                this.timeToRecalcPath = 15;
                
                // With no commander the goal keeps running but does nothing.
                if (tamable.ObjectiveCommander == null) return;
                // Clearing Objective makes m_8045_ false on the next check, ending the goal.
                if (tamable.ObjectiveCommander.m_6084_() == false) {
                	tamable.Objective = null;
                    return;
                }
                EntityMi c = tamable.ObjectiveCommander;
                
                // stay put once close enough to the commander
                if (tamable.m_20270_(c) < 4) {
                    tamable.m_21573_().m_26573_();
                }else {
                    this.path = tamable.m_21573_().m_6570_(c, 0);
                    this.navigation.m_26536_(this.path, this.speedModifier);
                }
            }
        }
    }
	

    public static class GuardOrder extends Goal {
        private final EntityMi tamable;
        private LivingEntity owner;
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private final float stopDistance;
        private final float startDistance;
        private Path path;
        private int sound;
        private double go;
        public GuardOrder(EntityMi entity, double speed) {
            this.tamable = entity;
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            this.startDistance = 3;
            this.stopDistance = 2;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        
        }

        public boolean m_8036_() {
        	// Patrol needs both end points. A Patrol without ObjectiveTarget2 never starts, even
        	// when ObjectiveTarget is set.
        	if (this.tamable.Objective == "Patrol" && this.tamable.ObjectiveTarget2 == null) {
        		return false;
        	}
        	else if ((this.tamable.Objective == "Patrol" || this.tamable.Objective == "Guard" || this.tamable.Objective == "Point" || this.tamable.Objective == "Run") && this.tamable.ObjectiveTarget != null) {
                
            	// Objectives other than Patrol do not start within startDistance of the target
            	// (squared 3 * 3 = 9). Patrol starts at any distance.
            	if (this.tamable.Objective != "Patrol" &&
                this.tamable.m_20275_((double)this.tamable.ObjectiveTarget.m_123341_(), (double)this.tamable.ObjectiveTarget.m_123342_(), (double)this.tamable.ObjectiveTarget.m_123343_()) < (double)(this.startDistance * this.startDistance)) {
            		return false;
            	}
                return true;
            }
            return false;
        }

        public boolean m_8045_() {
        	
        	// Run keeps going even when m_26571_ on the navigation returns true. Every other
        	// objective ends then.
        	if (this.navigation.m_26571_() && this.tamable.Objective != "Run") {
            	return false;
            }
            if (this.tamable.Objective == "Patrol") {
            	return true;
            }
        	else if ((this.tamable.Objective == "Patrol" || this.tamable.Objective == "Guard" || this.tamable.Objective == "Point" || this.tamable.Objective == "Run") && this.tamable.ObjectiveTarget != null) {
            	// Ends once ObjectiveTarget is no longer the same object stored in CheckObjective
            	// by m_8056_. Run is exempt.
            	if (this.tamable.ObjectiveTarget != this.tamable.CheckObjective && this.tamable.Objective != "Run") {
            		return false;
            	}             	
            	else if (this.tamable.Objective == "Run") {
            		return true;
            	}
            	else if (this.tamable.m_20275_((double)this.tamable.CheckObjective.m_123341_(), (double)this.tamable.CheckObjective.m_123342_(), (double)this.tamable.CheckObjective.m_123343_()) <= (double)(this.stopDistance * this.stopDistance)) {
                	return false;
                }
                return true;
            }
            return false;
        }

        public void m_8056_() {
            this.owner = this.tamable.getOwner();
            this.timeToRecalcPath = 0;
        	this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
        	this.tamable.ObjectiveProgress = 0;
        	this.sound = 0;
        	this.go = this.speedModifier;
        	if (this.tamable.Objective == "Patrol") {
        		// With speed 1.0, Patrol moves at 0.75 and Run at 1.1.
        		this.go = this.speedModifier*0.75;
        	}
        	if (this.tamable.Objective == "Run") {
        		this.go = this.speedModifier*1.1;
        	}
        	if (this.tamable.Objective == "Guard") {
        		// Guard and Run are skipped by m_8041_, so allowMove and canAttack keep these
        		// values after the goal ends.
        		this.tamable.allowMove = false;     
        	}
        	if (this.tamable.Objective == "Alarm" || this.tamable.Objective == "Run") {
        		this.tamable.canAttack = false;
        }
        }


        public void m_8041_() {
        	// Other objectives get both flags back to true when the goal stops.
        	if (this.tamable.Objective != "Guard" && this.tamable.Objective != "Run") {
        	this.tamable.allowMove = true;
        	this.tamable.canAttack = true;
        	}
        }

        public void m_8037_() {
        	
            
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 20;
                // The path is recomputed every 20 ticks, and nothing is done while m_21523_
                // returns true.
                if (this.tamable.m_21523_() == false) {
                	
                	// on patrol, switch to the other end point once the current one is reached
                	if (this.tamable.Objective == "Patrol" && this.tamable.m_20275_((double)this.tamable.CheckObjective.m_123341_(), (double)this.tamable.CheckObjective.m_123342_(), (double)this.tamable.CheckObjective.m_123343_()) < 25) {
                		// The toggle compares by value, so CheckObjective alternates between
                		// ObjectiveTarget and ObjectiveTarget2. Switching happens within 5 blocks
                		// (squared 25).
                		if (this.tamable.CheckObjective.equals(this.tamable.ObjectiveTarget)) {
                    		this.tamable.CheckObjective = this.tamable.ObjectiveTarget2;
                    	}
                   		else {
                   			this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
                   		}                	
                   	}
                    
                    if (this.tamable.CheckObjective != null) {
                       // The target is one block above CheckObjective.
                       this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.CheckObjective.m_123341_(), (double)(this.tamable.CheckObjective.m_123342_()+1), (double)this.tamable.CheckObjective.m_123343_(), 0);
                		
                       this.navigation.m_26536_(this.path, this.go);
                	}
                }
                
                
            }
        }
        private List<EntityMi> alertTargets(){
        	return this.tamable.f_19853_.m_6443_(EntityMi.class, this.tamable
                        .m_20191_()
                        .m_82400_(45),
                        target -> target.getOwner() == null
                        && target.Weapon != "Train");
        }
    }
    
    public static class TunnelOrder extends Goal {
        private final EntityTrain tamable;
        
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        private int rr;
        private int torch; // blocks tunneled since the last torch was placed
        private boolean down;

        public TunnelOrder(EntityTrain entity, double speed) {
            this.tamable = entity;
            
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            
        
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
            
        }

        public boolean m_8036_() {
           if (!(this.tamable.Objective == "Tunnel" || this.tamable.Objective == "TunnelUp")) {
        	   return false;
           }
        	if (this.tamable.ObjectiveTarget == null) {
                
                return false;
            }
        	if (this.tamable.Objective == "TunnelUp") {
        		
        		this.down = false;
        	}
        	else {
        		
        		this.down = true;
        	}
            return true;
        }
        
        @Override
        public boolean m_8045_() {
        	 // A goal begun as TunnelUp (down false) ends if Objective turns to Tunnel, so m_8036_
        	 // can set down again. One begun as Tunnel keeps digging downward under TunnelUp. Any
        	 // change of ObjectiveTarget away from the object stored in CheckObjective also ends
        	 // it.
        	 if(this.tamable.ObjectiveTarget == this.tamable.CheckObjective && (this.tamable.Objective == "Tunnel" || this.tamable.Objective == "TunnelUp")) {
        		 if (this.tamable.Objective == "Tunnel") {
        			 if (this.down == false) {
        				 return false;
        			 }
        		 }
                 return true;
             }
             return false;

        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
            this.tamable.ObjectiveProgress = 0;
            this.position = this.tamable.CheckObjective;          
            
        }

        @Override
        public void m_8041_() {
         
        }

        @Override
        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;
                if (this.tamable.m_21523_()) return;
                
                    this.path = this.tamable.m_21573_().m_26524_((double)this.position.m_123341_(), (double)this.position.m_123342_(), (double)this.position.m_123343_(), 0);
            		
                    this.navigation.m_26536_(this.path, this.speedModifier);
                
                 // The squared distance under 4 means the entity stands within 2 blocks of the dig
                 // point.
                 if (this.tamable.ObjectiveProgress > -1 && this.tamable.m_20275_((double)this.position.m_123341_(), (double)this.position.m_123342_(), (double)this.position.m_123343_()) < 4) {
                	 // rr is never changed inside this goal's loop, so only a return or an advance
                	 // leaves an iteration. Progress is checked only here: 0 to 27 allows 28
                	 // steps.
                	 if (this.rr != 1 && this.tamable.ObjectiveProgress <= 27) {
                	 this.rr = 0;
                	 
                	 // clear the three blocks ahead from the top down, one per call, then step forward diagonally
                	 while (this.rr == 0){
                		 
                	 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_().m_7494_();
                	 
                	 // Only a block that is neither the Blocks.f_50016_ nor the Blocks.f_50081_
                	 // default state is broken, and only if its fluid state is the Fluids.f_76191_
                	 // default. Blocks holding fluid are left in place.
                	 if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && 
                			 this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                 		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                 		 // Breaking one block ends the call. The timer set to 5 above becomes 25
                 		 // ticks before the next block.
                 		 this.timeToRecalcPath += 20;
                 		 return;
                		}
                	 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_();
                	 
                	 if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && 
                			 this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                 		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                 		 this.timeToRecalcPath += 20;
                 		 return;

                		}
                	 
                		 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection));
                    	 if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && 
                    			 this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                     		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                     		 this.timeToRecalcPath += 20;
                     		// The Blocks.f_50081_ block is placed only when the front block was
                     		// just broken, and torch is reset only here.
                     		if (this.torch > 5) {
                     			this.tamable.f_19853_.m_7731_(this.mineblock, Blocks.f_50081_.m_49966_(), 3);
                     			this.torch = 0;
                     		}
                     		 return;
                     		} 
            		 
                		 // down is fixed in m_8036_, so each step moves one block forward and one
                		 // down, or one forward and one up.
                		 if (down) {
                			 this.position = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7495_();
                			 }
                		 else {
                			 this.position = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_();
                		 }
                		 
                    	 // fill a missing floor below the new position with bricks
                    	 this.mineblock = this.position.m_7495_().m_7495_();
                    	 // A filled floor also ends the call, adding 10 ticks (15 in total), and
                    	 // the step is counted on a later call.
                    	 if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_() || this.tamable.f_19853_.m_8055_(this.mineblock) instanceof IFluidBlock) {
                     		 this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                     		 this.timeToRecalcPath += 10;
                     		 return;
                    		}
 
                	 this.tamable.ObjectiveProgress = this.tamable.ObjectiveProgress + 1;
                	 
                	 this.torch = this.torch + 1;
                	 
                	 }
                	 
                	 }
                	 
                 else {
                	 // Reached whenever ObjectiveProgress is -1 or the entity is not within 2
                	 // blocks of position (squared distance 4). The dig point goes back to
                	 // CheckObjective and progress is set to -1, which blocks all digging until
                	 // m_8056_ sets it to 0 again. An untamed entity also drops its Objective.
                	 this.position = this.tamable.CheckObjective;
                     this.tamable.ObjectiveProgress = -1;
                     if (!this.tamable.isTame()) this.tamable.Objective = null;}
                    
                }
               
                 }
            }
            
        }
    
    
    public static class PathOrder extends Goal {
        private final EntityMi tamable;
        
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        private int rr;
        private int i;
        private int torch;
        private int stuck = 0;
        

        public PathOrder(EntityMi entity, double speed) {
            this.tamable = entity;
            
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
           if (!(this.tamable.Objective == "Path")) {
        	   return false;
           }
        	if (this.tamable.ObjectiveTarget == null) {
                
                return false;
            }
            return true;
        }
        
        @Override
        public boolean m_8045_() {
        	 if(this.tamable.ObjectiveTarget == this.tamable.CheckObjective && this.tamable.Objective == "Path" ) {
        		 
                 return true;
             }
             return false;

        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
            this.tamable.ObjectiveProgress = 0;
            this.position = this.tamable.CheckObjective;
            
        }

        @Override
        public void m_8041_() {
         
        }

        @Override
        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;
                if (this.tamable.m_21523_()) return;
                
                    this.path = this.tamable.m_21573_().m_26524_(this.position.m_123341_(), this.position.m_123342_(), this.position.m_123343_(), 0);
            		
                    this.navigation.m_26536_(this.path, this.speedModifier);
                
                if (this.tamable.ObjectiveProgress > -1 && this.tamable.m_20275_((double)this.position.m_123341_(), (double)this.position.m_123342_(), (double)this.position.m_123343_()) < 4) {
                	// rr is set to 1 only by an unmineable block and nothing in this goal clears
                	// it, so this goal object never digs again after that. Progress 0 to 25 allows
                	// 26 steps.
                	if (this.rr != 1 && this.tamable.ObjectiveProgress <= 25) {
                	this.rr = 0;
                	while (this.rr == 0){
                		this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_().m_7494_();
                		if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                            		 // a block that cannot be mined stops the path
                            		 if (this.tamable.canBeMined(this.tamable.f_19853_.m_8055_(this.mineblock)))
                            		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                            		 else this.rr = 1;
                            		 this.timeToRecalcPath += 20;
                            		 return;
                        
                           		}
                	 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection)).m_7494_();
                   	 
                	     if (this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50016_.m_49966_() && 
                			 this.tamable.f_19853_.m_8055_(this.mineblock) != Blocks.f_50081_.m_49966_() && this.tamable.f_19853_.m_6425_(this.mineblock) == Fluids.f_76191_.m_76145_()) {
                		 if (this.tamable.canBeMined(this.tamable.f_19853_.m_8055_(this.mineblock)))
                		 this.tamable.f_19853_.m_46961_(this.mineblock, false);
                 		 else this.rr = 1;
                		 this.timeToRecalcPath += 20;
                		 return;

                		}
                	 else {
                		 this.position = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection));
                	
                	 // wall in both sides of the path with bricks
                	 for (i= 0; i<4; i++) {
               		 // Each step checks four blocks (i = 0..3) on each side, plus the floor and
               		 // the ceiling 3 above position. Every brick adds 10 ticks, so a step that
               		 // places all ten waits 5 + 100 = 105 ticks.
               		 this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection - 90.0F)).m_6630_(i);
               		if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_()) {
               		this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
               		this.timeToRecalcPath += 10;
               		}
               		this.mineblock = this.position.m_121945_(Direction.m_122364_(this.tamable.ObjectiveDirection + 90.0F)).m_6630_(i);
               		if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_()) {
                   		this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                   		this.timeToRecalcPath += 10;
               		}
                	
               	}
                	 this.mineblock = this.position;
                	 
                	 // torch is bumped after each step and never reset in m_8056_, so the count
                	 // carries across runs. From zero, the seventh step places one and then every
                	 // sixth step does (7, 13, 19).
                	 if (this.torch > 5) {
                		 this.torch = 0;
                		 this.tamable.f_19853_.m_7731_(this.mineblock.m_7494_(), Blocks.f_50081_.m_49966_(), 3);
                		}
                	
            		// floor and ceiling
            		if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_()) {
            			this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
            			this.timeToRecalcPath += 10;
            			// rr = -1 ends the while loop, so placing a floor or ceiling brick ends
            			// this call. Side bricks alone do not, and the loop moves on to the next
            			// step in the same call.
            			this.rr = -1;
            		}
            		this.mineblock = this.position.m_6630_(3);
            		if (this.tamable.f_19853_.m_8055_(this.mineblock) == Blocks.f_50016_.m_49966_()) {
            			this.tamable.f_19853_.m_7731_(this.mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
            			this.timeToRecalcPath += 10;
            			this.rr = -1;
            		}
            		
            		this.tamable.ObjectiveProgress = this.tamable.ObjectiveProgress + 1;
            		this.torch = this.torch + 1;
                	 }
                	
                	 }
          
                }
                	else {
                	// Reached once rr is 1 or ObjectiveProgress is past 25. The dig point goes
                	// back to CheckObjective and progress -1 stops digging until m_8056_ resets
                	// it. An untamed entity also drops its Objective.
                	this.position = this.tamable.CheckObjective;
                	
                	this.tamable.ObjectiveProgress = -1;
                	if (!tamable.isTame()) this.tamable.Objective = null;
                	}
                	

                }
      
                
            }
            
        }
    }
    
    
    public static class ColonyOrder extends Goal {
        private final EntityMi tamable;
        
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        private String mission;
        private int Quota = 0;
        private int stuck = 0;
        private int vari = 0;
        

        public ColonyOrder(EntityMi entity, double speed) {
            this.tamable = entity;
            
            this.speedModifier = speed;
            this.navigation = entity.m_21573_();
            
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
           if (!(this.tamable.Objective == "Colony")) {
        	   return false;
           }
        	if (this.tamable.ObjectiveTarget == null) {
                
                return false;
            }
            return true;
        }
        
        @Override
        public boolean m_8045_() {
        	 return(this.tamable.Objective == "Colony");

        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            
            this.tamable.ObjectiveProgress = 0;
            this.position = this.tamable.ObjectiveTarget;  
            this.mission = this.tamable.Objective;
            // The base value of Attributes.f_22277_ is set to 30 for the colony run.
            this.tamable.m_21051_(Attributes.f_22277_).m_22100_(30);
        }

        @Override
        public void m_8041_() {
         // m_8041_ always sets 45, whatever the value was before m_8056_.
         this.tamable.m_21051_(Attributes.f_22277_).m_22100_(45);
        }
    }
}
