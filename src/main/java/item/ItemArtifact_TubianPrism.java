/*
 * Item that weakens monsters around the player. When m_6144_() is false, m_7203_ sets a 24000
 * cooldown and plays a sound. On the side where f_46443_ is false, it gives each entity from
 * nearbyEvil f_19613_ at amplifier 0 and f_19597_ at amplifier 1, both for 1000 ticks. nearbyEvil
 * collects Monster instances in a cube around the player's block and removes tame EntityMi from
 * that list. A use stat is counted, and the stack is returned through m_19090_.
 */
package item;

import entities.EntityMi;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ItemArtifact_TubianPrism extends Item{
	
	/**
	 * Tooltip translation key, set once by the constructor.
	 */
	String tool;
	String toolshift;
	
	public ItemArtifact_TubianPrism(String tip, Item.Properties properties) {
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
			// The cooldown and the sound come before the f_46443_ check, so both sides run them.
			playerIn.m_36335_().m_41524_(this, 24000);
			level.m_6263_((Player) null, playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_(), SoundEvents.f_11736_, SoundSource.NEUTRAL, 2.0F, 0.8F);
            
            if (!level.f_46443_)
            {
            	List<LivingEntity> list = nearbyEvil(level, playerIn.m_20183_());
                for (final LivingEntity monster : list)
                {
                	monster.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1000, 0, false, true));
                	monster.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1000, 1, false, true));
                }
            }
            playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
			
		}
		return InteractionResultHolder.m_19090_(itemstack);
	}
	
    private List<LivingEntity> nearbyEvil(Level level, BlockPos pos)
    {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        // The box is the player's one-block cell grown by 64 on each axis. For block (10, 70, -5),
        // x runs from -54 to 75, y from 6 to 135 and z from -69 to 60.
        final AABB axisalignedbb = new AABB(x, y, z, x + 1, y + 1, z + 1).m_82377_(64.0D, 64.0D, 64.0D);
        // A separate ArrayList holds the query results so that entries can be removed from it.
        final List<LivingEntity> list = new ArrayList<>();
        for (final Monster entitymob : level.m_45976_(Monster.class, axisalignedbb))
        {
            list.add(entitymob);
        }
        // Tame EntityMi are removed by equality. This has an effect only when the same object was
        // added by the Monster query; EntityMi that are not tame stay in the list.
        for (final EntityMi virus : level.m_45976_(EntityMi.class, axisalignedbb))
        {
            if (virus.isTame())
            {
                list.remove(virus);
            }
        }
        return list;
    }
	
}
