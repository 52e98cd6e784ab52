package entities;
import block.ModBlocks;
import block.TileEntityEmbassy;
import com.mimedex.ModSounds;

import item.ModItems;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob{
		
	/**
	 * Finds untamed EntityMi within 256 blocks sideways and 32 up or down of cast whose Objective
	 * is "Operate".
	 */
	protected List<EntityMi> findTargets(LivingEntity cast)
	{
		return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(256.0D, 32.0D, 256.0D), (test) -> {return !test.isTame() && test.Objective == "Operate";});
	}
	
	/**
	 * Finds players for which m_5833_ and m_7500_ are both false. wid is used for x and z, hit for
	 * y. When sky is set, the block 15 above the player must also pass m_45527_.
	 */
	protected List<Player> findPlayers(LivingEntity cast, double wid, double hit, boolean sky)
	{
		return cast.f_19853_.m_6443_(Player.class, cast.m_20191_().m_82377_(wid, hit, wid), (test) -> {return !test.m_5833_() && !test.m_7500_() && (!sky || test.f_19853_.m_45527_(test.m_20183_().m_6630_(15)));});
	}
	
	// Throws the potion downward from the mob's own position; the target is not used for aiming.
	protected void potion(LivingEntity target, Potion potion)
	{
		double d0 = 0.0D;
        double d1 = -1.0D;
        double d2 = 0.0D;
        // d0 and d2 are 0, so d3 is 0 and the throw is straight down (0, -1, 0), with speed 0.75
        // and spread 8.
        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
        ThrownPotion potionentity = new ThrownPotion(this.f_19853_, this);
        potionentity.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potion));
        // Subtracting -20 adds 20 to f_19860_.
        potionentity.f_19860_ -= -20.0F;
        potionentity.m_6686_(d0, d1 + d3 * (double)0.2F, d2, 0.75F, 8.0F);
        if (!this.m_20067_()) {
           // Pitch ranges from 0.8 to 1.2. The sound is skipped when m_20067_ holds.
           this.f_19853_.m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12553_, this.m_5720_(), 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
        }

        this.f_19853_.m_7967_(potionentity);
	}
	
	/**
	 * Finds EntityMi that share both cast's Objective and cast's missionID.
	 */
	protected List<EntityMi> findMen(EntityMi cast)
	{
		return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64.0D, 32.0D, 64.0D), (test) -> {return test.Objective == cast.Objective && test.missionID == cast.missionID;});
	}
	
	protected List<EntityMi> findOtherMi(EntityMi cast)
	{
		// The Tactic compared is that of the instance this is called on; cast only sets where to
		// search.
		return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64.0D, 32.0D, 64.0D), (test) -> {return test.Tactic == Tactic;});
	}
	
	protected List<EntityMi> findLeader(EntityMi cast)
	{
		// Same as findMen, but keeps only those flagged isFriendlyLeader.
		return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64.0D, 32.0D, 64.0D), (test) -> {return test.Objective == cast.Objective && test.missionID == cast.missionID && test.isFriendlyLeader;});
	}
	
	/**
	 * Drives a diplomat through the numbered ObjectiveProgress states while MissionType is
	 * "Diplomacy", holding the MOVE and LOOK flags.
	 */
	static class OrderDiplomacy extends Goal
	   {
	      private final EntityMi mob;
	      private boolean isLeader;
	      private boolean hasDoneSound;
	      private int count = 0;
	      private int extraCounter = 0;
	      private int expireCounter = 0;
	      private Player player;
	      private Path path;

	      public OrderDiplomacy(EntityMi entity) {
	         this.mob = entity;
	         this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	      }
	      
	      public boolean m_8036_() {
	            return this.mob.MissionType == "Diplomacy";
	      }

	      @Override
	      public boolean m_8045_() {
	            return this.mob.MissionType == "Diplomacy";
	      }
	      
	      @Override
	      public void m_8056_()
	      {
	    	  // isLeader is read once, at start. Only the leader plays the greeting and answer and
	    	  // hands over the first two letters; others go through the same states without them.
	    	  isLeader = mob.isPatrolLeader();
	    	  // canAttack and Peace are set here, and this goal never restores them.
	    	  mob.canAttack = false;
	    	  mob.Peace = true;
	      }

	      /**
	       * Keep ticking a continuous task that has already been started
	       */
	      @Override
	      public void m_8037_() {
	            // The body runs once every 22 ticks. count is tested before it is incremented, so
	            // the ticks that read 0 through 20 are skipped and the tick that reads 21 runs and
	            // resets it. All counters below count these runs, not ticks.
	            if(this.count++ > 20) 
	            {
	            	Level level = mob.f_19853_;
	            	RandomSource random = level.m_213780_();
	            	count = 0;
	            	// player is kept across runs and is only looked up here when empty. Case 1 and
	            	// the walking branches of cases 6 to 15 use whatever it holds.
	            	if(player == null) player = level.m_45930_(mob, -1.0D);
	            	if(mob.ObjectiveTarget == null)
	            	{
	            		mob.ObjectiveTarget = mob.getPatrolTarget();
	            	}
	            	switch(mob.ObjectiveProgress)
	            	{
	            	case 0: // walks towards the nearest player. Once within 12 blocks of them, greets them and progress is incremented
	                	player = level.m_45930_(mob, -1.0D);
	                	if(player == null) return;
	                	if(player.m_20270_(mob) < 12.0F)
	                	{
	                		mob.ObjectiveProgress = 1;
	                		if(isLeader)
	        	    		{
	        	    			mob.m_5496_(ModSounds.MI_DIPLOMAT_GREETING.get(), 1, 1.0F / (mob.m_217043_().m_188501_() * 0.1F + 0.95F));
	        	    			mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.DIPLOMATIC_LETTER.get().m_7968_()));
	        	    		}
	                		mob.m_21573_().m_26573_();
	                	}
	                	else
	                	{	
	                		// While approaching, ObjectiveTarget is overwritten with the player's
	                		// block position. Case 4 later builds the office around the spot where
	                		// the player last stood, and case 2 walks away from that spot.
	                		mob.ObjectiveTarget = player.m_20183_();
	                		path = mob.m_21573_().m_7864_(mob.ObjectiveTarget, 0);
	                		mob.m_21573_().m_26536_(path, 1.5);
	                	}
	            		break;
	            	case 1: // follows the player.
	                	if(player == null) return;
	                	path = mob.m_21573_().m_6570_(player, 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		break;
	            	case 2: // walks away from the target. Once the player is out of sight, the mob is discarded.
	                	player = level.m_45930_(mob, -1.0D);
	                	if(player == null) return;
	                	// The horizontal vector from the mob toward ObjectiveTarget is normalised
	                	// and flipped to 15 blocks the other way. With the target 10 blocks toward
	                	// +x, offset becomes (-15, 0, 0), and the goal lies 15 blocks toward -x of
	                	// the mob.
	                	Vec3 offset = new Vec3((double)mob.ObjectiveTarget.m_123341_() - mob.m_20183_().m_123341_(), 0.0D, (double)mob.ObjectiveTarget.m_123343_() - mob.m_20183_().m_123343_());
	                	offset = offset.m_82541_().m_82542_(-15.0, -15.0, -15.0);
	                	Vec3 goal = new Vec3(mob.m_20183_().m_123341_() + offset.f_82479_, mob.m_20183_().m_123342_(), mob.m_20183_().m_123343_() + offset.f_82481_);
	                	// goal keeps the mob's own y, and the heightmap lookup moves it to the
	                	// column's surface so the path ends on ground.
	                	BlockPos goalPos = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(goal));
	                	path = mob.m_21573_().m_7864_(goalPos, 0);
	
	                	mob.m_21573_().m_26536_(path, (double)1.2F);
	                	if(!mob.m_21574_().m_148306_(player))
	                	{
	                		mob.m_21373_();
	                		mob.m_142467_(Entity.RemovalReason.DISCARDED);
	                	}
	            		break;
	            	case 3: // the leader answers and hands over the embassy letter, then progress is set to the office state.
	            		// Progress is set before the leader test, so followers also move to the
	            		// office state, only without the sound and the letter.
	            		mob.ObjectiveProgress = 4;
	            		if(isLeader)
	    	    		{
	    	    			mob.m_5496_(ModSounds.MI_YES.get(), 1, 1.0F / (mob.m_217043_().m_188501_() * 0.1F + 0.95F));
	    	    			mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.EMBASSY_LETTER.get().m_7968_()));
	    	    		}
	            		mob.m_21573_().m_26573_();
	            		break;
	            	// Nothing in this case changes ObjectiveProgress. The mob stays here,
	            	// rebuilding, calling m_5634_ and wandering, until the value is set elsewhere.
	            	case 4: // constructs Mi office. 
	            	{

	            		BlockPos center = mob.ObjectiveTarget;
	            		// The layout covers a 9 by 9 footprint and y 0 to 4 above center. The
	            		// floor is tiles, with a grass diamond where |x| + |z| < 4 and the embassy
	            		// in the middle. The roof at y = 4 is brick. Pillars stand where |x| + |z|
	            		// > 5, except where both are 4. Logs sit at y = 1 on (±3, ±2) and (±2,
	            		// ±3). Everything else inside is cleared to air.
	            		for(int y = 0; y < 5;y++)
            			{
	            			for(int x = -4; x < 5;x++)
	            			{
	            				for(int z = -4; z < 5;z++)
	            				{
	            					// Each break leaves only the innermost z loop, so a run
	            					// changes at most one block per (y, x) row and then moves on
	            					// to the next row. The office grows over several runs, up to
	            					// 45 blocks per run, and rows that already match are passed
	            					// over.
	            					BlockPos pos = center.m_7918_(x, y, z);
	            					if(y == 0)
	            					{
	            						if(x == 0 && z == 0)
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MI_EMBASSY.get())) {
		            							level.m_7731_(pos, ModBlocks.MI_EMBASSY.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            						else if(Math.abs(x) + Math.abs(z) < 4)
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MISTRUM_GRASS.get())) {
		            							level.m_7731_(pos, ModBlocks.MISTRUM_GRASS.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            						else
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MITREAN_TILES.get())) {
		            							level.m_7731_(pos, ModBlocks.MITREAN_TILES.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            					}
	            					else if(y == 4)
	            					{
	            						if(!level.m_8055_(pos).m_60713_(ModBlocks.MISTRUM_BRICK.get())) {
	            							level.m_7731_(pos, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
            								break;
            							}
	            					}
	            					else
	            					{
	            						if(Math.abs(x) + Math.abs(z) > 5 && (Math.abs(x) != 4 || Math.abs(z) != 4))
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MISTRUM_PILLAR.get())) {
	            								level.m_7731_(pos, ModBlocks.MISTRUM_PILLAR.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            						else if(y == 1 && Math.abs(x) + Math.abs(z) > 4 && (Math.abs(x) == 3 || Math.abs(z) == 3))
	            						{
	            							if(!level.m_8055_(pos).m_60713_(ModBlocks.MITREAN_LOG.get())) {
	            								level.m_7731_(pos, ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
	            								break;
	            							}
	            						}
	            						else
	            						{
	            							if(!level.m_8055_(pos).m_60713_(Blocks.f_50016_)) {
	            								// The old block is broken first, with false passed,
	            								// and then the air state is written.
	            								level.m_46961_(pos, false);
	            								level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	            								break;
	            							}
	            						}
	            					}
	            				}
	            			}
            			}
	            		
	            		// The embassy is in the y = 0, x = 0 row, after z = -4 to -1. It is only
	            		// placed once those four floor blocks are in, so until then this check
	            		// fails and isStaffed stays untouched.
	            		if(level.m_8055_(mob.ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get()))
	            		{
	            			TileEntityEmbassy embassy = (TileEntityEmbassy) level.m_7702_(mob.ObjectiveTarget);
	            			embassy.isStaffed = true;
	            		}
	            		
	        			mob.m_5634_(1.0F);
	            		// A draw of 0 gives an offset of -3 and a draw of 6 gives +3, so the
	            		// wander point lies within 3 blocks of center on x and z, one block above
	            		// the floor.
	            		BlockPos wanderPos = center.m_7918_(random.m_188503_(7) - 3, 1, random.m_188503_(7) - 3);
	            		mob.m_21573_().m_26519_(wanderPos.m_123341_(), wanderPos.m_123342_(), wanderPos.m_123343_(), (double)0.8F);
	            		break;
	            	}
	            	case 6: // walks to the office. Once the player is close, delivers the message and a speech, then returns to the office state. Gives up after a while.
	            	{
	            		// extraCounter above 0 means the message was already given. From then on
	            		// each run only counts, faces the player and stands still, and the return
	            		// skips the walking code. The speech plays on run 4, and the mob goes back
	            		// to the office state after run 26.
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MI_DIPLOMAT_SPEECH.get(), 3.0F, 1.0F);
	            			}
	            			if(extraCounter > 25)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		// The approach test uses the kept player. If it is empty, the mob keeps
	            		// walking to the office and the run does not count toward expiry.
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		// Expiry counts only runs where a player is known but not close enough.
	            		// 801 such runs at 22 ticks each is about 17,600 ticks.
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	case 7: // finds a nearby player and walks towards them. Once within a 6 block radius, hands over an emblem and returns to the office state.
	            	{
	            		player = level.m_45930_(mob, 80.0D);
	                	if(player == null) return;
	                	if(player.m_20270_(mob) < 6.0F)
	                	{
	                		mob.ObjectiveProgress = 4;
	                		mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.TECHNIQUE_EMBLEM.get().m_7968_()));
	                		mob.m_5496_(ModSounds.MI_AMBIENT.get(), 3.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		mob.m_21573_().m_26573_();
	                	}
	                	else
	                	{	
	                		path = mob.m_21573_().m_6570_(player, 0);
	                		mob.m_21573_().m_26536_(path, 1.5);
	                	}
	            		break;
	            	}
	            	case 9: // walks to the office. Once the player is close, delivers the message and an approval, then returns to the office state. Gives up after a while.
	            	{
	            		// Same pattern as case 6: the approval plays on run 4, and the mob returns
	            		// to the office state after run 10.
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MI_DIPLOMAT_APPROVE.get(), 3.0F, 1.0F);
	            			}
	            			if(extraCounter > 9)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	case 11: // walks to the office. Once the player is close, delivers the message and a disapproval, then returns to the office state. Gives up after a while.
	            	{
	            		// Same pattern as case 6: the disapproval plays on run 4, and the mob
	            		// returns after run 11.
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MI_DIPLOMAT_DISAPPROVE.get(), 3.0F, 1.0F);
	            			}
	            			if(extraCounter > 10)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	case 13: // walks to the office. Once the player is close, delivers the message and a threatening letter, then returns to the office state. Gives up after a while.
	            	{
	            		// The letter is dropped on run 4 at the player found on the run before,
	            		// since the lookup comes after this; the mob returns after run 7.
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1.0F);
	            				mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.THREATENING_LETTER.get().m_7968_()));
	            			}
	            			if(extraCounter > 6)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	case 15: // walks to the office. Once the player is close, delivers the message and a colony letter, then returns to the office state. Gives up after a while.
	            	{
	            		// Same pattern as case 13, with the colony letter.
	            		if(extraCounter > 0)
	            		{
	            			extraCounter++;
	            			if(extraCounter == 4)
	            			{
	            				mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1.0F);
	            				mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_,player.m_20185_(),player.m_20186_(),player.m_20189_(),ModItems.COLONY_LETTER.get().m_7968_()));
	            			}
	            			if(extraCounter > 6)
	            			{
	            				mob.ObjectiveProgress = 4;
	            			}
	            			
	            			player = level.m_45930_(mob, -1.0D);
	            			if(player != null)
	                		{
	                			mob.f_21365_.m_24960_(player, 5.0F, 5.0F);
	                		}
	            			mob.m_21573_().m_26573_();
	            			return;
	            		}
	            		path = mob.m_21573_().m_26524_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_(), 0);
                		mob.m_21573_().m_26536_(path, (double)1.2F);
	            		if(player == null) return;
	            		if(player.m_20270_(mob) < 9.0F && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 16.0)
	            		{
	            			extraCounter = 1; 
	            			mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1.0F);
	            			mob.m_21573_().m_26573_();
	            			break;
	            		}
	            		expireCounter++;
	            		if(expireCounter > 800)
	            		{
	            			mob.ObjectiveProgress = 4;
	            		}
	            		break;
	            	}
	            	
	            	default: // walks to a nearby player; once close, moves on to the next state
	                	player = level.m_45930_(mob, 80.0D);
	                	if(player == null) return;
	                	if(player.m_20270_(mob) < 9.0F)
	                	{
	                		// Progress values with no case of their own, such as 5, 8, 10, 12 and
	                		// 14, land here and step into the case after them. Resetting both
	                		// counters lets cases 6 to 15 start from zero.
	                		mob.ObjectiveProgress++;
	                		extraCounter = 0;
	                		expireCounter = 0;
	                		// There are no braces, so only the sound depends on this distance
	                		// test; stopping navigation below always happens.
	                		if(mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) > 64)
	                		mob.m_5496_(ModSounds.MI_DIPLOMAT_FOLLOW.get(), 3.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.1F + 0.95F));
	                		mob.m_21573_().m_26573_();
	                	}
	                	else
	                	{	
	                		path = mob.m_21573_().m_6570_(player, 0);
	                		mob.m_21573_().m_26536_(path, 1.5);
	                	}
	            		break;
	            	}
	            }
	      }
	   }

}
