/*
 * Used on an entity on the server, this item teaches a technique. The target must be an EntityMi
 * owned by the player, a patrol leader, and have Technique 0. Its Technique then becomes the value
 * given at construction, a music note plays, sayYes runs and one item is consumed. Any other
 * entity, and any use on a block, returns PASS. The tooltip shows the constructor's key.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemTechnique extends Item {
    /**
     * Technique value written onto the target; the constructor replaces the default 0.
     */
    int Kollor = 0;
    String tool;

    public ItemTechnique(String to, int k, Properties properties) {

        super(properties);
        Kollor = k;
        tool = to;

    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {

        tooltip.add(Component.m_237115_(tool));

        super.m_7373_(stack, worldIn, tooltip, flagIn);

    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
        // Client-side calls pass, so the Technique change and the stack shrink only happen on the
        // server.
        if (entity.f_19853_.f_46443_) {
            return InteractionResult.PASS;
        }

        if (entity instanceof EntityMi) {
            EntityMi target = (EntityMi) entity;
            // Only a Technique of 0 is accepted, so a leader that already has a technique is left
            // alone and the item is not used up.
            if (target.getOwner() == playerIn && target.Technique == 0 && target.isPatrolLeader()) {
                target.Technique = Kollor;
                target.m_5496_(ModSounds.MUSIC_NOTE.get(), 1F, 1F);
                target.sayYes();
                // The stack shrinks by one only on this success path, after the target has been
                // updated.
                stack.m_41774_(1);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * Block use always passes, so interacting with an entity is the only way this item acts.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

}
