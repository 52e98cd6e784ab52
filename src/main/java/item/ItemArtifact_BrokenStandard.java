/*
 * Item that throws out a burst of EntityLegacian. When player m_6144_() is false, m_7203_ plays
 * TUBIAN_HIT and puts this item on a 30000 cooldown. On the side where f_46443_ is false it also
 * spawns three or four EntityLegacian one unit above the player, each with fade 2400, a backward
 * velocity and m_213945_ setup. A use stat is then counted, and the stack is always returned
 * through m_19090_.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityLegacian;
import entities.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemArtifact_BrokenStandard extends Item {

	/**
	 * Tooltip translation key, set once by the constructor.
	 */
	String tool;
	String toolshift;
	
	public ItemArtifact_BrokenStandard(String tip, Item.Properties properties) {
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
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player playerIn, InteractionHand handIn)
	{
		ItemStack itemstack = playerIn.m_21120_(handIn);
		if (!playerIn.m_6144_())
		{
			level.m_6263_((Player) null, playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_(), ModSounds.TUBIAN_HIT.get(), SoundSource.NEUTRAL, 2.0F, 0.8F);
			// The cooldown is set on both sides before the f_46443_ check. When m_6144_() is true,
			// no sound plays and no cooldown is set.
			playerIn.m_36335_().m_41524_(this, 30000);
			
			if (!level.f_46443_)
			{
            	// m_188503_(2) gives 0 or 1, so count is 3 or 4.
            	int count = 3 + level.f_46441_.m_188503_(2);
                
                for (int i = 0; i < count; ++i)
                {
                	EntityLegacian legacian = (EntityLegacian) ((EntityType) ModEntities.LEGACIAN.get()).m_20615_(level);
					legacian.m_20219_(playerIn.m_20182_().m_82520_(0, 1, 0));
					level.m_7967_(legacian);
					// fade is assigned after m_7967_ has added the entity to the level.
					legacian.fade = 2400;
					// Each axis of the normalized look vector gets its own factor 0.3 + 0.4 *
					// m_188501_(), negated. With a draw of 0.5 the factor is -0.5, so a unit x
					// component of 1 becomes an x velocity of -0.5.
					final Vec3 move = playerIn.m_20252_(1F).m_82541_().m_82542_(-(0.3+level.f_46441_.m_188501_()*0.4), -(0.3+level.f_46441_.m_188501_()*0.4), -(0.3+level.f_46441_.m_188501_()*0.4));
					legacian.m_20256_(move);
					legacian.m_213945_(level.m_213780_(), level.m_6436_(playerIn.m_20183_()));
                }
            }
			// The stat is counted on both sides whenever the m_6144_() check passes.
			playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
		}
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
