package entities;
import block.ModBlocks;
import block.TileEntityCore;
import com.mimedex.ModSounds;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.pathfinder.Path;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {
	/**
	 * scan is overwritten by setTactic and setFriendlyTactic, and scan2 only by setTravelTactic.
	 */
	public int scan = 40;
	public int scan2 = 600;
	
	public static class ColonyOrder extends Goal {
		private final EntityMi tamable;
		
		public ColonyOrder(EntityMi guy) {
			tamable = guy;
		}
		
		// Turns the block below the Mi into colony ground of the matching kind
		private void makeRoad() {
			Level world = this.tamable.f_19853_;
			BlockPos pos = this.tamable.m_20183_().m_7495_();
			Block block = world.m_8055_(pos).m_60734_();
			// Only the listed blocks are converted, and anything else below the Mi is left as it
			// is.
			if (block == Blocks.f_50440_ || block == Blocks.f_50599_ || block == Blocks.f_50195_) {
				world.m_7731_(pos, convertedBlock(ModBlocks.MISTRUM_GRASS.get()).m_49966_(), 3);
			} else if (block == Blocks.f_50493_ || block == Blocks.f_49992_ || block == Blocks.f_50125_ || block == Blocks.f_50259_ || block == Blocks.f_50134_) {
				world.m_7731_(pos, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
			} else if (block == Blocks.f_50069_ || block == Blocks.f_49994_) {
				world.m_7731_(pos, convertedBlock(ModBlocks.MISTRUM_ROCK.get()).m_49966_(), 3);
			}
		}
		
		// Tame Mis build with the friendly variants of the colony blocks
		private Block convertedBlock(Block block) {
			// Untamed Mis keep the given block. When tame, blocks with no entry below, such as
			// MISTRUM_GRASS and MISTRUM_ROCK, come back unchanged.
			if (!this.tamable.isTame()) {
				return block;
			}
			if (block == ModBlocks.MITREAN_LOG.get()) {
				return ModBlocks.FAMILIAR_LOG.get();
			} else if (block == ModBlocks.MITREAN_PLANKS.get()) {
				return ModBlocks.FAMILIAR_PLANKS.get();
			} else if (block == ModBlocks.MITREAN_PLANKS_SLAB.get()) {
				return ModBlocks.FAMILIAR_PLANKS_SLAB.get();
			} else if (block == ModBlocks.MITREAN_TILES.get()) {
				return ModBlocks.FAMILIAR_TILES.get();
			} else if (block == ModBlocks.MISTRUM_BRICK.get() || block == ModBlocks.MISTRUM_DARKBRICK.get()) {
				return ModBlocks.FORGOTTEN_BRICKS.get();
			} else if (block == ModBlocks.MISTRUM_BRICK_SLAB.get() || block == ModBlocks.MISTRUM_DARKBRICK_SLAB.get()) {
				return ModBlocks.FORGOTTEN_BRICKS_SLAB.get();
			} else if (block == ModBlocks.MISTRUM_PILLAR.get()) {
				return ModBlocks.FORGOTTEN_PILLAR.get();
			} else if (block == ModBlocks.MISTRUM_CHISELED.get()) {
				return ModBlocks.FORGOTTEN_ROCK.get();
			} else if (block == ModBlocks.METALLIUM_BARBS.get()) {
				return ModBlocks.TUBIAN_SCARSTONE.get();
			} else if (block == ModBlocks.METALLIUM_MINE.get()) {
				return ModBlocks.TUBIAN_SCARSTONE.get();
			}
			else if (block == ModBlocks.MI_BEACON.get()) {
				return ModBlocks.FRIENDLY_BEACON.get();
			}
			return block;
		}
		
		/**
		 * There is one case for each roll value from 0 to 4. Each case writes indices 1 and 2 only
		 * and then returns.
		 */
		private void randomSign(SignBlockEntity sign) {
			if (this.tamable.isTame()) {
				switch(this.tamable.m_217043_().m_188503_(5)) {
	            case 0:
	            	sign.m_59732_(1, Component.m_237113_("TUBIAN"));
	            	sign.m_59732_(2, Component.m_237113_("TERRITORY"));
	            	return;
	            case 1:
	            	sign.m_59732_(1, Component.m_237113_("PLAYER COLONY"));
	            	sign.m_59732_(2, Component.m_237113_("STAY OUT"));
	            	return;
	            case 2:
	            	sign.m_59732_(1, Component.m_237113_("MI"));
	            	sign.m_59732_(2, Component.m_237113_("mi mi Mi mi"));
	            	return;
	            case 3:
	            	sign.m_59732_(1, Component.m_237113_("PLAYERS WELCOME"));
	            	sign.m_59732_(2, Component.m_237113_("ALLIED MIS"));
	            	return;
	            case 4:
	            	sign.m_59732_(1, Component.m_237113_("TUBIAN COLONY"));
	            	sign.m_59732_(2, Component.m_237113_("PROPERTY"));
	            	return;
	        	}            	
			} else {
				switch(this.tamable.m_217043_().m_188503_(5)) {
	            case 0:
	            	sign.m_59732_(1, Component.m_237113_("MI ALLIANCE"));
	            	sign.m_59732_(2, Component.m_237113_("TERRITORY"));
	            	return;
	            case 1:
	            	sign.m_59732_(1, Component.m_237113_("MI BASE"));
	            	sign.m_59732_(2, Component.m_237113_("STAY OUT"));
	            	return;
	            case 2:
	            	sign.m_59732_(1, Component.m_237113_("MI"));
	            	sign.m_59732_(2, Component.m_237113_("mi mi Mi mi"));
	            	return;
	            case 3:
	            	sign.m_59732_(1, Component.m_237113_("NO PLAYERS"));
	            	sign.m_59732_(2, Component.m_237113_("MI TERRITORY"));
	            	return;
	            case 4:
	            	sign.m_59732_(1, Component.m_237113_("MI COLONY"));
	            	sign.m_59732_(2, Component.m_237113_("PROPERTY"));
	            	return;
	            
	        	}
			}
		}
		
		private TileEntityCore nearbyColonyBase() {
			List<TickingBlockEntity> p = this.tamable.f_19853_.f_151512_;
        	double check = 0;
        	List<TileEntityCore> colonies = new ArrayList<TileEntityCore>();
     	    for(TickingBlockEntity entity : p) {
     	    	// The Mi's own y is passed with the block entity's x and z, so height difference
     	    	// never affects this check. The same holds in the two scans below.
     	    	check = this.tamable.m_20275_((int)entity.m_142689_().m_123341_(), (int)this.tamable.m_20183_().m_123342_(), (int)entity.m_142689_().m_123343_());
     	    	if (entity.m_142280_().equals("mimedex:core") && check < 40000) {
     	    		TileEntityCore core = (TileEntityCore) this.tamable.f_19853_.m_7702_(entity.m_142689_());
     	    		// Only cores flagged Center count. The first one in list order under 40000 is
     	    		// returned, not the nearest.
     	    		if (core.Center) {
     	    			colonies.add(core);
     	    		}
     	    	} 
     	    }
		    if (!colonies.isEmpty()) {
		        return colonies.get(0);
		    }
		    return null;
        }
		
		private TileEntityCore nearbyColonyRandom() {
			List<TickingBlockEntity> p = this.tamable.f_19853_.f_151512_;
        	double check = 0;
        	List<TileEntityCore> colonies = new ArrayList<TileEntityCore>();
     	    for(TickingBlockEntity entity : p) {
     	    	if (entity.m_142280_().equals("mimedex:core")) {
         	    	check = this.tamable.m_20275_((int)entity.m_142689_().m_123341_(), (int)this.tamable.m_20183_().m_123342_(), (int)entity.m_142689_().m_123343_());
         	    	// Unlike nearbyColonyBase, any core under 22500 qualifies whether or not it is
         	    	// Center. One of them is picked at random, and null is returned when there are
         	    	// none.
         	    	if (check < 22500) {
         	    		colonies.add((TileEntityCore) this.tamable.f_19853_.m_7702_(entity.m_142689_()));
         	    	} 
     	    	}
     	    }
		    if (!colonies.isEmpty()) {
		        return colonies.get(tamable.f_19796_.m_188503_(colonies.size()));
		    }
		    return null;
        }
		
		private boolean nearbyBeacons() {
			List<TickingBlockEntity> p = this.tamable.f_19853_.f_151512_;
        	double check = 0;
     	    for(TickingBlockEntity entity : p) {
     	    	check = this.tamable.m_20275_((int)entity.m_142689_().m_123341_(), (int)this.tamable.m_20183_().m_123342_(), (int)entity.m_142689_().m_123343_());
     	    	// Returns on the first core or beacon under 625, so a single hit is enough.
     	    	if ((entity.m_142280_().equals("mimedex:core") || entity.m_142280_().equals("mimedex:beacon") || entity.m_142280_().equals("mimedex:friendly_beacon")) && check < 625) {
     	    		return true;
     	    	} 
     	    }
        	return false;
        }

	}
	
	public static class OperateOrder extends Goal {
		private final EntityTrain tamable;
		private LivingEntity owner;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		private int exe;
		private String exeType;
		private BlockPos exePlace;
		private int bomb;
		private int mining;
		private List<ItemStack> drops = new ArrayList<ItemStack>();
		
		public OperateOrder(EntityTrain entity, double speed) {
			this.tamable = entity;
			this.speedModifier = speed;
			this.navigation = entity.m_21573_();
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		
		public boolean m_8036_() {
			// Both conditions must hold to start. Continuing also requires the CheckObjective
			// match.
			if (this.tamable.Objective == "Operate" && this.tamable.ObjectiveTarget != null) {
	            return true;
	        } else {
	            return false;
	        }
		}
		
		@Override
		public boolean m_8045_() {
			if (this.tamable.Objective == "Operate" && this.tamable.ObjectiveTarget != null) {
				// m_8056_ copies ObjectiveTarget into CheckObjective, so assigning a new target
				// while running ends the goal. The next start then resets ObjectiveProgress to 0.
				if (this.tamable.CheckObjective != this.tamable.ObjectiveTarget) {
					return false;
				}
				return true;
			} else {
	            return false;
	        }
		}

		@Override
		public void m_8056_() {
			this.owner = this.tamable.getOwner();
			this.timeToRecalcPath = 0;
			this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
			this.tamable.ObjectiveProgress = 0;
			// Movement and attacks stay off for the whole operation, and m_8041_ turns both back
			// on.
			this.tamable.allowMove = false;
			this.tamable.canAttack = false;
			this.mining = 0;
		}

		@Override
		public void m_8041_() {
			this.tamable.allowMove = true;
			this.tamable.canAttack = true;
		}

		@Override
		public void m_8037_() {
			// exe drops by one per call, and the sound and the action fire only at exactly 80 and
			// 20. A countdown that starts below 80 skips the mortar sound, and one that starts
			// below 20 skips the action.
			if (exeType != null && exe > 0) {
				exe--;
				if (exe == 80 && exeType == "Mortar") {
					this.tamable.f_19853_.m_5594_(null, exePlace, ModSounds.MUSIC_MORTAR.get(), SoundSource.HOSTILE, 3.0F, 1.0F);
				}
				if (exe == 20) {
					switch (this.exeType) {
	                	case "Mortar":
	                		Explosion.BlockInteraction boom = Explosion.BlockInteraction.NONE;
	                		// The 3F call gets NONE and the 1.5F call gets DESTROY, so only the
	                		// smaller blast is given block destruction.
	                		boom = Explosion.BlockInteraction.DESTROY;
	                		this.tamable.f_19853_.m_46511_(null, exePlace.m_123341_(), exePlace.m_123342_(), exePlace.m_123343_(), 3F, Explosion.BlockInteraction.NONE);
	                		this.tamable.f_19853_.m_46518_(null, exePlace.m_123341_(), exePlace.m_123342_(), exePlace.m_123343_(), 1.5F, true, boom);
	                		break;
	                	case "Teleport":
	                		this.tamable.ObjectiveProgress = 1;
	                		this.tamable.m_6021_(exePlace.m_123341_(), exePlace.m_123342_(), exePlace.m_123343_());
	                		// Pitch is 1 / (roll * 0.1 + 0.95): a roll of 0 gives about 1.05 and a
	                		// roll of 1 gives 1.0.
	                		this.tamable.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		this.tamable.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		break;
	                	case "ControlsOn":
	                		this.tamable.m_5496_(ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		break;
	                	case "ControlsOff":
	                		this.tamable.m_5496_(ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		break;
	                }
				}
				// Only Teleport clears exeType at zero. For the other kinds exe stays at 0, which
				// already fails the guard above.
				if (exe == 0 && exeType == "Teleport") {
					this.tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 1.0F, 1.0F);
					this.exeType = null;
				}
			} 
		}
		
	}

	// The officer death tactics can't be replaced by a friendly tactic
	public boolean setFriendlyTactic(String tac, int dur, BlockPos po, int cool) {
		if (this.Tactic != "OfficerDeath" && this.Tactic != "OfficerDeath2") {
			this.Tactic = tac;
			this.TacticPos = po;
			this.TacticTimer = dur;
			this.scan = cool;
			return true;
		}
		// On refusal the tactic, position, timer and scan are all left as they were.
		return false;
	}

	/**
	 * Overwrites unconditionally, even an officer death tactic, and puts the cooldown in scan.
	 */
	public boolean setTactic(String tac, int dur, BlockPos po, int cool) {
		this.Tactic = tac;
		this.TacticPos = po;
		this.TacticTimer = dur;
		this.scan = cool;
		return true;
	}

	/**
	 * Same as setTactic, but the cooldown goes to scan2 and scan is left untouched.
	 */
	public boolean setTravelTactic(String tac, int dur, BlockPos po, int cool) {
		this.Tactic = tac;
		this.TacticPos = po;
		this.TacticTimer = dur;
		this.scan2 = cool;
		return true;
	}

	public static class ExecuteTactic extends Goal {
		private final EntityMi tamable;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		private String executing;
		private double go;
		private boolean peace = false;
		private BlockPos targetblock;

		public ExecuteTactic(EntityMi entity, double speed) {
			this.tamable = entity;
			this.speedModifier = speed;
			this.navigation = entity.m_21573_();
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			// An empty Tactic means no tactic, and any other value lets the goal start.
			if (this.tamable.Tactic == "") {
	            return false;
	        } else {
	            return true;
	        }
		}
		
		@Override
		public boolean m_8045_() {
			// executing is captured at start, so replacing Tactic while running ends the goal even
			// with time left. The goal also ends once TacticTimer drops below 1.
			if (tamable.Tactic == this.executing && this.tamable.TacticTimer >= 1) {
				return true;
			} else {
	            return false;
	        }
		}

		@Override
		public void m_8056_() {
			this.timeToRecalcPath = 0;
			this.executing = this.tamable.Tactic;
			// The default speed is 1.3 times the modifier, and several tactics below override it.
			this.go = this.speedModifier * 1.3;
			switch (this.tamable.Tactic) {
            case "Camp":
            	// Nothing in this class sets peace back to false, so after Camp, Mines or
            	// Resources it stays true for later tactics run by this goal.
            	peace = true;
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false));
            	break;
            case "Mines":
            	peace = true;
            	break;
            case "Resources":
            	peace = true;
            	break;
            case "Surround":
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0, false, false));
            	this.go = this.speedModifier * 1.5;
            	break;
            case "PointRun":
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0, false, false));
            	this.go = this.speedModifier * 1.5;
            	this.tamable.canAttack = false;
            	break;
			case "Advance":
            	this.go = this.speedModifier * 1.5;
            	break;
            case "Evacuate":
            	this.go = this.speedModifier * 1.4;
            	this.tamable.canAttack = false;

				if (this.tamable.m_5448_() != null) {
					// The effect and sound apply only when a target exists and is within 10F.
					if (this.tamable.m_20270_(this.tamable.m_5448_()) < 10F) {
						this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0, false, false));
						this.tamable.m_5496_(SoundEvents.f_11930_, 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
					}
				}
            	break;
            case "Escape":
            	this.go = this.speedModifier * 1.4;
            	this.tamable.canAttack = false;
            	break;
            case "Surrender":
            	this.tamable.Peace = true;
            	this.go = this.speedModifier * 1.0;
            	this.tamable.canAttack = false;
				this.tamable.f_21343_.m_24901_();
            	// Each hand item is spawned as a drop and its stack shrunk by one, then Weapon is
            	// cleared.
            	if (this.tamable.m_6844_(EquipmentSlot.MAINHAND) != null) {
            		this.tamable.m_5810_();
            		this.tamable.m_19998_(this.tamable.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
                	this.tamable.m_6844_(EquipmentSlot.MAINHAND).m_41774_(1);
                	
            	}
            	if (this.tamable.m_6844_(EquipmentSlot.OFFHAND) != null) {
            		this.tamable.m_19998_(this.tamable.m_6844_(EquipmentSlot.OFFHAND).m_41720_());
                	this.tamable.m_6844_(EquipmentSlot.OFFHAND).m_41774_(1);
            	}
            	this.tamable.Weapon = "";
            	break;
            case "Demand":
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 3, false, false));
            	this.tamable.Peace = true;
            	this.go = this.speedModifier * 1.2;
            	this.tamable.canAttack = false;
				this.tamable.f_21343_.m_24901_();
            	this.tamable.Weapon = "";
            	break;
            case "Descend":
            	this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 1, false, false));
            	if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityLoon) {
            		((EntityLoon)(this.tamable.m_20202_())).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 1, false, false));
            	}
            	// Descend ignores the duration it was given and always runs for 200.
            	this.tamable.TacticTimer = 200;
            	break;
            case "OfficerRetreat":
            	this.go = this.speedModifier * 1.4;
            	this.tamable.canAttack = false;
                break;
            case "OfficerDeath":
            	this.go = this.speedModifier * 0.9;
            	this.tamable.canAttack = false;
                break;
            case "ShieldProtect":
                this.go = this.speedModifier * 1.4;
                this.tamable.canAttack = false;
                break;
            case "OfficerPrepare":
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 90, 3, false, false));
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 90, 1, false, false));
                // Blocking for 90 matches the 90 duration of the two effects above.
                if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium") {
                	this.tamable.setBlocking(90);
                }
                // The same two effects also go to the entity from m_20202_ when that is an
                // EntityMi.
                if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityMi) {
                	EntityMi rider = ((EntityMi)(this.tamable.m_20202_()));
                	rider.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 90, 3, false, false));
                	rider.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 90, 1, false, false));
                }
                break;
            case "AbilityStrike":
                this.tamable.m_20331_(true);
                break;
            default:
            	break;
			}
		}
  
	}
}
