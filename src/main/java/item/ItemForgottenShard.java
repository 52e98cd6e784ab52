/*
 * Shard item that, when used on a MI_CORE block, adds 35 Resources to that core's center
 * TileEntityCore and uses up one shard. The tooltip switches keys on Screen.m_96638_(). If the
 * core has no center, the use passes and the shard is kept.
 */
package item;

import block.ModBlocks;
import block.TileEntityCore;

import com.mimedex.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemForgottenShard extends Item {


    public ItemForgottenShard(Properties props) {
        super(props);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        
    	if (Screen.m_96638_()) {
        	tooltip.add(Component.m_237115_("tooltip.mimedex.qforgotten_shard"));
        } else {
        	tooltip.add(Component.m_237115_("tooltip.mimedex.forgotten_shard"));
        }
     
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
    
    public InteractionResult m_6225_(UseOnContext cc) {
        Level world = cc.m_43725_();
        BlockPos blockpos = cc.m_8083_();
        BlockState blockstate = world.m_8055_(blockpos);
        
        // Any block other than MI_CORE passes straight through.
        if (blockstate.m_60713_(ModBlocks.MI_CORE.get()))
        {
        	
            // When f_46443_ is true it only reports SUCCESS; the Resources change happens on the
            // other side.
            if (world.f_46443_)
            {
                return InteractionResult.SUCCESS;
            }
            else
            	{
            		BlockPos po = blockpos;
            		TileEntityCore cor1 = (TileEntityCore) world.m_7702_(po);
            		// Resources always go to the center that getCenter() returns, not to the
            		// clicked block's own entity.
            		TileEntityCore cor2 = cor1.getCenter();
            		if (cor2 != null) {
            		// For example, a center holding 10 Resources ends up with 45.
            		cor2.Resources = cor2.Resources + 35;
            		
            		world.m_6269_((Player)null, cc.m_43723_(), ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                    cc.m_43722_().m_41774_(1);//Shrink the item by 1
                    // CONSUME follows the shrink, so exactly one shard is spent for each
                    // successful transfer.
                    return InteractionResult.CONSUME;
                    }
                
            }
        }
        return InteractionResult.PASS;
    }
}
