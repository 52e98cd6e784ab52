/*
 * Defines an item whose use on a block branches on the block type. On a MI_CORE block it asks the
 * core to convertToPlayer and, if that succeeds, drops a memory-of-civilization item. On a
 * LAST_ALTAR block it moves the altar's Tech from 1 to 2. On a TUBIAN_STARPATH block it drops a
 * starpath shard tagged with that block's coordinates. Its tooltip picks one of two translation
 * keys.
 */
package item;

import block.ModBlocks;
import block.TileEntityCore;
import block.TileEntityLastAltar;

import com.mimedex.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ItemMemory extends Item {
    public ItemMemory(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        // Screen.m_96638_() selects between the qmemory and memory keys, so exactly one line is
        // added before the superclass appends its own.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.mimedex.qmemory"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.mimedex.memory"));
        }

        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos blockpos = context.m_8083_();
        BlockState blockstate = world.m_8055_(blockpos);
        Player player = context.m_43723_();
        // The block type picks the branch; any block other than these three falls through to PASS
        // at the end.
        if (blockstate.m_60713_(ModBlocks.MI_CORE.get())) {
            // Runs with 20 before the core is inspected, so it happens even when this branch later
            // returns PASS.
            player.m_36335_().m_41524_(this, 20);
            TileEntityCore core = (TileEntityCore)world.m_7702_(blockpos);
            // A tubian core is left alone: no sound plays and nothing is taken from the stack.
            if (core.isTubian()) {
                return InteractionResult.PASS;
            } else if (!core.convertToPlayer(player)) {
                world.m_6269_((Player)null, player, ModSounds.SFX_POWEROFF.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.PASS;
            } else {
                world.m_6269_((Player)null, player, SoundEvents.f_12496_, SoundSource.BLOCKS, 1.0F, 1.0F);
                context.m_43722_().m_41774_(1);
                ItemStack memory = ModItems.MEMORY_OF_CIVILIZATION.get().m_7968_();
                BlockPos pos = player.m_20183_();
                // The drop is placed at the player's position, not the core's. For example, a
                // player at (10, 64, -3) gets it at (10.5, 65.0, -2.5).
                Entity entity = new ItemEntity(world, (double)pos.m_123341_() + 0.5, (double)pos.m_123342_() + 1.0, (double)pos.m_123343_() + 0.5, memory);
                world.m_7967_(entity);
                return InteractionResult.SUCCESS;
            }
        } else if (blockstate.m_60713_(ModBlocks.LAST_ALTAR.get())) {
            player.m_36335_().m_41524_(this, 20);
            TileEntityLastAltar altar = (TileEntityLastAltar)world.m_7702_(blockpos);
            if (altar == null) {
                return InteractionResult.PASS;
            } else {
                // Only a Tech of 1 moves to 2 and takes from the stack. Any other value still
                // returns SUCCESS with no change, so repeated use does nothing further.
                if (altar.getTech() == 1) {
                    altar.Tech = 2;
                    // Volume is 4.0F here, against 1.0F in the other branches.
                    world.m_6269_((Player)null, player, ModSounds.SFX_POWEROFF.get(), SoundSource.BLOCKS, 4.0F, 1.0F);
                    context.m_43722_().m_41774_(1);
                    return InteractionResult.SUCCESS;
                }

                return InteractionResult.SUCCESS;
            }
        } else if (blockstate.m_60713_(ModBlocks.TUBIAN_STARPATH.get())) {
            // When world.f_46443_ is set, nothing is taken or spawned; the work below runs only
            // when it is false.
            if (world.f_46443_) {
                return InteractionResult.SUCCESS;
            } else {
                BlockPos pos = blockpos;
                context.m_43722_().m_41774_(1);
                // The shard remembers the starpath it was made at
                ItemStack shard = ModItems.STARPATH_SHARD.get().m_7968_();
                // The tags store the starpath block's own coordinates, the same pos the shard is
                // dropped above.
                shard.m_41784_().m_128405_("TargetX", pos.m_123341_());
                shard.m_41784_().m_128405_("TargetY", pos.m_123342_());
                shard.m_41784_().m_128405_("TargetZ", pos.m_123343_());
                Entity entity = new ItemEntity(world, (double)pos.m_123341_() + 0.5, (double)pos.m_123342_() + 1.0, (double)pos.m_123343_() + 0.5, shard);
                world.m_7967_(entity);
                context.m_43725_().m_6263_((Player)null, blockpos.m_123341_(), blockpos.m_123342_(), blockpos.m_123343_(), ModSounds.SFX_POWEROFF.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                // Returns CONSUME, unlike the SUCCESS returned by the other branches that act.
                return InteractionResult.CONSUME;
            }
        } else {
            return InteractionResult.PASS;
        }
    }
}
