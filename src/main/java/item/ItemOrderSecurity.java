/*
 * Manages security points, which are positions kept in a core's SecurityPoints list and assigned
 * to colony creatures. Sneak-using the item on a block saves that block as the target. Using it on
 * an owned colony creature at progress 0 gives the creature that target and progress 6. A plain
 * use on a core block toggles the saved point in the center's list: it removes the point if
 * present and adds it otherwise.
 */
package item;

import block.ModBlocks;
import block.TileEntityCore;

import com.mimedex.ModSounds;

import entities.EntityLoon;
import entities.EntityMi;
import entities.EntityPlane;
import entities.EntityTonkTurret;

import java.util.ArrayList;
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

public class ItemOrderSecurity extends Item
{
    String tool;

    public ItemOrderSecurity(String tip, Item.Properties properties) {
        super(properties);
        this.tool=tip;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.m_237115_(this.tool));
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand)
    {
        if(entity.f_19853_.f_46443_)
        return InteractionResult.PASS;

        if(entity instanceof EntityMi)
        {
            EntityMi target = ((EntityMi)entity);
            BlockPos trt=null;

            if(stack.m_41784_().m_128451_("TargetY") == 0)
            return InteractionResult.PASS;

            trt= new BlockPos(stack.m_41784_().m_128451_("TargetX"), stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));

            // Same eligibility as the bridge order; only the progress value 6 differs, and no Dir
            // is copied.
            if(target.getOwner()==playerIn && !(entity instanceof EntityTonkTurret) && !(entity instanceof EntityLoon) && !(entity instanceof EntityPlane) && target.Objective=="Colony" && target.ObjectiveProgress==0)
            {
                target.ObjectiveProgress=6;
                target.ObjectiveTarget2=trt;
                target.CheckObjective=null;
                target.CheckObjective2=null;
                target.sayYes();
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos blockpos = context.m_8083_();

        if (context.m_43723_().m_6144_())
        {
            if (world.f_46443_)
            {
                return InteractionResult.SUCCESS;
            }
                ItemStack stack = context.m_43722_();
                stack.m_41784_().m_128405_("TargetX", blockpos.m_123341_());
                stack.m_41784_().m_128405_("TargetY", (blockpos.m_123342_()));
                stack.m_41784_().m_128405_("TargetZ", blockpos.m_123343_());

                    world.m_6269_((Player)null, context.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            return InteractionResult.SUCCESS;
        }

        else
        {
            if(world.m_8055_(blockpos).m_60713_(ModBlocks.MI_CORE.get()))
            {
                TileEntityCore cor= (TileEntityCore)world.m_7702_(blockpos);
                if(cor!=null)
                {
                    TileEntityCore cor2 = cor.getCenter();
                    BlockPos saved = null;

                    ItemStack stack = context.m_43722_();
                    // Without a saved point, clicking a core does nothing.
                    if(stack.m_41784_().m_128451_("TargetY") == 0)
                    return InteractionResult.PASS;

                    saved= new BlockPos(stack.m_41784_().m_128451_("TargetX"), stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));

                    if(cor2!=null && cor2.isTubian())
                    {
                        // Iterates over a copy so the matching entry can be removed from
                        // SecurityPoints without disturbing the loop.
                        for (BlockPos pos : new ArrayList<BlockPos>(cor2.SecurityPoints))
                        {
                            // Points are compared coordinate by coordinate. The first match is
                            // removed and the method returns, so each click toggles one entry.
                            // Example: with the list [(1,60,2)] and a saved (1,60,2), the list
                            // becomes empty, and clicking again adds the point back.
                            if(pos.m_123341_() == saved.m_123341_() && pos.m_123342_() == saved.m_123342_() && pos.m_123343_() == saved.m_123343_())
                            {
                                world.m_6269_((Player)null, context.m_43723_(), ModSounds.SFX_POWEROFF.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                                cor2.SecurityPoints.remove(pos);
                                return InteractionResult.SUCCESS;
                            }
                        }

                        // Reached only when no entry matched, so this method never adds the same
                        // point twice.
                        cor2.SecurityPoints.add(saved);
                        world.m_6269_((Player)null, context.m_43723_(), ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                        return InteractionResult.SUCCESS;
                    }
                }
            }
        }
        return InteractionResult.PASS;
    }
}
