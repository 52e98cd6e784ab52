/*
 * Gives a special upgrade to an owned EntityMi whose class matches the category in Wep: "Aviation"
 * takes EntityBilloo or EntityPlane, "Tonks" EntityTonk, "TonkTurret" EntityTonkTurret, and
 * "Naval" EntityCorvette or EntitySubmirine. Each entity's giveSpecialUpgrade decides the outcome,
 * and only when it returns true is one item removed and a sound played. Any other case returns
 * PASS with the stack left whole, including an unknown category, a mismatched entity or a refused
 * upgrade.
 */
package item;

import entities.EntityBilloo;
import entities.EntityCorvette;
import entities.EntityMi;
import entities.EntityPlane;
import entities.EntitySubmirine;
import entities.EntityTonk;
import entities.EntityTonkTurret;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemRecruitSpecialUpgrade extends Item {

	/**
	 * Category matched against the switch labels in m_6880_; a string switch compares with equals,
	 * so case matters, and a null value throws NullPointerException at the switch.
	 */
	String Wep;
	String tool;
	
    public ItemRecruitSpecialUpgrade(String tip, String wep, Properties properties)
    {
    	super(properties);
    	this.Wep = wep;
    	this.tool = tip;
    }

    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip,
                               TooltipFlag flagIn)
    {
        tooltip.add(Component.m_237115_(tool));

        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
    
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
    	
    	if (entity.f_19853_.f_46443_) {
            return InteractionResult.PASS;
    	}else if(entity instanceof EntityMi
    			&& ((EntityMi)entity).getOwner() == playerIn) {
    		
    		switch(Wep) {
    		case "Aviation":
    			if(entity instanceof EntityBilloo) {
	    			if(((EntityBilloo)entity).giveSpecialUpgrade()) {
	            		// One item is removed, then a sound plays with pitch 0.95 plus 0.1 times
	            		// m_188501_(), for example 1.0 when that value is 0.5.
	            		stack.m_41774_(1);
	                	((EntityBilloo)entity).m_5496_(SoundEvents.f_11671_, 1f, 0.95f + playerIn.m_217043_().m_188501_() * 0.1f);
	            		return InteractionResult.SUCCESS;
	        		}
    			}else if(entity instanceof EntityPlane) {
    				// EntityPlane is tried only after the EntityBilloo test fails, so an entity
    				// that is both goes through the EntityBilloo branch.
    				if(((EntityPlane)entity).giveSpecialUpgrade()) {
	            		stack.m_41774_(1);
	                	((EntityPlane)entity).m_5496_(SoundEvents.f_11671_, 1f, 0.95f + playerIn.m_217043_().m_188501_() * 0.1f);
	            		return InteractionResult.SUCCESS;
	        		}
    			}
    		// Each break, reached when no upgrade was given, leads to the shared PASS at the end.
    		break;
    		case "Tonks":
    			if(entity instanceof EntityTonk) {
    				if(((EntityTonk)entity).giveSpecialUpgrade()) {
	            		stack.m_41774_(1);
	                	((EntityTonk)entity).m_5496_(SoundEvents.f_11671_, 1f, 0.95f + playerIn.m_217043_().m_188501_() * 0.1f);
	            		return InteractionResult.SUCCESS;
	        		}
    			}
    		break;
    		case "TonkTurret":
    			if(entity instanceof EntityTonkTurret) {
    				if(((EntityTonkTurret)entity).giveSpecialUpgrade()) {
	            		stack.m_41774_(1);
	                	((EntityTonkTurret)entity).m_5496_(SoundEvents.f_11671_, 1f, 0.95f + playerIn.m_217043_().m_188501_() * 0.1f);
	            		return InteractionResult.SUCCESS;
	        		}
    			}
    		break;
    		case "Naval":
    			// A false result from giveSpecialUpgrade here, or in the submarine branch below,
    			// keeps the item.
    			if(entity instanceof EntityCorvette) {
	    			if(((EntityCorvette)entity).giveSpecialUpgrade()) {
	            		stack.m_41774_(1);
	                	((EntityCorvette)entity).m_5496_(SoundEvents.f_11671_, 1f, 0.95f + playerIn.m_217043_().m_188501_() * 0.1f);
	            		return InteractionResult.SUCCESS;
	        		}
    			}else if(entity instanceof EntitySubmirine) {
    				if(((EntitySubmirine)entity).giveSpecialUpgrade()) {
	            		stack.m_41774_(1);
	                	((EntitySubmirine)entity).m_5496_(SoundEvents.f_11671_, 1f, 0.95f + playerIn.m_217043_().m_188501_() * 0.1f);
	            		return InteractionResult.SUCCESS;
	        		}
    			}
    		break;
    		
    		}
    	}
        return InteractionResult.PASS;
    }
    

    /**
     * Block use has no effect for this item.
     */
    public InteractionResult m_6225_(UseOnContext cc)
    {
        return InteractionResult.PASS;
        
    }
}
