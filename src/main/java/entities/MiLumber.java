package entities;

import block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.pathfinder.Path;

public class MiLumber extends Goal {

    /**
     * The entity that owns this AI
     */
    private final EntityMi tamable;
    private BlockPos mine;
    private int check = 0;
    private int refresh = 0;

    public MiLumber(EntityMi entity) {
        tamable = entity;
    }
    
    private BlockPos nearbyTree() {
    	// The cached block is reused while it still has the log tag and is not a MITREAN_LOG.
    	// Otherwise a fresh scan runs.
    	if (mine != null && tamable.m_9236_().m_8055_(mine).m_204336_(BlockTags.f_13106_) && !tamable.m_9236_().m_8055_(mine).m_60713_(ModBlocks.MITREAN_LOG.get())) {
    		return mine;
    	}
    	
    	// The scan covers 13x13 blocks around the mob, from 1 below to 4 above. It returns the
    	// first match in x, z, y order, not the nearest one.
    	for (int ix = -6; ix < 7; ix++) {
        	for (int iz = -6; iz < 7; iz++) {
        		for (int iy = -1; iy < 5; iy++) {
        			BlockPos test = tamable.m_20183_().m_7918_(ix, iy, iz);
        			if (tamable.m_9236_().m_8055_(test).m_204336_(BlockTags.f_13106_) && !tamable.m_9236_().m_8055_(test).m_60713_(ModBlocks.MITREAN_LOG.get())) {
        				mine = test;
        				return mine;
        			}
        		}
        	}
        }
    	
    	return null;
    }

    @Override
    public boolean m_8036_() {
    	//Wait for the mob to not be in combat
    	if (tamable.m_5448_() == null) {
    		check--;
    		
    		// While out of combat, the area is scanned at most once every 20 calls.
    		if (check < 1) {
        		//Search for a nearby tree, if one is available, start mining
    			check = 20;
        		return nearbyTree() != null;
        	}
    	}
        
    	return false;
    }

    @Override
    public boolean m_8045_() {
        return tamable.m_5448_() == null && nearbyTree() != null;
    }

    @Override
    public void m_8037_() {
        // The check uses a post-decrement, so the action runs when the old value is -1. That is
        // one call after the first, then every 12th call.
        if (refresh-- < 0) {
        	refresh = 10;
        	//Stop if there is no log nearby
			if (nearbyTree() == null) {
        		return;
        	}
        	
			//Cosmetically wear the log as a hat if the mob allows it
			if (tamable.shouldOverwriteHat()) {
	        	tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(tamable.m_9236_().m_8055_(mine).m_60734_()));
			}
        	
            //Take out the log
        	tamable.m_9236_().m_46961_(mine, false);
        	//Path to the broken block, then move on to the block above it
        	Path path = tamable.m_21573_().m_26524_(mine.m_123341_(), mine.m_123342_(), mine.m_123343_(), 0);
        	tamable.m_21573_().m_26536_(path, 1D);
        	
        	// Stepping up one block follows the trunk. The next lookup keeps this block only if it
        	// is still a matching log.
        	mine = mine.m_7494_();
        }
    }
}
