/*
 * Sends every owned EntityMi near the player to surround a saved point. Sneak-using the item on a
 * block stores the point in the stack. A plain use (m_7203_) then asks each owned creature within
 * 32 blocks horizontally and 16 vertically to take the Surround tactic at that point. A
 * transceiver sound plays if at least one creature accepts. Leaders that were following are also
 * given a Guard objective at the same point.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemOrderRetreat extends Item {
    String tool;

    public ItemOrderRetreat(String tip, Item.Properties properties) {
        super(properties);
        this.tool = tip;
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

        // Only the server acts, and a sneaking use here is a no-op.
        if (!world.f_46443_) {
            if (player.m_6144_()) {

            } else {
                // Nothing happens until a point has been saved; a TargetY of 0 counts as unsaved.
                if (stack.m_41784_().m_128451_("TargetY") != 0) {
                    boolean success = false;
                    List<EntityMi> list = findTargets(player);
                    BlockPos location = new BlockPos(stack.m_41784_().m_128451_("TargetX"),
                            stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));

                    for (EntityMi mi : list) {
                        // setFriendlyTactic reports whether the creature took the tactic. Only
                        // creatures that did count toward success and get the leader handling.
                        if (mi.setFriendlyTactic("Surround", 600, location, 600)) {
                            if (mi.isFriendlyLeader && mi.Objective == "Follow") {
                                mi.Objective = "Guard";
                                mi.ObjectiveTarget = location;
                            }
                            success = true;
                        }
                    }

                    if (success) {
                        player.f_19853_.m_6269_((Player) null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                        // Both outcomes return the same result; success only adds the sound.
                        return InteractionResultHolder.m_19090_(stack);
                    }
                }
            }
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    private List<EntityMi> findTargets(LivingEntity cast) {
        return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(32.0, 16.0, 32.0), mi -> {
            // Any owned creature qualifies, whatever its objective.
            return mi.getOwner() == cast;
        });
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos blockpos = context.m_8083_();
        if (context.m_43723_().m_6144_()) {
            if (world.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            ItemStack stack = context.m_43722_();
            stack.m_41784_().m_128405_("TargetX", blockpos.m_123341_());
            stack.m_41784_().m_128405_("TargetY", (blockpos.m_123342_()));
            stack.m_41784_().m_128405_("TargetZ", blockpos.m_123343_());
            world.m_6269_((Player) null, context.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1.0F,
                    1.0F);
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

}
