/*
 * Block item that shows one of two tooltip keys. toolshift is used while Screen.m_96638_() is true
 * and toolshift is set; otherwise tool is used. The parent's tooltip lines follow.
 */
package item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ItemBlockTooltip extends BlockItem {

	String tool;
	String toolshift;
	
	public ItemBlockTooltip(String tip, String tip2, Block blockIn, Item.Properties properties) {
		super(blockIn, properties);
		tool = tip;
		toolshift = tip2;
	}

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
    	// A null toolshift falls back to tool, so passing null as tip2 gives the same tooltip in
    	// every case.
    	if (Screen.m_96638_() && toolshift != null)
        {
    		tooltip.add(Component.m_237115_(toolshift));
        }
    	else
    		tooltip.add(Component.m_237115_(tool));
    	super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
}
