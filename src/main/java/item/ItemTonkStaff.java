/*
 * This staff has two uses. Sneak-using it on an owned EntityMi that is not an object and does not
 * already carry "Tonkmi" sets that weapon, calls equipSelf, plays a sound and consumes one staff.
 * Using it without sneaking on the server puts the staff on a 10-tick cooldown. If the player
 * rides an EntityTonk or EntityCorvette whose second passenger is an EntityTonkTurret, that turret
 * also fires along the player's look with shell ID 2, and the cooldown becomes 140. The tooltip
 * key switches on Screen.m_96638_.
 */
package item;

import entities.EntityCorvette;
import entities.EntityMi;
import entities.EntityTonk;
import entities.EntityTonkTurret;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemTonkStaff extends Item {

    public ItemTonkStaff(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {

        // Two tooltip keys are chosen by Screen.m_96638_, so one item shows different text
        // depending on that check.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.mimedex.qtonk_staff"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.mimedex.tonk_staff"));
        }
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }


    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
        // Client-side calls pass, so the weapon change and the staff consumption only run on the
        // server.
        if (entity.f_19853_.f_46443_) {
            return InteractionResult.PASS;
        }

        // Without sneaking, this returns PASS even for an owned target.
        if (entity instanceof EntityMi && playerIn.m_6144_()) {

            EntityMi target = (EntityMi) entity;
            // Calling equals on the constant keeps a null Weapon from throwing. Targets already on
            // "Tonkmi", or reporting isObject, are skipped, so no staff is consumed for them.
            if (target.getOwner() == playerIn && !"Tonkmi".equals(target.Weapon) && !target.isObject()) {
                target.Weapon = "Tonkmi";
                // equipSelf runs after the assignment, so it sees Weapon already set to "Tonkmi".
                target.equipSelf();
                target.m_5496_(SoundEvents.f_11677_, 1F, 1F);
                stack.m_41774_(1);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        final ItemStack stack = player.m_21120_(hand);

        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        // Sneaking use in the air does nothing beyond returning the stack.
        if (!player.m_6144_()) {
            // This 10-tick cooldown applies on every non-sneaking server use, even when no vehicle
            // is ridden. A shot below replaces it with 140.
            player.m_36335_().m_41524_(this, 10);

            if (player.m_20202_() instanceof EntityTonk) {

                EntityTonk tonk = (EntityTonk) player.m_20202_();

                // Index 1 is the second passenger; the size check keeps get(1) from throwing when
                // fewer than two passengers ride.
                if (tonk.m_20197_().size() > 1 && tonk.m_20197_().get(1) instanceof EntityTonkTurret) {

                    EntityTonkTurret turret = (EntityTonkTurret) tonk.m_20197_().get(1);
                    player.m_36335_().m_41524_(this, 140);
                    // loadedShellID is 2 only for the duration of performRangedAttack. It is set
                    // to 0 right after, so the vehicle ends at 0 whatever value it held before.
                    tonk.loadedShellID = 2;
                    // The aim vector is the look vector at partial tick 1, normalized, then scaled
                    // by 50 on each axis. For example, looking straight along +X gives (50, 0, 0).
                    turret.performRangedAttack(turret, 1.0F, player.m_20252_(1.0F).m_82541_().m_82542_(50,50,50));
                    tonk.loadedShellID = 0;
                    if (turret.m_6117_()) {
                        turret.m_5810_();
                    }
                }
            }
            // Same shot as the tonk branch, with shell 2 set just for it.
            if (player.m_20202_() instanceof EntityCorvette) {

                EntityCorvette corvette = (EntityCorvette) player.m_20202_();

                if (corvette.m_20197_().size() > 1 && corvette.m_20197_().get(1) instanceof EntityTonkTurret) {

                    EntityTonkTurret turret = (EntityTonkTurret) corvette.m_20197_().get(1);
                    player.m_36335_().m_41524_(this, 140);
                    corvette.loadedShellID = 2;
                    turret.performRangedAttack(turret, 1.0F, player.m_20252_(1.0F).m_82541_().m_82542_(50,50,50));
                    corvette.loadedShellID = 0;
                    if (turret.m_6117_()) {
                        turret.m_5810_();
                    }
                }
            }
            // The item-use stat from Stats.f_12982_ is awarded on every non-sneaking server use,
            // whether or not a shot fired.
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        // The stack is returned unchanged on all paths here; firing never consumes the staff.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
