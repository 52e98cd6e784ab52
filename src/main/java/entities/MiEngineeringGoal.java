/*
 * Drives an EntityMi whose objective is "Engineering" through building, digging, path-laying and
 * wandering around its ObjectiveTarget, with the kind of work picked by the mob's
 * friendlyFacilityID. The goal stays active while Objective is "Engineering" and ObjectiveTarget
 * is set, and m_8056_ seeds ObjectiveTarget2 before work begins. Each call to m_8037_ counts Timer
 * down and does real work only on every twelfth call. Each work pass changes at most one block
 * before returning, so structures grow step by step and are checked again whenever the mob returns
 * to a build stage. Stage and waypoint live on the mob in ObjectiveProgress and ObjectiveTarget2,
 * while Quota, maxTime, saveterm and recruitTime live on this goal, and patrol leaders recruit
 * through spawnMiTarget and share waypoints through findTeam.
 */
package entities;

import block.ModBlocks;

import com.mimedex.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;

public class MiEngineeringGoal extends Goal {
	protected final EntityMi mob;
 	/**
 	 * Countdown between work passes; it is reset to 10 after each pass, and because the test uses
 	 * a post-decrement this gives one pass per twelve calls.
 	 */
 	protected int Timer = 0;
	/**
	 * Layer offset below ObjectiveTarget where the facility 2 shaft scan resumes; 0 means start
	 * from the top, and it goes back to 0 whenever digging ends.
	 */
	protected int saveterm = 0;
	/**
	 * Shared counter: pause passes or waypoint stops left in facilities 1, 2, 3 and 6, and path
	 * segments left on the current heading in facility 4.
	 */
	protected int Quota = 0;
	/**
	 * Work passes allowed for reaching ObjectiveTarget2; it drops by one each pass, and once it is
	 * below zero the wandering branches treat the waypoint as reached. Reset to 60 with each new
	 * waypoint.
	 */
	protected int maxTime = 10;
	/**
	 * Last path built by MoveToPoint; every move overwrites it.
	 */
	private Path path;
 	/**
 	 * Set once the warning sound has played for a player target, so it plays once per sighting;
 	 * cleared at random while there is no target.
 	 */
 	private boolean spotEnemy = false;
 	/**
 	 * Countdown, used only by patrol leaders, of target-free work passes until the next
 	 * recruitment attempt.
 	 */
 	private int recruitTime = 120;
    
