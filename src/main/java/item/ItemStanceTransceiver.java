/*
 * Right-clicking on the server clears the attack target of every mi the player owns within 128
 * blocks of the player's bounding box on each axis. The transceiver sound plays only when at least
 * one such mi was found. The stance value is set once at construction.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemStanceTransceiver extends Item {
	String tool;
	int stance;

	public ItemStanceTransceiver(String tip, int stan, Properties properties) {
		super(properties);
		this.tool = tip;
		this.stance = stan;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.m_237115_(this.tool));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
    	Level world = level;
    	ItemStack stack = player.m_21120_(hand);
        if (!world.f_46443_)
        {
        	// Set once any owned mi is in range. It only decides whether the sound plays, since
        	// both exits return the same result holder.
        	boolean success = false;
        	List<EntityMi> list = findTargets(player);
        	
        	// Clear the attack target of every owned mi in range
        	for(EntityMi mi : list) {
        		mi.m_6710_(null);
				success = true;
        	}
        	
        	if(success) {
				player.f_19853_.m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
				return InteractionResultHolder.m_19090_(stack);
        	}
        }
		return InteractionResultHolder.m_19090_(stack);
	}

	private List<EntityMi> findTargets(LivingEntity cast) {
		// The box grows the player's bounds by 128 on every axis. Ownership is compared by
		// reference against the player.
		return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(128D, 128D, 128D),
				mi -> mi.getOwner() == cast);
	}
}
