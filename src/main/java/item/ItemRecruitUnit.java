/*
 * Spawns a unit from a MIPLANT block: using the item on that block calls one BlockMiPlant spawn
 * method, chosen by Kollor, with the world, the block position and the player, then removes one
 * item. Other blocks, or a level whose m_5776_ is true, give PASS. The class adds no entity-use
 * behavior of its own.
 */
package item;

import block.BlockMiPlant;
import block.ModBlocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemRecruitUnit extends Item {

	/**
	 * Picks the spawn method: 0 is spawnGoob, 1 spawnCommando, 3 spawnUltraGoob and 4
	 * spawnWarptrooper.
	 */
	int Kollor = 0;
	String tool;
	
    public ItemRecruitUnit(String tip, Properties properties,int kollor)
    {
    	super(properties);
    	this.Kollor = kollor;
    	this.tool = tip;
    }

    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip,
                               TooltipFlag flagIn)
    {
        tooltip.add(Component.m_237115_(tool));

        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
    

    public InteractionResult m_6225_(UseOnContext cc)
    {
    	Level world = cc.m_43725_();
        BlockPos blockpos = cc.m_8083_();
        BlockState blockstate = world.m_8055_(blockpos);

		if(blockstate.m_60713_(ModBlocks.MIPLANT.get())
        		&& !(cc.m_43725_()).m_5776_()) {
        	// The cast to BlockMiPlant is sound only because the MIPLANT check has already passed.
        	BlockMiPlant plant = (BlockMiPlant)blockstate.m_60734_();
        	
        	switch(Kollor) {
        	case 0: plant.spawnGoob(world,blockpos, cc.m_43723_()); break;
        	case 1: plant.spawnCommando(world,blockpos, cc.m_43723_()); break;
        	case 3: plant.spawnUltraGoob(world,blockpos, cc.m_43723_()); break;
        	case 4: plant.spawnWarptrooper(world,blockpos, cc.m_43723_()); break;
        	}
        	
        	cc.m_43722_().m_41774_(1);
        	// SUCCESS follows the spawn call and the removal of one item.
        	return InteractionResult.SUCCESS;
        }
		return InteractionResult.PASS;
        
        
        
    }
}
