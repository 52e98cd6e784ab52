/*
 * Holds a tooltip string and three public values set once by the constructor: a Summon string and
 * the integers Str and Size. Its only behaviour here is adding the tooltip line ahead of the
 * superclass lines.
 */
package item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemSummoner extends Item {
	String tool;
	public int Str;
	public int Size;
	public String Summon;
	
	public ItemSummoner(String tip, String tip2, int sto, int sto2, Properties properties) {
		super(properties);
		this.tool = tip;
		this.Summon = tip2;
		this.Str = sto;
		this.Size = sto2;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.m_237115_(this.tool));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}
}
