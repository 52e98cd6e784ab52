/*
 * Armor piece that gives a set bonus based on how many METALLIUM pieces the player wears. In
 * m_6883_, on the side where world.m_5776_() is false and only for a Player, the four equipment
 * slots are counted and the count becomes an effect level. If the player has at least two pieces,
 * health below 16 and no f_19617_ effect yet, f_19617_ is applied for 600 ticks and a sound plays.
 */
package item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemArmorMetallium extends ArmorItem {
	
	/**
	 * Tooltip translation key, set once by the constructor.
	 */
	String tool;
	
	public ItemArmorMetallium(String tip, ArmorMaterial p_i48534_1_, EquipmentSlot p_i48534_2_, Item.Properties properties) {
		super(p_i48534_1_, p_i48534_2_, properties);
		tool = tip;
	}

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
    	tooltip.add(Component.m_237115_(tool));
    	super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entityIn, int itemSlot, boolean isSelected)
	{
		if (!world.m_5776_() && entityIn instanceof Player)
		{
			Player player = (Player)entityIn;
			// Pow starts at -1 and gains one for each matching slot, so it ends between -1 (no
			// pieces) and 3 (all four).
			int Pow = -1;
			if (player.m_21033_(EquipmentSlot.FEET) && player.m_6844_(EquipmentSlot.FEET).m_41720_() == ModItems.METALLIUM_BOOTS.get())
			{
				Pow++;
			}
			if (player.m_21033_(EquipmentSlot.LEGS) && player.m_6844_(EquipmentSlot.LEGS).m_41720_() == ModItems.METALLIUM_LEGGINGS.get())
			{
				Pow++;
			}
			if (player.m_21033_(EquipmentSlot.CHEST) && player.m_6844_(EquipmentSlot.CHEST).m_41720_() == ModItems.METALLIUM_CHESTPLATE.get())
			{
				Pow++;
			}
			if (player.m_21033_(EquipmentSlot.HEAD) && player.m_6844_(EquipmentSlot.HEAD).m_41720_() == ModItems.METALLIUM_HELMET.get())
			{
				Pow++;
			}
			// The count is mapped to an amplifier. Pow 3 (four pieces) gives 1, Pow 1 or 2 (two or
			// three pieces) gives 0, and Pow -1 or 0 (zero or one piece) gives -1. The -1 value
			// fails the test below.
			if(Pow > 2)
			{
				Pow = 1;
			}
			else if(Pow > 0)
			{
				Pow = 0;
			}
			else
			{
				Pow = -1;
			}
			// The m_21023_ check keeps the effect from being applied again, and the sound from
			// replaying, while it is already active.
			if(Pow > -1 && player.m_21223_() < 16 && !player.m_21023_(MobEffects.f_19617_))
			{
				player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, Pow, false, false));
				player.m_5496_(SoundEvents.f_11887_, 1.5F, 1.0F);
			}
		}
		// The parent m_6883_ runs on every call, including on the m_5776_ side and for holders
		// that are not players.
		super.m_6883_(stack, world, entityIn, itemSlot, isSelected);
	}
}
