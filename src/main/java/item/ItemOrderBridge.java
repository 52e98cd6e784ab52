/*
 * Points one owned colony creature at a block, and toggles a core's tunnel flag. Sneak-using the
 * item on a block stores that block's coordinates and a facing value in the stack's tag. Using it
 * on an owned EntityMi that is in the Colony objective at progress 0 then copies that stored
 * target onto the creature and moves its progress to 9. Using it without sneaking on a core block
 * flips TubianTunnels on the core's center; switching the flag off resets ObjectiveTarget2 for
 * nearby owned creatures at progress 4 or 9. A creature order only works after a target has been
 * saved.
 */
package item;

import block.ModBlocks;
import block.TileEntityCore;

import com.mimedex.ModSounds;

import entities.EntityLoon;
import entities.EntityMi;
import entities.EntityPlane;
import entities.EntityTonkTurret;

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

public class ItemOrderBridge extends Item
{
    /**
     * Translation key added as the tooltip line; set once by the constructor.
     */
    String tool;

    public ItemOrderBridge(String tip, Item.Properties properties) {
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
        // State changes only on the server side; the client returns PASS.
        if(entity.f_19853_.f_46443_)
        return InteractionResult.PASS;

        if(entity instanceof EntityMi)
        {
            EntityMi target = ((EntityMi)entity);
            BlockPos trt=null;

            // A TargetY of 0 is the unset marker, because a stack that never saved a point reads 0
            // for the missing key. The order is refused until a block has been saved, and a block
            // saved at height 0 also counts as unset.
            if(stack.m_41784_().m_128451_("TargetY") == 0)
            return InteractionResult.PASS;

            trt= new BlockPos(stack.m_41784_().m_128451_("TargetX"), stack.m_41784_().m_128451_("TargetY"), stack.m_41784_().m_128451_("TargetZ"));

            // Turrets, balloons and planes are excluded. Only an owned creature in the Colony
            // objective that has not started (progress 0) takes the order.
            if(target.getOwner()==playerIn && !(entity instanceof EntityTonkTurret) && !(entity instanceof EntityLoon) && !(entity instanceof EntityPlane) && target.Objective=="Colony" && target.ObjectiveProgress==0)
            {
                target.ObjectiveProgress=9;
                target.ObjectiveTarget2=trt;
                target.CheckObjective=null;
                target.CheckObjective2=null;
                // Dir is written as a float by m_6225_ and read back here as an int.
                target.ObjectiveDirection=stack.m_41784_().m_128451_("Dir");
                target.sayYes();
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos blockpos = context.m_8083_();

        // Sneaking stores the clicked block as the target. The client reports SUCCESS without
        // writing, so the tag is changed once, on the server.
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
            stack.m_41784_().m_128350_("Dir", getFourRots(context));
            world.m_6269_((Player)null, context.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            return InteractionResult.SUCCESS;
        }

        else
        {
            // Without sneaking the item acts only on a core block; any other block falls through
            // to PASS.
            if(world.m_8055_(blockpos).m_60713_(ModBlocks.MI_CORE.get()))
            {
                TileEntityCore cor= (TileEntityCore) world.m_7702_(blockpos);
                if(cor!=null)
                {
                    // The toggle is applied to the core's center, so clicking any block of the
                    // same structure flips one shared flag.
                    TileEntityCore cor2 = cor.getCenter();
                    if(cor2!=null && cor2.isTubian())
                    {
                        cor2.TubianTunnels=!cor2.TubianTunnels;
                        if(cor2.TubianTunnels)
                        {
                            world.m_6269_((Player)null, context.m_43723_(), ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1.0F, 1.0F);

                        }
                        else
                        {
                            world.m_6269_((Player)null, context.m_43723_(), ModSounds.SFX_POWEROFF.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                            // Turning tunnels off points each matching creature's second target
                            // back at its main ObjectiveTarget.
                            for(EntityMi mi:this.findTargets(context.m_43723_()))
                            {
                                mi.ObjectiveTarget2=mi.ObjectiveTarget;
                            }
                        }
                        return InteractionResult.SUCCESS;
                    }
                }
            }
        }
        return InteractionResult.PASS;
    }

	private float getFourRots(UseOnContext context)
	{
		float rot=context.m_7074_();
		rot=Math.round((rot/90F))*90;
		// the rounded value is not used; the raw rotation plus one is returned
        return context.m_7074_()+1;
	}

    private List<EntityMi> findTargets(LivingEntity cast)
    {
        // Searches a box grown by 128 blocks horizontally and 64 vertically around the player. It
        // matches owned creatures in the Colony objective at progress 4 or 9; 9 is the value
        // m_6880_ sets.
        return cast.f_19853_.m_6443_(EntityMi.class, cast.m_20191_().m_82377_(128.0, 64.0, 128.0), mi -> {return mi.getOwner() == cast && mi.Objective=="Colony" && (mi.ObjectiveProgress==4 || mi.ObjectiveProgress==9);});
    }
}
