/*
 * Lets a player pick a destination by using the item on a block while m_6144_ is true for them,
 * which writes that block's X, Y and Z into the stack's TargetX, TargetY and TargetZ entries.
 * Using the item on an untamed EntityMi whose Tactic is "DefiniteSurrender" then sets that
 * entity's Objective to "Point" and its ObjectiveTarget to the stored target, or to the player's
 * own position when none is stored. Neither path removes anything from the stack.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemPrisonerLetter extends Item {

	/**
	 * Key passed to Component.m_237115_ for the single line m_7373_ adds before the inherited
	 * tooltip lines.
	 */
	String tool;
	
    public ItemPrisonerLetter(String tip, Properties properties)
    {
    	super(properties);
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
    			&& !((EntityMi)entity).isTame()
    			&& ((EntityMi)entity).Tactic == "DefiniteSurrender") {
			
			// The destination starts as the player's own position and is replaced only when the
			// stack holds a target.
			BlockPos trt = playerIn.m_20183_();
	    	// A stored TargetY of 0 counts as no target, so a block picked at Y 0 still sends the
	    	// entity to the player's position.
	    	if(stack.m_41784_().m_128451_("TargetY") != 0) {
	    		trt = new BlockPos(stack.m_41784_().m_128451_("TargetX"),stack.m_41784_().m_128451_("TargetY"),stack.m_41784_().m_128451_("TargetZ"));
	    	}
			// Only X and Z are compared, so an entity already heading to the same column gets PASS
			// and keeps its old target even when Y differs.
			if(((EntityMi)entity).Objective == "Point"
	    			&& ((EntityMi)entity).ObjectiveTarget.m_123341_() == trt.m_123341_()
	    			&& ((EntityMi)entity).ObjectiveTarget.m_123343_() == trt.m_123343_()) {
				// already sent to this point
			}else {
				((EntityMi)entity).Objective = "Point";
				((EntityMi)entity).ObjectiveTarget = trt;
				// SUCCESS only when the objective really changed; every other case ends in the
				// PASS below.
				return InteractionResult.SUCCESS;
			}
    	}
    	return InteractionResult.PASS;
	}

    public InteractionResult m_6225_(UseOnContext cc)
    {
    	Level world = cc.m_43725_();
        BlockPos blockpos = cc.m_8083_();
    	// Without m_6144_ the block use returns PASS and stores nothing.
    	if(cc.m_43723_().m_6144_()) {
    		// With f_46443_ set, SUCCESS returns before anything is written, so the coordinates
    		// are stored only in the other branch.
    		if (world.f_46443_) {
                return InteractionResult.SUCCESS;
        	}
	    	
        	
        	ItemStack stack = cc.m_43722_();
        	
    		stack.m_41784_().m_128405_("TargetX",blockpos.m_123341_());
    		stack.m_41784_().m_128405_("TargetY",blockpos.m_123342_());
    		stack.m_41784_().m_128405_("TargetZ",blockpos.m_123343_());
    		
    		// The confirm sound plays only after all three coordinates are written.
    		world.m_6269_((Player)null, cc.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        	
	    	
	    	return InteractionResult.SUCCESS;
    	}
        return InteractionResult.PASS;
    }
}
