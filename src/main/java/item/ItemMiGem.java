/*
 * Turns a gem used on a Mitopium altar into an ANCIENT_MITOPIUM item. It calls m_41774_(1) on the
 * held stack, drops the new item above the altar, plays SFX_POWERON and replaces the altar with a
 * Mistrum pillar, so the same altar cannot be used again.
 */
package item;

import block.ModBlocks;

import com.mimedex.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemMiGem extends Item {
	public ItemMiGem(Properties properties) {
		super(properties);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		// Adds one fixed translation key to the tooltip before the parent's lines.
		tooltip.add(Component.m_237115_("tooltip.mimedex.mitopium_gem"));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}
	
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		BlockPos blockpos = context.m_8083_();
		BlockState blockstate = world.m_8055_(blockpos);
		if (blockstate.m_60713_(ModBlocks.MITOPIUM_ALTAR.get())) {
			// The f_46443_ side only reports SUCCESS; the stack change, drop, sound and block swap
			// happen on the other side.
			if (world.f_46443_) {
				return InteractionResult.SUCCESS;
			}
			BlockPos pos = blockpos;
			context.m_43722_().m_41774_(1);
			ItemStack stack = ModItems.ANCIENT_MITOPIUM.get().m_7968_();
			// The item appears centred over the block and one block up. Example: altar at (10, 64,
			// -3) gives (10.5, 65, -2.5).
			Entity itemEntity = new ItemEntity(world, (double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + 1, (double) pos.m_123343_() + 0.5D, stack);
			world.m_7967_(itemEntity);
		    // Unlike the drop, the sound uses the block's integer corner coordinates and a null
		    // player.
		    context.m_43725_().m_6263_((Player)null, blockpos.m_123341_(), blockpos.m_123342_(), blockpos.m_123343_(), ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
		    // The altar is replaced with the pillar's m_49966_() state using flag 3, so a second
		    // gem on this spot returns PASS.
		    world.m_7731_(pos, ModBlocks.MISTRUM_PILLAR.get().m_49966_(), 3);
			return InteractionResult.CONSUME;
		}
		return InteractionResult.PASS;
	}
}
