/*
 * Item that sends the user's own planes to the user's position. When world.f_46443_ and
 * player.m_6144_() are both false, m_7203_ asks findTargets for matching EntityPlane instances and
 * sets each one's action to player.m_20183_(), then plays the transceiver sound. The tooltip shows
 * the key given to the constructor.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityPlane;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemAirstrikeOrder extends Item {

	/**
	 * Tooltip translation key, set once by the constructor.
	 */
	String tool;
	
	public ItemAirstrikeOrder(String tip, Item.Properties properties) {
		super(properties);
		tool = tip;
	}

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
    	tooltip.add(Component.m_237115_(tool));
    	super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
	{
		Level world = level;
		ItemStack stack = player.m_21120_(hand);
		if (!world.f_46443_ && !player.m_6144_())
		{
			List<EntityPlane> list = findTargets(player);
			// With no matching plane the sound is skipped, and m_19092_ is returned with
			// level.m_5776_() as its flag instead of the m_19090_ result used on the other paths.
			if(list.isEmpty())
                return InteractionResultHolder.m_19092_(stack, level.m_5776_());
            for (final EntityPlane plane : list)
            {
            	// Every matching plane gets the same target, so a later use replaces the target of
            	// all of them.
            	plane.action = player.m_20183_();
            }
			player.f_19853_.m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1);
			return InteractionResultHolder.m_19090_(stack);
		}
		return InteractionResultHolder.m_19090_(stack);
	}
	
    private List<EntityPlane> findTargets(LivingEntity caster)
    {
        // The search box is the caster's m_20191_() grown by 256 on each axis. The owner is
        // compared by reference, and planes with CargoGuns of zero or less are skipped.
        return caster.f_19853_.m_6443_(EntityPlane.class, caster.m_20191_().m_82377_(256.0D, 256.0D, 256.0D), plane -> plane.getOwner() == caster && plane.CargoGuns > 0);
    }
}
