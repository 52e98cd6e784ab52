/*
 * Lets an item start ActivatePhaseThree on a Last Altar whose getTech() is not 1, and plays
 * MUSIC_THREAT from the player at volume 4. The method has no f_46443_ check, so it runs wherever
 * it is called.
 */
package item;

import block.ModBlocks;
import block.TileEntityLastAltar;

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

public class ItemMemoryOfMi extends Item {
	public ItemMemoryOfMi(Properties properties) {
		super(properties);
	}

	@Override
	 public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		// Picks one of two translation keys by Screen.m_96638_(), then adds the parent's lines.
		if(Screen.m_96638_()){
			tooltip.add(Component.m_237115_("tooltip.mimedex.qmemory_of_the_alliance"));
		} else {
			tooltip.add(Component.m_237115_("tooltip.mimedex.memory_of_the_alliance"));
		}
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	 }
	
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		BlockPos blockpos = context.m_8083_();
		BlockState blockstate = world.m_8055_(blockpos);
		Player player = context.m_43723_();
		if (blockstate.m_60713_(ModBlocks.LAST_ALTAR.get())) {
			// The m_41524_ call with 20 happens before the altar lookup, so it applies even when
			// the lookup gives null and the method returns PASS.
			player.m_36335_().m_41524_(this, 20);
			TileEntityLastAltar altar = (TileEntityLastAltar) world.m_7702_(blockpos);
			if(altar == null) {
				return InteractionResult.PASS;
			}
			// Both branches return SUCCESS on the altar; only a getTech() other than 1 triggers
			// the phase and the sound.
			if(altar.getTech() != 1) {
				altar.ActivatePhaseThree();
				world.m_6269_((Player) null, player, ModSounds.MUSIC_THREAT.get(), SoundSource.BLOCKS, 4.0F, 1.0F);
				return InteractionResult.SUCCESS;
			} else {
				return InteractionResult.SUCCESS;
			}
		}
		return InteractionResult.PASS;
	}

}
