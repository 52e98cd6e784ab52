/*
 * On use, this item searches, on the server only, for an EntityMi that the player owns, that is a
 * patrol leader and whose TacticTimer is below 1. The search area is the player's bounding box
 * grown by 256 on each axis. The nearest match is asked to take the "Surround" tactic at the
 * player's position. The transceiver and officer sounds play only if setFriendlyTactic returns
 * true. Every path returns the held stack with the same result from level.m_5776_(), whether or
 * not anything happened. The tooltip adds one line built from the key given at construction.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemSupportTransceiver extends Item {

    /**
     * Tooltip key, set once by the constructor and read on every tooltip build.
     */
    String tool;

    public ItemSupportTransceiver(String tip, Properties properties) {

        super(properties);
        tool = tip;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {

        tooltip.add(Component.m_237115_(tool));

        super.m_7373_(stack, worldIn, tooltip, flagIn);

    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        Level world = level;
        ItemStack stack = player.m_21120_(hand);
        // A client-side level or a sneaking player skips the search, so the tactic is only ever
        // set on the server by a non-sneaking player.
        if (world.f_46443_ || player.m_6144_()) {
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        // This is null when no entity passes the filter, for example when the player owns no
        // nearby patrol leader or each one still has TacticTimer of 1 or more.
        EntityMi mi = findTargets(player);
        if (mi == null)
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());

        // A false return from setFriendlyTactic leaves the world unchanged and plays no sound;
        // both 600 arguments are passed through as given.
        if (!mi.setFriendlyTactic("Surround", 600, player.m_20183_(), 600))
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());

        player.f_19853_.m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1f, 1f);
        player.f_19853_.m_6269_(null, player, ModSounds.OFFICER_PROTECT.get(), SoundSource.NEUTRAL, 1f, 1f);

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    private EntityMi findTargets(LivingEntity caster) {
        // The filter keeps only patrol leaders owned by the caster whose TacticTimer is below 1,
        // so a leader already running a tactic is never picked.
        List<EntityMi> list = caster.f_19853_.m_6443_(EntityMi.class, caster.m_20191_().m_82377_(256.0D, 256.0D, 256.0D), (entity) -> {
            return entity.getOwner() == caster && entity.isPatrolLeader() && entity.TacticTimer < 1;
        });

        EntityMi theMi = null;

        // The pick starts at 256 * 256 = 65536. Any candidate whose m_20270_ value to the caster
        // is lower replaces the current pick, so the lowest value wins and a tie keeps the earlier
        // entry in the list.
        double closestDistance = 256 * 256;

        for (EntityMi mi : list) {
            if (mi.m_20270_(caster) < closestDistance) {
                closestDistance = mi.m_20270_(caster);
                theMi = mi;
            }
        }

        return theMi;
    }

}
