/*
 * Issues the order named by the Wep string given at construction: Follow, Patrol, or any other
 * objective name. Sneak-using the item on a block saves target coordinates in the stack tag; for
 * Patrol, successive sneak-uses alternate between a first and a second target. Using it on an
 * owned EntityMi then sets that creature's Objective to Wep and its ObjectiveTarget from the saved
 * points; for Patrol it also sets ObjectiveTarget2. Where nothing is saved, the player's own
 * position is used instead. An order that already matches the creature's current one returns PASS,
 * so the creature does not answer twice.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemOrderMi extends Item {
    /**
     * Objective name this item issues; it also selects the branch in both use handlers.
     */
    String Wep;
    String tool;

    public ItemOrderMi(String tip, String wep, Item.Properties properties) {
        super(properties);
        Wep = wep;
        this.tool = tip;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.m_237115_(this.tool));
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity,
            InteractionHand hand) {
        if (entity.f_19853_.f_46443_)
            return InteractionResult.PASS;

        if (entity instanceof EntityMi) {
            EntityMi target = ((EntityMi) entity);
            if (target.getOwner() == playerIn) {
                // The player's current block position is the default target whenever no saved
                // target exists.
                BlockPos trt = playerIn.m_20183_();

                switch (Wep) {
                    // Follow ignores stored targets and records only where the player stood when
                    // the order was given.
                    case "Follow":
                        if (target.Objective == "Follow")
                            return InteractionResult.PASS;
                        target.Objective = "Follow";
                        target.ObjectiveTarget = trt;
                        target.sayYes();
                        break;
                    case "Patrol":
                        if (stack.m_41784_().m_128451_("TargetY") != 0)
                            trt = new BlockPos(stack.m_41784_().m_128451_("TargetX"),
                                    stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));
                        BlockPos trt2 = playerIn.m_20183_();

                        if (stack.m_41784_().m_128451_("TargetY2") != 0)
                            trt2 = new BlockPos(stack.m_41784_().m_128451_("TargetX2"),
                                    stack.m_41784_().m_128451_("TargetY2"), stack.m_41784_().m_128451_("TargetZ2"));
                        // Only X and Z are compared, so an identical order with a different saved
                        // height still counts as a repeat. Example: a saved (10, 64, 5) against a
                        // current target of (10, 70, 5) gives PASS.
                        if (target.ObjectiveTarget != null && target.Objective == Wep
                                && target.ObjectiveTarget.m_123341_() == trt.m_123341_()
                                && target.ObjectiveTarget.m_123343_() == trt.m_123343_()
                                && target.ObjectiveTarget2.m_123341_() == trt2.m_123341_()
                                && target.ObjectiveTarget2.m_123343_() == trt2.m_123343_())
                            return InteractionResult.PASS;

                        target.Objective = Wep;
                        target.ObjectiveTarget = trt;
                        target.ObjectiveTarget2 = trt2;
                        target.sayYes();
                        break;
                    default:
                        // Same unset rule as Patrol: a TargetY of 0 means no saved point, which
                        // leaves the player's position as the target.
                        if (stack.m_41784_().m_128451_("TargetY") != 0)
                            trt = new BlockPos(stack.m_41784_().m_128451_("TargetX"),
                                    stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));

                        if (target.ObjectiveTarget != null && target.Objective == Wep
                                && target.ObjectiveTarget.m_123341_() == trt.m_123341_()
                                && target.ObjectiveTarget.m_123343_() == trt.m_123343_())
                            return InteractionResult.PASS;

                        target.Objective = Wep;
                        target.ObjectiveTarget = trt;
                        target.sayYes();
                        break;
                }
                // Reached after any branch that issued the order; repeated orders have already
                // returned PASS above.
                return InteractionResult.SUCCESS;
            } // owner
        }
        return InteractionResult.PASS;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos blockpos = context.m_8083_();

        if (context.m_43723_().m_6144_()) {
            if (world.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            ItemStack stack = context.m_43722_();

            // Follow and the empty name store nothing on sneak-use.
            switch (Wep) {
                case "Follow":
                    return InteractionResult.PASS;
                case "":
                    return InteractionResult.PASS;
                case "Patrol":
                    // The Targeting flag records which point the next sneak-use writes. The first
                    // click stores TargetX/Y/Z and sets the flag; the second stores the keys
                    // ending in 2 and clears it. Clicks therefore alternate A, B, A, B.
                    if (stack.m_41784_().m_128471_("Targeting")) {
                        stack.m_41784_().m_128379_("Targeting", false);
                        stack.m_41784_().m_128405_("TargetX2", blockpos.m_123341_());
                        stack.m_41784_().m_128405_("TargetY2", (blockpos.m_123342_()));
                        stack.m_41784_().m_128405_("TargetZ2", blockpos.m_123343_());
                    } else {
                        stack.m_41784_().m_128379_("Targeting", true);
                        stack.m_41784_().m_128405_("TargetX", blockpos.m_123341_());
                        stack.m_41784_().m_128405_("TargetY", (blockpos.m_123342_()));
                        stack.m_41784_().m_128405_("TargetZ", blockpos.m_123343_());
                    }
                    world.m_6269_((Player) null, context.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS,
                            1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
                default:
                    // Any other order keeps a single point, overwritten by every sneak-use.
                    stack.m_41784_().m_128405_("TargetX", blockpos.m_123341_());
                    stack.m_41784_().m_128405_("TargetY", (blockpos.m_123342_()));
                    stack.m_41784_().m_128405_("TargetZ", blockpos.m_123343_());
                    world.m_6269_((Player) null, context.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS,
                            1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
            }
        }

        // Using the item on a block without sneaking does nothing.
        return InteractionResult.PASS;
    }

}