    /**
     * Passes the MOVE and LOOK flags to m_7021_.
     */
    public MiEngineeringGoal(EntityMi entity) {
        this.mob = entity;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
 
    /**
     * Active only while Objective is "Engineering" and ObjectiveTarget is set; m_8037_ reads
     * ObjectiveTarget without a null check, so this test stands in front of every work pass.
     */
    @Override
    public boolean m_8036_() {
        return mob.Objective=="Engineering" && mob.ObjectiveTarget != null;
    }
    /**
     * Reuses the same test, so the goal ends as soon as the objective changes or the target is
     * cleared.
     */
    @Override
    public boolean m_8045_() {
    	return this.m_8036_();
    }
    /**
     * Seeds ObjectiveTarget2 from ObjectiveTarget when it is unset, because the wandering branches
     * measure distance to ObjectiveTarget2. A waypoint that already exists is kept.
     */
    @Override
    public void m_8056_() {
    	if(mob.ObjectiveTarget2 == null) {
    		mob.ObjectiveTarget2 = mob.ObjectiveTarget;
    	}
    }

    /**
     * Nothing is reset here, so Quota, maxTime, saveterm and the mob's stage carry over if the
     * goal starts again.
     */
    @Override
    public void m_8041_() {
    }
    /**
     * Creates one Engineering worker at spawnPos that inherits this mob's MissionType, PowerLevel
     * and ObjectiveTarget, and takes the given weapon string with zero Ammo. It returns the new
     * mob, or null when m_20615_ gives null.
     */
    public EntityMi spawnMiTarget(EntityType<?> unit, String weapons, BlockPos spawnPos)
    {

    	// The result is cast to EntityMi; every call in this class passes ModEntities.MI.
    	EntityMi mi = (EntityMi) unit.m_20615_(this.mob.f_19853_);
    	if(mi != null)
    	{
    		mi.MissionType = this.mob.MissionType;
    		mi.Ammo = 0;
    		mi.PowerLevel = this.mob.PowerLevel;
    		mi.Weapon = weapons;
    		mi.Objective = "Engineering";
    		// Hands over the same BlockPos object, which matters because findTeam compares
    		// ObjectiveTarget by reference; that is why a recruit counts toward its spawner's
    		// team.
    		mi.ObjectiveTarget = this.mob.ObjectiveTarget;
    		// Centres the mob on the block: block (10, 64, 3) gives (10.5, 64, 3.5).
    		mi.m_6034_(spawnPos.m_123341_()+0.5D, spawnPos.m_123342_(), spawnPos.m_123343_()+0.5D);
    		// The ServerLevel cast happens only when m_5776_() is false; m_6518_ gets the PATROL
    		// spawn type with no group data and no tag.
    		if (!this.mob.f_19853_.m_5776_()) {
    			mi.m_6518_((ServerLevel) this.mob.f_19853_, this.mob.f_19853_.m_6436_(spawnPos), MobSpawnType.PATROL, (SpawnGroupData) null, (CompoundTag) null);
    		}
    		this.mob.f_19853_.m_7967_(mi);
    		mi.equipSelf();
    		return mi;
    	}
    	return null;
    }
    
    /**
     * Work method: after the Timer gate it runs calm-down and recruitment, then the branch for
     * friendlyFacilityID; each branch returns after at most one block change.
     */
    @Override
    public void m_8037_() {
    	// Starting from Timer 0, the first call sees 0 and leaves -1, and the second sees -1 and
    	// works. After the reset to 10, the checks see 10 down to 0, eleven idle calls, before -1
    	// triggers again.
    	if(this.Timer-- < 0)
    	{
    		this.Timer = 10;
    		EntityMi self = this.mob;
        	LivingEntity target = self.m_5448_();
        	
	    	
	    	Level level = self.m_9236_();
	    	RandomSource random = level.m_213780_();
	    	self.m_20183_();
	    	if(target == null)
	    	{
	    		// In one target-free pass out of ten, m_5634_(1f) is called and the warning is
	    		// re-armed for the next player target.
	    		if(random.m_188503_(10) == 0)
	    		{
	    			self.m_5634_(1f);
	    			this.spotEnemy = false;
	    		}
	    		
	    		// Because of the short-circuit, recruitTime is decremented only for leaders.
	    		// Starting from 120, the check sees 120 down to 0 first, so the first attempt
	    		// comes on the 122nd target-free leader pass.
	    		if(self.isPatrolLeader() && this.recruitTime-- < 0)
	        	{
	    			// A team of more than 20 skips spawning and retries after 60 more passes.
	    			if(findTeam().size() > 20)
	        		{
	    				this.recruitTime = 60;
	    			}
	        		else
	        		{
	        			// After a spawn, the next attempt waits between 240 and 359 passes.
	        			this.recruitTime = 240+random.m_188503_(120);
	        			// The default spawn point is ObjectiveTarget.m_7494_(); facilities 2 and 4
	        			// use the leader's own position instead.
	        			BlockPos spawn = self.ObjectiveTarget.m_7494_();
	        			// Facility 1 gets an Axe worker, facility 2 a Pickaxe worker, and every
	        			// other ID, 4 included, a Spear worker.
	        			switch(this.mob.friendlyFacilityID)
			        	{
	                        case 1:
	        					spawnMiTarget(ModEntities.MI.get(), "Axe", spawn);
	        					break;
	                        case 2:
	                        	spawn = self.m_20183_();
	                        	spawnMiTarget(ModEntities.MI.get(), "Pickaxe", spawn);
	    						break;
	                        case 4:
	                        	spawn = self.m_20183_();
	                        	spawnMiTarget(ModEntities.MI.get(), "Spear", spawn);
	                        	break;
	                        default:
	                        	spawnMiTarget(ModEntities.MI.get(), "Spear", spawn);
		    					break;
			        	}
	        		}
	        	}
	    	}
	    	
	    	// maxTime drops on every work pass for every facility, whether or not the mob is
	    	// moving.
	    	this.maxTime--;
	    	// IDs without a case, such as 0 or 5, do nothing beyond this point.
	    	switch(this.mob.friendlyFacilityID)
	        {
	        case 1:
	                /*
	                 * Facility 1: hut around the beacon, then wander and plant saplings
	                 */
	            	
	            	if(self.ObjectiveProgress==0)self.ObjectiveProgress=1;
	        		
		        	// The warning plays once per sighting of a player target, and the same block
		        	// repeats in facilities 2, 3, 4 and 6.
		        	if(!this.spotEnemy && target instanceof Player)
		        	{
		        		this.spotEnemy = true;
		        		self.m_5496_(ModSounds.MI_WARNING.get(), 3.0f, 1 / (random.m_188501_() * 0.4F + 0.8F));
		        	}
	        		// Any target pauses both building and wandering for this pass; recruitment and
	        		// the warning have already run.
	        		if(target!=null)
	        		{
	        			return;
	        		}
	        		// Stage 1 builds the hut. Stages 2 and 3 are the wandering states handled
	        		// below, and stage 0 was turned into 1 above.
	        		if(self.ObjectiveProgress==1)
	            	{
	        			// m_20275_ gets the target's X and Z with the mob's own Y. A result below
	        			// 64 means the mob builds; otherwise it walks toward ObjectiveTarget.
	        			if(self.m_20275_(self.ObjectiveTarget.m_123341_(),self.m_20183_().m_123342_(),self.ObjectiveTarget.m_123343_())<64)
	            		{
	        				// In one pass out of five, the mob moves to a random spot up to 5
	        				// blocks off on X and Z and one block up, while building goes on in
	        				// the same pass.
	        				if(random.m_188503_(5)==0)
	    	        		{
	            				MoveToPoint(self.ObjectiveTarget.m_7918_(random.m_188503_(11)-5, 1, random.m_188503_(11)-5));
	    	        		}
	        				// Scans a 7 by 7 footprint over layers -1 to 2 around ObjectiveTarget,
	        				// from the bottom layer up.
	        				for(int iy=-1;iy<3;iy++)
			            	{
				            	for(int ix=-3;ix<4;ix++)
				            	{
				            		for(int iz=-3;iz<4;iz++)
				            		{
				            			BlockPos there = self.ObjectiveTarget.m_7918_(ix, iy, iz);
				            			Block desiredBlock = Blocks.f_50016_;
			            				// The centre cell of layer 0 must hold a beacon, and
			            				// either beacon variant is accepted, so an inactive one is
			            				// never replaced. Other cells of the centre column follow
			            				// the general rules.
			            				if(ix==0&&iz==0&&iy==0)
						            	{
			            					if(!level.m_8055_(there).m_60713_(ModBlocks.MI_BEACON.get())&&!level.m_8055_(there).m_60713_(ModBlocks.MI_BEACON_INACTIVE.get()))
					        				{
					        	            	level.m_7731_(there, ModBlocks.MI_BEACON.get().m_49966_(),3);
					        	            	return;
					        				}
						            	}
			            				else
			            				{
				            				//Building wall shell!
				            				if(Mth.m_14040_(ix)==3&&Mth.m_14040_(iz)==3)
					            			{
				            					// The rules are tried in order: corner posts
				            					// (Mth.m_14040_ of both offsets is 3) on every
				            					// layer, then the floor at -1, the slab roof at 2,
				            					// and then the outer ring.
				            					desiredBlock=ModBlocks.MITREAN_LOG_STRIPPED.get();
					            			}
				            				else if(iy==-1)
				            				{
				            					desiredBlock=ModBlocks.MISTRUM_SOIL.get();
				            				}
				            				else if(iy==2)
				            				{
				            					desiredBlock=ModBlocks.MITREAN_PLANKS_SLAB.get();
				            				}
				            				else if(Mth.m_14040_(ix)==3 || Mth.m_14040_(iz)==3)
				            				{
				            					// Ring cells whose offsets both have m_14040_ at
				            					// least 2 get glass on layer 1 and planks on layer
				            					// 0; layer 2 already went to the slab. Other ring
				            					// cells, and all interior cells on layers 0 and 1,
				            					// keep the default Blocks.f_50016_.
				            					if(Mth.m_14040_(ix)>=2&&Mth.m_14040_(iz)>=2)
				            					{
				            						if(iy==1||iy==2)
					            					{
				            							desiredBlock=ModBlocks.MITREAN_GLASS.get();
					            					}
				            						else
				            						{
				            							desiredBlock=ModBlocks.MITREAN_PLANKS.get();
				            						}
				            					}
				            					else
				            					{
				            						desiredBlock=Blocks.f_50016_;
				            					}
				            				}
					            			// The first cell that differs from its plan is set
					            			// with flag 3 and the pass ends.
					            			if(!level.m_8055_(there).m_60713_(desiredBlock))
					        				{
					        	            	level.m_7731_(there, desiredBlock.m_49966_(),3);
						            			return;
					        				}
			            				}
				            		}
				            	}
			            		
			            	}
			            	// Reached only when every cell already matches; the mob moves on to
			            	// wandering.
			            	self.ObjectiveProgress = 3;
	            		}
	        			else
	    	        	{
	        				MoveToPoint(self.ObjectiveTarget);
	    	        	}
		            	return;
	            	}
	        		//Wandering around the site
	            	if(self.m_20275_(self.ObjectiveTarget2.m_123341_(),self.m_20183_().m_123342_(),self.ObjectiveTarget2.m_123343_())<25||maxTime < 0)
	            	{
	            		// On arrival or timeout, stage 2 makes the mob stand still, spending one
	            		// Quota per pass before anything else is chosen.
	            		if(self.ObjectiveProgress==2&&Quota>0)
	            		{
	            			Quota--;
	            			this.mob.m_21573_().m_26573_();
	            			return;
	        			}
		            	// With no quota left, half the time the mob enters a pause of 10 to 19
		            	// passes. In one case out of three it switches to stage 1 instead, to
		            	// recheck the hut.
		            	if(random.m_188499_()&&Quota<1)
		            	{
		            		self.ObjectiveProgress = 2;
		            		Quota= 10+random.m_188503_(10);
		            		this.mob.m_21573_().m_26573_();
		            		if(random.m_188503_(3)==0)
		            		{
		            			self.ObjectiveProgress=1;
		            		}
		            		return;
		            	} 
		            	else
		            	{
		            		self.ObjectiveProgress = 3;
		            	}
	            		// Otherwise a new waypoint gets 60 passes. Quota is refilled to 4 to 7
	            		// when it is spent, or else counts down by one stop.
	            		maxTime = 60;
	            		if(Quota<1)Quota = 4+random.m_188503_(4);
	            		else Quota--;
	            		// In one arrival out of thirty, a sapling is placed at the old waypoint if
	            		// the block at its m_7495_() is Blocks.f_50440_, Mistrum soil or Mistrum
	            		// grass.
	            		if(random.m_188503_(30)==0&&(level.m_8055_(self.ObjectiveTarget2.m_7495_()).m_60713_(Blocks.f_50440_)|| level.m_8055_(self.ObjectiveTarget2.m_7495_()).m_60713_(ModBlocks.MISTRUM_SOIL.get())|| level.m_8055_(self.ObjectiveTarget2.m_7495_()).m_60713_(ModBlocks.MISTRUM_GRASS.get())))
		            	{
		        			level.m_7731_(self.ObjectiveTarget2, ModBlocks.MITREAN_SAPLING.get().m_49966_(),3);
		            	}
	            		// The next waypoint is the m_5452_ MOTION_BLOCKING_NO_LEAVES position for
	            		// a point up to 30 blocks from ObjectiveTarget on X and Z.
	            		self.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, self.ObjectiveTarget.m_7918_(random.m_188503_(61)-30, 3, random.m_188503_(61)-30));
	        			
	            		
	            	}
	            	else
	            	{
	            		//Path move logic
		            	MoveToPoint(self.ObjectiveTarget2);
	            	}
	            	return;
	            // Stage 1 builds the surface shell, stage 2 digs the shaft, and stage 3 wanders
	            // within 20 blocks.
	            case 2:
	                /*
	                 * Facility 2: surface shell, then a shaft dug downwards
	                 */
	    	                	
	            	if(self.ObjectiveProgress==0)self.ObjectiveProgress=1;
	        		
		        	if(!this.spotEnemy && target instanceof Player)
		        	{
		        		this.spotEnemy = true;
		        		self.m_5496_(ModSounds.MI_WARNING.get(), 3.0f, 1 / (random.m_188501_() * 0.4F + 0.8F));
		        	}
	        		// A target pauses facility 2 as well, so digging also waits.
	        		if(target!=null)
	        		{
	        			return;
	        		}
	        		if(self.ObjectiveProgress==1)
	            	{
	        			if(self.m_20275_(self.ObjectiveTarget.m_123341_(),self.m_20183_().m_123342_(),self.ObjectiveTarget.m_123343_())<64)
	            		{
	        				if(random.m_188503_(5)==0)
	    	        		{
	            				MoveToPoint(self.ObjectiveTarget.m_7918_(random.m_188503_(11)-5, 1, random.m_188503_(11)-5));
	    	        		}
	        				// Uses the same 7 by 7 by 4 scan as facility 1, but with no beacon and
	        				// no floor rule.
	        				for(int iy=-1;iy<3;iy++)
			            	{
				            	for(int ix=-3;ix<4;ix++)
				            	{
				            		for(int iz=-3;iz<4;iz++)
				            		{
				            			BlockPos there = self.ObjectiveTarget.m_7918_(ix, iy, iz);
				            			Block desiredBlock = Blocks.f_50016_;
				            			//Building wall shell!
			            				if(Mth.m_14040_(ix)==3&&Mth.m_14040_(iz)==3)
				            			{
			            					desiredBlock=ModBlocks.MITREAN_LOG_STRIPPED.get();
				            			}
			            				else if(Mth.m_14040_(ix)==3 || Mth.m_14040_(iz)==3)
			            				{
			            					// Ring cells next to a corner, and every ring cell on
			            					// layer 2, get glass on layers 0 and 1 and dark brick
			            					// on -1 and 2. Example: a ring cell with offsets 0 and
			            					// 3 gets dark brick at iy 2 and the default block at
			            					// iy 0.
			            					if((Mth.m_14040_(ix)>=2&&Mth.m_14040_(iz)>=2) || iy>=2)
			            					{
			            						if(iy==0||iy==1)
				            					{
			            							desiredBlock=ModBlocks.MITREAN_GLASS.get();
				            					}
			            						else
			            						{
			            							desiredBlock=ModBlocks.MISTRUM_DARKBRICK.get();
			            						}
			            					}
			            					else
			            					{
			            						desiredBlock=Blocks.f_50016_;
			            					}
			            				}
				            			
				            			// No rule covers interior cells, so on every layer, -1
				            			// included, they must match the default Blocks.f_50016_.
				            			if(!level.m_8055_(there).m_60713_(desiredBlock))
				        				{
				        	            	level.m_7731_(there, desiredBlock.m_49966_(),3);
				        	            	return;
				        				}
				            		}
				            	}
			            		
			            	}
			            	
			            	// Once the whole shell matches, the mob goes straight to digging.
			            	self.ObjectiveProgress = 2;
	            		}
	        			else
	    	        	{
	        				MoveToPoint(self.ObjectiveTarget);
	    	        	}
		            	return;
	            	}
	            	else if(self.ObjectiveProgress==2)
	            	{
						// Each digging pass has a 1 in 60 chance to stop and wander; saveterm
						// returns to 0 so the next dig rescans from the top.
						if(random.m_188503_(60)==0)
		            	{
		            		self.ObjectiveProgress = 3;
		            		saveterm=0;
		            	}
		            	else
		            	{
					        //Digging the shaft one layer at a time, resuming from saveterm
			            	loopz:
			            	for(int iy=saveterm;iy>-100;iy--)
			            	{
			            		// Records the layer so the next pass resumes here. Layers 0 and -1
			            		// are skipped, and the shaft starts at -2.
			            		saveterm=iy;
			            		if(iy<=-2)
				            	{
				            		for(int ix=-3;ix<4;ix++)
					            	{
					            		for(int iz=-3;iz<4;iz++)
					            		{
					            			BlockPos there = self.ObjectiveTarget.m_7918_(ix, iy, iz);
					            			// Digging stops below absolute Y -30, however deep the
					            			// offset; for a target at Y 64 the limit is reached at
					            			// offset -95.
					            			if(there.m_123342_() < -30)
					            			{
					            				break loopz;
					            			}
					            			Block desiredBlock = Blocks.f_50016_;
					            			// Corner cells are compared like any other planned
					            			// block and are never handled as ring supports.
					            			if(Mth.m_14040_(ix)==3&&Mth.m_14040_(iz)==3)
					            			{
					            				desiredBlock=ModBlocks.MITREAN_LOG_STRIPPED.get();
					            			}
					            			else
					            			{
					            				// This test comes before every non-corner rule, so a
					            				// cell whose m_6425_ state fails m_76178_ is set to
					            				// Blocks.f_50056_ before it can be dug.
					            				if(!(level.m_6425_(there).m_76178_()))
					            				{
					            					level.m_7731_(there, Blocks.f_50056_.m_49966_(),3);
									            	break loopz;
					            				}
					            				else
					            				{
					            					//Building supports
						            				if(Mth.m_14040_(ix)==3 || Mth.m_14040_(iz)==3)
						            				{
					            						// Ring cells holding Blocks.f_50016_ get
					            						// Blocks.f_50652_. Any other ring block is left
					            						// alone, because continue skips the comparison
					            						// below.
					            						if(level.m_8055_(there).m_60713_(Blocks.f_50016_))
					            						{
					            							level.m_7731_(there, Blocks.f_50652_.m_49966_(),3);
									            			break loopz;
					            						}
					            						continue;
						            				}
						            				else if(iy==-2)
						            				{
						            					// ix==2 already passes the second test. On layer -2,
						            					// the interior cells with ix 2 get planks as the
						            					// first step.
						            					if(ix==2&&Mth.m_14040_(ix)<3)
						            					{
						            						desiredBlock=ModBlocks.MITREAN_PLANKS.get();
						            					}
						            				}
						            				else
						            				{
						            					//Spiral stair step, repeating every 16 layers
						            					int tmpy = iy;
		                								while(tmpy < -17) tmpy+=16;
						            					// tmpy folds deeper layers into -17 to -2: iy -20
						            					// gives -4, putting the plank at ix 0, iz 2, while
						            					// iy -18 gives -2 and iy -33 gives -17. The sixteen
						            					// cases go once around the ring two cells out from
						            					// the centre.
						            					switch(tmpy)
						            					{
						            					case -17:
						            						if(ix == 2 && iz == 1) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -16:
						            						if(ix == 2 && iz == 0) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -15:
						            						if(ix == 2 && iz == -1) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -14:
						            						if(ix == 2 && iz == -2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -13:
						            						if(ix == 1 && iz == -2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -12:
						            						if(ix == 0 && iz == -2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -11:
						            						if(ix == -1 && iz == -2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -10:
						            						if(ix == -2 && iz == -2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -9:
						            						if(ix == -2 && iz == -1) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -8:
						            						if(ix == -2 && iz == 0) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -7:
						            						if(ix == -2 && iz == 1) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -6:
						            						if(ix == -2 && iz == 2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -5:
						            						if(ix == -1 && iz == 2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -4:
						            						if(ix == 0 && iz == 2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -3:
						            						if(ix == 1 && iz == 2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					case -2:
						            						if(ix == 2 && iz == 2) desiredBlock = ModBlocks.MITREAN_PLANKS.get();
						            						break;
						            					}
						            				}
					            				}
					            			}
					            			// Any mismatch is a single action. Default cells are
					            			// broken with m_46961_(there, false) and other cells
					            			// are set; the mob then heads to the cell's m_7494_()
					            			// and the scan stops.
					            			if(!level.m_8055_(there).m_60713_(desiredBlock))
					        				{
					        	            	if(desiredBlock == Blocks.f_50016_)
					        	            	{
					        	            		// In one break out of fifteen, if shouldOverwriteHat
					        	            		// allows it, the block becomes a head cosmetic. The
					        	            		// stack is read before the break, while the block is
					        	            		// still there.
					        	            		if(random.m_188503_(15)==0&&self.shouldOverwriteHat())
					        	            		{
					        	            			self.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(level.m_8055_(there).m_60734_()));
					        	            		}
					        	            		level.m_46961_(there, false);
					        	            	}
					        	            	else
					        	            	{
					        	            		level.m_7731_(there, desiredBlock.m_49966_(),3);
					        	            	}
					        	            	MoveToPoint(there.m_7494_());
						            			break loopz;
					        				}
					            		}
					            	}
				            	}
			            	}
	                	}
	            	}
	            	else
	            	{
		            	// Stage 3 wandering uses the same arrival test as facility 1.
		            	if(self.m_20275_(self.ObjectiveTarget2.m_123341_(),self.m_20183_().m_123342_(),self.ObjectiveTarget2.m_123343_())<25||maxTime < 0)
		            	{
		            		//Path complete, doing tasks
		            		if(random.m_188499_()&&Quota<1)
			            	{
			            		// With no quota left, half of arrivals stop the mob and roll
			            		// again: 1 in 3 to go back to the shell, then 1 in 4 to go back to
			            		// digging, which wins if both succeed.
			            		self.ObjectiveProgress = 3;
			            		this.mob.m_21573_().m_26573_();
			            		if(random.m_188503_(3)==0)
			            		{
			            			self.ObjectiveProgress=1;
			            		}
			            		if(random.m_188503_(4)==0)
			            		{
			            			self.ObjectiveProgress=2;
			            		}
			            		return;
			            	} 
			            	else
			            	{
			            		self.ObjectiveProgress = 3;
			            	}
		            		// Otherwise a new waypoint gets 60 passes, and a spent quota is
		            		// refilled to 3 to 5; no sapling is planted here.
		            		maxTime = 60;
		            		if(Quota<1)Quota = 3+random.m_188503_(3);
		            		else Quota--;
		            		// Waypoints stay within 20 blocks of ObjectiveTarget on X and Z.
		            		self.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, self.ObjectiveTarget.m_7918_(random.m_188503_(41)-20, 3, random.m_188503_(41)-20));
		        			
		            		
		            	}
		            	else
		            	{
		            		//Path move logic
			            	MoveToPoint(self.ObjectiveTarget2);
		            	}
	            	}
	            	return;
	            // Stage 1 builds an eleven-layer tower from -1 to 9 with the beacon at its base.
	            // The mob then wanders within 3 blocks of ObjectiveTarget.
	            case 3:
	                /*
	                 * Facility 3: brick tower around the beacon, then wander and plant saplings
	                 */
	    	                	
	            	if(self.ObjectiveProgress==0)self.ObjectiveProgress=1;
	        		
		        	if(!this.spotEnemy && target instanceof Player)
		        	{
		        		this.spotEnemy = true;
		        		self.m_5496_(ModSounds.MI_WARNING.get(), 3.0f, 1 / (random.m_188501_() * 0.4F + 0.8F));
		        	}
	        		if(target!=null)
	        		{
	        			return;
	        		}
	        		if(self.ObjectiveProgress==1)
	            	{
	        			if(self.m_20275_(self.ObjectiveTarget.m_123341_(),self.m_20183_().m_123342_(),self.ObjectiveTarget.m_123343_())<64)
	            		{
	        				if(random.m_188503_(5)==0)
	    	        		{
	            				MoveToPoint(self.ObjectiveTarget.m_7918_(random.m_188503_(11)-5, 1, random.m_188503_(11)-5));
	    	        		}
	        				// Same footprint and beacon cell as facility 1, but the scan runs over
	        				// layers -1 to 9.
	        				for(int iy=-1;iy<10;iy++)
			            	{
				            	for(int ix=-3;ix<4;ix++)
				            	{
				            		for(int iz=-3;iz<4;iz++)
				            		{
				            			BlockPos there = self.ObjectiveTarget.m_7918_(ix, iy, iz);
				            			Block desiredBlock = Blocks.f_50016_;
			            				if(ix==0&&iz==0&&iy==0)
						            	{
			            					if(!level.m_8055_(there).m_60713_(ModBlocks.MI_BEACON.get())&&!level.m_8055_(there).m_60713_(ModBlocks.MI_BEACON_INACTIVE.get()))
					        				{
					        	            	level.m_7731_(there, ModBlocks.MI_BEACON.get().m_49966_(),3);
					        	            	return;
					        				}
						            	}
			            				else
			            				{
			            					//Building the tower
			            					if(Mth.m_14040_(ix)==3&&Mth.m_14040_(iz)==3)
			            					{
			            						// The order of the rules matters: corners, then
			            						// floor -1, ceiling 8, interior steps, top layer 9
			            						// ring, ring cells next to corners, and finally the
			            						// other ring cells.
			            						desiredBlock=ModBlocks.MISTRUM_PILLAR.get();
			            					}
			            					else if(iy==-1)
				            				{
				            					desiredBlock=ModBlocks.MISTRUM_BRICK.get();
				            				}
			            					else if(iy==8)
				            				{
			            						// Layer 8 is brick, except a plank at (-2, -2),
			            						// default cells for the rest of the ix -2 row that
			            						// pass the m_14040_(iz) < 3 test, and mortars at (0,
			            						// 1) and (0, -1) when PowerLevel is above 2.
			            						if(ix==-2&&iz==-2)
				            					{
				            						desiredBlock=ModBlocks.MITREAN_PLANKS.get();
				            					}
			            						else if(ix==-2&&Mth.m_14040_(iz)<3)
			            						{
			            							desiredBlock=Blocks.f_50016_;
			            						}
			            						else if(self.PowerLevel > 2 && ix==0&&(iz==1||iz==-1))
			            						{
			            							desiredBlock=ModBlocks.MITOPIUM_MORTAR.get();
			            						}
				            					else
				            					{
				            						desiredBlock=ModBlocks.MISTRUM_BRICK.get();
				            					}
				            				}
				            				else if(Mth.m_14040_(ix)!=3 && Mth.m_14040_(iz)!=3)
				            				{
				            					//Inner stair steps
					            				switch(iy)
					            				{
					            				// Each interior layer from 0 to 7 is default except
					            				// for its planks. The steps go from (2, 2) and (1,
					            				// 2) on layer 0 to (-2, -1) on layer 7, which lies
					            				// under the default cells of layer 8. Interior layer
					            				// 9 stays default.
					            				case 0:
							            			if(ix==2&&iz==2)desiredBlock=ModBlocks.MITREAN_PLANKS.get();
							            			if(ix==1&&iz==2)desiredBlock=ModBlocks.MITREAN_PLANKS.get();
							            			break;
					            				case 1:
							            			if(ix==1&&iz==2)desiredBlock=ModBlocks.MITREAN_PLANKS.get();
							            			break;
					            				case 2:
							            			if(ix==0&&iz==2)desiredBlock=ModBlocks.MITREAN_PLANKS.get();
							            			break;
					            				case 3:
							            			if(ix==-1&&iz==2)desiredBlock=ModBlocks.MITREAN_PLANKS.get();
							            			break;
					            				case 4:
							            			if(ix==-2&&iz==2)desiredBlock=ModBlocks.MITREAN_PLANKS.get();
							            			break;
					            				case 5:
							            			if(ix==-2&&iz==1)desiredBlock=ModBlocks.MITREAN_PLANKS.get();
							            			break;
					            				case 6:
							            			if(ix==-2&&iz==0)desiredBlock=ModBlocks.MITREAN_PLANKS.get();
							            			break;
					            				case 7:
					            					if(ix==-2&&iz==-1)desiredBlock=ModBlocks.MITREAN_PLANKS.get();
						            				break;
						            			default:
						            				break;
					            				}
				            					
				            				}
			            					else if(iy==9)
				            				{
				            					// The whole outer ring of layer 9 is pillar.
				            					desiredBlock=ModBlocks.MISTRUM_PILLAR.get();
				            				}
			            					else if(Mth.m_14040_(ix)>=2&&Mth.m_14040_(iz)>=2)
			            					{
			            						// Ring cells next to a corner get planks on layer 1
			            						// and brick on the other layers. The remaining ring
			            						// cells on layers 0 to 7 are default.
			            						if(iy==1)
			            						{
			            							desiredBlock=ModBlocks.MITREAN_PLANKS.get();
			            						}
			            						else
			            						{
			            							desiredBlock=ModBlocks.MISTRUM_BRICK.get();
			            						}
			            					}
				            				else
				            				{
				            					desiredBlock=Blocks.f_50016_;
				            				}
					            			if(!level.m_8055_(there).m_60713_(desiredBlock))
					        				{
					        	            	level.m_7731_(there, desiredBlock.m_49966_(),3);
						            			return;
					        				}
			            				}
				            		}
				            	}
			            		
			            	}
			            	self.ObjectiveProgress = 3;
	            		}
	        			else
	    	        	{
	        				MoveToPoint(self.ObjectiveTarget);
	    	        	}
		            	return;
	            	}
	            	else
	            	if(self.m_20275_(self.ObjectiveTarget2.m_123341_(),self.m_20183_().m_123342_(),self.ObjectiveTarget2.m_123343_())<25||maxTime < 0)
	            	{
	            		//Path complete, doing tasks
            			self.ObjectiveProgress = 3;
	            		// On arrival or timeout the next waypoint gets 60 passes. A spent quota is
	            		// refilled to 4 to 7, and one time in four the mob returns to stage 1 to
	            		// recheck the tower.
	            		maxTime = 60;
	            		if(Quota<1)
	            		{
	            			Quota = 4+random.m_188503_(4);
	            			if(random.m_188503_(4)==0)self.ObjectiveProgress=1;
	            		}
	            		else Quota--;
	            		// Uses the same 1 in 30 sapling chance and ground test as facility 1.
	            		if(random.m_188503_(30)==0&&(level.m_8055_(self.ObjectiveTarget2.m_7495_()).m_60713_(Blocks.f_50440_)|| level.m_8055_(self.ObjectiveTarget2.m_7495_()).m_60713_(ModBlocks.MISTRUM_SOIL.get())|| level.m_8055_(self.ObjectiveTarget2.m_7495_()).m_60713_(ModBlocks.MISTRUM_GRASS.get())))
		            	{
		        			level.m_7731_(self.ObjectiveTarget2, ModBlocks.MITREAN_SAPLING.get().m_49966_(),3);
		            	}
	            		// Waypoints come from points up to 3 blocks from ObjectiveTarget, raised
	            		// 10, and resolved with m_5452_ MOTION_BLOCKING_NO_LEAVES.
	            		self.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, self.ObjectiveTarget.m_7918_(random.m_188503_(7)-3, 10, random.m_188503_(7)-3));
	        			
	            		
	            	}
	            	else
	            	{
	            		//Path move logic
		            	MoveToPoint(self.ObjectiveTarget2);
	            	}
	            	return;
	    		// ObjectiveTarget2 is the current segment and ObjectiveProgress the heading: 1
	    		// means +X, 2 means -X, 3 means +Z and 4 means -Z.
	    		case 4:
	    			/*
		    		 * Facility 4: lays conduit path segments
		    		 * ObjectiveProgress stores the randomly chosen heading of the path
		    		 */
		    			if(self.ObjectiveProgress==0)
		    			{
		    				// On the first pass the heading is random and the path starts at
		    				// ObjectiveTarget.
		    				self.ObjectiveProgress=1+random.m_188503_(4);
		    				self.ObjectiveTarget2 = self.ObjectiveTarget;
		    			}
		    		
		        	// Unlike the building facilities, a target does not end the pass here; only
		        	// the segment work below waits until there is no target.
		        	if(!this.spotEnemy && target instanceof Player)
		        	{
		        		this.spotEnemy = true;
		        		self.m_5496_(ModSounds.MI_WARNING.get(), 3.0f, 1 / (random.m_188501_() * 0.4F + 0.8F));
		        	}
	        		// When Quota is spent, the next 40 to 79 segments follow a new heading drawn
	        		// at random, which may equal the old one.
	        		if(Quota < 1)
	        		{
	        			//Segment count used up, pick a new heading
	        			Quota = 40 + random.m_188503_(40);
	        			self.ObjectiveProgress = 1+random.m_188503_(4);
	        		}
	        		if(target == null)
	        		{
	        			
		            	// Within 64, measured at the mob's own Y, the segment is built; otherwise
		            	// the mob walks to it.
		            	if(self.m_20275_(self.ObjectiveTarget2.m_123341_(),self.m_20183_().m_123342_(),self.ObjectiveTarget2.m_123343_())<64)
		            	{
		            		if(random.m_188503_(5)==0)
		            		{
		            			// In one pass out of five, the mob moves near the segment, and a
		            			// leader also copies its segment to the whole team.
		            			MoveToPoint(self.ObjectiveTarget2.m_7918_(random.m_188503_(5)-2, 1, random.m_188503_(5)-2));
		            			if(self.isPatrolLeader())
				        		{
		            				for(EntityMi mi : findTeam())
				        			{
		            					mi.ObjectiveTarget2 = self.ObjectiveTarget2;
				        			}
				        		}
		            			
		            		}
        					// Each segment is a 3 by 3 column: chiseled Mistrum at -1, conduit at
        					// 0, and two default layers above. One cell that does not match is
        					// fixed per pass.
        					for(int iy=-1;iy<3;iy++)
			            	{
			            		for(int ix=-1;ix<2;ix++)
				            	{
				            		for(int iz=-1;iz<2;iz++)
				            		{
				            			BlockPos there = self.ObjectiveTarget2.m_7918_(ix, iy, iz);
				            			Block desiredBlock = Blocks.f_50016_;
				            			//Building path segment
				            			if(iy==-1)
						            	{
				            				desiredBlock = ModBlocks.MISTRUM_CHISELED.get();
						            	}
				            			else if(iy==0)
						            	{
				            				desiredBlock = ModBlocks.MISTRUM_CONDUIT.get();
						            	}
				            			
				            			if(!level.m_8055_(there).m_60713_(desiredBlock))
				        				{
				        	            	level.m_7731_(there, desiredBlock.m_49966_(),3);
				        	            	return;
				        				}
				            		}
				            	}
			            		
			            	}
		            		// Only the leader moves the path forward. Other workers keep working
		            		// on the segment they hold until a leader gives them the next one.
		            		if(self.isPatrolLeader())
			        		{
		            			// Segments are 2 apart along the heading, so neighbouring 3-wide
		            			// columns share one row.
		            			switch(self.ObjectiveProgress)
		            			{
		            			case 2:
		            				self.ObjectiveTarget2 = self.ObjectiveTarget2.m_7918_(-2, 0, 0);
		            				break;
		            			case 3:
		            				self.ObjectiveTarget2 = self.ObjectiveTarget2.m_7918_(0, 0, 2);
		            				break;
		            			case 4:
		            				self.ObjectiveTarget2 = self.ObjectiveTarget2.m_7918_(0, 0, -2);
		            				break;
		            			default:
		            				self.ObjectiveTarget2 = self.ObjectiveTarget2.m_7918_(2, 0, 0);
		            				break;
		            			}
		            			// The segment's Y follows the heightmap by at most one block per
		            			// step: from Y 64 with m_5452_ at 67, it becomes 65.
		            			int mov = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,self.ObjectiveTarget2).m_123342_();
		            			if(mov > self.ObjectiveTarget2.m_123342_())
		            			{
		            				self.ObjectiveTarget2 = self.ObjectiveTarget2.m_7918_(0, 1, 0);
		            			}
		            			else if(mov < self.ObjectiveTarget2.m_123342_())
		            			{
		            				self.ObjectiveTarget2 = self.ObjectiveTarget2.m_7918_(0, -1, 0);
		            			}
		            			
				        		// The new segment goes to every team member, and one unit of Quota
				        		// is used.
				        		for(EntityMi mi : findTeam())
		        				{
				        			mi.ObjectiveTarget2 = self.ObjectiveTarget2;
		        				}
				        		Quota--;
			        		}
		            	}
		            	else
		            	{
		            		//Path move logic
		            		MoveToPoint(self.ObjectiveTarget2);
		            	}
	        		}	        		
	            	return;
		        // Stage 1 builds a three-layer platform from -1 to 1 around the beacon, and the
		        // mob then wanders the same way as in facility 3.
		        case 6:
		            /*
		             * Facility 6: platform around the beacon, then wander and plant saplings
		             */
		                	
		            	if(self.ObjectiveProgress==0)self.ObjectiveProgress=1;
		        		
			        	if(!this.spotEnemy && target instanceof Player)
			        	{
			        		this.spotEnemy = true;
			        		self.m_5496_(ModSounds.MI_WARNING.get(), 3.0f, 1 / (random.m_188501_() * 0.4F + 0.8F));
			        	}
		        		if(target!=null)
		        		{
		        			return;
		        		}
		        		if(self.ObjectiveProgress==1)
		            	{
		        			if(self.m_20275_(self.ObjectiveTarget.m_123341_(),self.m_20183_().m_123342_(),self.ObjectiveTarget.m_123343_())<64)
		            		{
		        				if(random.m_188503_(5)==0)
		    	        		{
		            				MoveToPoint(self.ObjectiveTarget.m_7918_(random.m_188503_(11)-5, 1, random.m_188503_(11)-5));
		    	        		}
		        				for(int iy=-1;iy<2;iy++)
				            	{
					            	for(int ix=-3;ix<4;ix++)
					            	{
					            		for(int iz=-3;iz<4;iz++)
					            		{
					            			BlockPos there = self.ObjectiveTarget.m_7918_(ix, iy, iz);
					            			Block desiredBlock = Blocks.f_50016_;
				            				if(ix==0&&iz==0&&iy==0)
							            	{
				            					if(!level.m_8055_(there).m_60713_(ModBlocks.MI_BEACON.get())&&!level.m_8055_(there).m_60713_(ModBlocks.MI_BEACON_INACTIVE.get()))
						        				{
						        	            	level.m_7731_(there, ModBlocks.MI_BEACON.get().m_49966_(),3);
						        	            	return;
						        				}
							            	}
				            				else
				            				{
				            					//Building the platform with mortars
				            					if(Mth.m_14040_(ix)==1&&Mth.m_14040_(iz)==1 && iy==0)
				            					{
				            						// Four mortars sit on layer 0 at the cells where
				            						// m_14040_ of both offsets is 1, next to the beacon.
				            						desiredBlock=ModBlocks.MITOPIUM_MORTAR.get();
				            					}
				            					else if(iy==-1)
						            			{
				            						// Layer -1 is dark brick across the whole footprint,
				            						// centre cell included.
				            						desiredBlock=ModBlocks.MISTRUM_DARKBRICK.get();
						            			}
					            				else if((Mth.m_14040_(ix)==3 || Mth.m_14040_(iz)==3))
					            				{
					            					// Ring cells get conduit on layer 1 and dark brick
					            					// on layer 0, except cells with ix or iz at 0, which
					            					// stay default. Interior cells on layers 0 and 1 are
					            					// default as well.
					            					if(iy==1&&ix!=0&&iz!=0)
					            					{
					            						desiredBlock=ModBlocks.MISTRUM_CONDUIT.get();
					            					}
					            					else if(ix!=0&&iz!=0)
					            					{
					            						desiredBlock=ModBlocks.MISTRUM_DARKBRICK.get();
					            					}
					            					else
					            					{
					            						desiredBlock=Blocks.f_50016_;
					            					}
					            				}
						            			if(!level.m_8055_(there).m_60713_(desiredBlock))
						        				{
						        	            	level.m_7731_(there, desiredBlock.m_49966_(),3);
							            			return;
						        				}
				            				}
					            		}
					            	}
				            		
				            	}
				            	self.ObjectiveProgress = 3;
		            		}
		        			else
		    	        	{
		        				MoveToPoint(self.ObjectiveTarget);
		    	        	}
			            	return;
		            	}
		            	else
		            	if(self.m_20275_(self.ObjectiveTarget2.m_123341_(),self.m_20183_().m_123342_(),self.ObjectiveTarget2.m_123343_())<25||maxTime < 0)
		            	{
		            		//Path complete, doing tasks
	            			self.ObjectiveProgress = 3;
		            		// Same cycle as facility 3: 60 passes per waypoint, a quota of 4 to 7
		            		// with a 1 in 4 return to stage 1, and the 1 in 30 sapling.
		            		maxTime = 60;
		            		if(Quota<1)
		            		{
		            			Quota = 4+random.m_188503_(4);
		            			if(random.m_188503_(4)==0)
		            			{
						            self.ObjectiveProgress = 1;
		            			}
		            		}
		            		else Quota--;
		            		if(random.m_188503_(30)==0&&(level.m_8055_(self.ObjectiveTarget2.m_7495_()).m_60713_(Blocks.f_50440_)|| level.m_8055_(self.ObjectiveTarget2.m_7495_()).m_60713_(ModBlocks.MISTRUM_SOIL.get())|| level.m_8055_(self.ObjectiveTarget2.m_7495_()).m_60713_(ModBlocks.MISTRUM_GRASS.get())))
			            	{
			        			level.m_7731_(self.ObjectiveTarget2, ModBlocks.MITREAN_SAPLING.get().m_49966_(),3);
			            	}
		            		self.ObjectiveTarget2 = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, self.ObjectiveTarget.m_7918_(random.m_188503_(7)-3, 10, random.m_188503_(7)-3));
		            	}
		            	else
		            	{
		            		//Path move logic
			            	MoveToPoint(self.ObjectiveTarget2);
		            	}
		            	return;
	            // Facility 7 ignores targets and ObjectiveProgress. It keeps roaming up to 30
	            // blocks around ObjectiveTarget until the ambush beacon is in place.
	            case 7:
		            /*
		             * Facility 7: place the ambush beacon, then despawn
		             */
		                	
			        		if(random.m_188503_(5)==0)
		    	        	{
			        			MoveToPoint(self.ObjectiveTarget.m_7918_(random.m_188503_(61)-30, 3, random.m_188503_(61)-30));
		    	        	}
	        				// Each loop bound allows exactly one value, so only the cell at offset
	        				// (0, -2, 0) is checked.
	        				for(int iy=-2;iy<-1;iy++)
			            	{
				            	for(int ix=0;ix<1;ix++)
				            	{
				            		for(int iz=0;iz<1;iz++)
				            		{
				            			BlockPos there = self.ObjectiveTarget.m_7918_(ix, iy, iz);
				            			Block desiredBlock = Blocks.f_50016_;
				            			//Building ambush
				            			if(iy==-2&&Mth.m_14040_(ix)==0&&Mth.m_14040_(iz)==0)
							            {
				            				desiredBlock = ModBlocks.MI_BEACON_AMBUSH.get();
							            }
				            			
				            			if(!level.m_8055_(there).m_60713_(desiredBlock))
				        				{
				        	            	level.m_7731_(there, desiredBlock.m_49966_(),3);
				        	            	return;
				        				}
				            		}
				            	}
				            }
	        				// Reached on the first pass that finds the ambush beacon already
	        				// placed; the mob calls m_21373_ and is then removed as DISCARDED.
	        				self.m_21373_();
	        				self.m_142687_(Entity.RemovalReason.DISCARDED);
		        	
	            	return;
	    	}
    	}
    }
    
	/**
	 * Team members are EntityMi found with m_6443_ inside m_20191_().m_82377_(35.0, 64.0, 35.0)
	 * that share this mob's MissionType and the very same ObjectiveTarget object. An equal
	 * BlockPos held in a different object does not match.
	 */
	private List<EntityMi> findTeam() {
    	EntityMi self = this.mob;
        return self.f_19853_.m_6443_(EntityMi.class, self.m_20191_().m_82377_(35.0D, 64.0D, 35.0D),(e)->(e.MissionType==self.MissionType&&e.ObjectiveTarget==self.ObjectiveTarget));
    }
	
    /**
     * Builds a path to pos with m_26524_ (last argument 0), keeps it in path, and hands it to
     * m_26536_ with 1.0; each call replaces the previous path.
     */
    private void MoveToPoint(BlockPos pos)
    {
    	EntityMi self = this.mob;
    	this.path = self.m_21573_().m_26524_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 0);
    	self.m_21573_().m_26536_(this.path, 1.0D);
    }
}
