/*
 * Tells an owned EntityMi to switch to the Mount tactic, optionally toward a remembered entity.
 * Sneak-using the item on an owned creature stores that creature's UUID in the stack. A plain use
 * on an owned creature looks up the stored entity and sets Tactic, TacticTimer, TacticTarget and
 * TacticPos. The lookup is by UUID inside a box around the creature being ordered, so the
 * remembered entity has to be nearby.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;
import java.util.UUID;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ItemOrderMount extends Item
{
    String tool;

    public ItemOrderMount(String tip, Item.Properties properties)
    {
        super(properties);
        this.tool = tip;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip,
                        TooltipFlag flagIn)
    {
        tooltip.add(Component.m_237115_(this.tool));
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity,
                                     InteractionHand hand) {
        if (entity.f_19853_.f_46443_)
            return InteractionResult.PASS;

        if (entity instanceof EntityMi target) {
            if (target.getOwner() == playerIn) {
                if (playerIn.m_6144_()) {
                    stack.m_41784_().m_128362_("TargetMount", entity.m_20148_());
                    // TargetYes marks that TargetMount holds a stored UUID; without it no lookup
                    // is tried and the target stays null.
                    stack.m_41784_().m_128379_("TargetYes", true);
                    playerIn.f_19853_.m_6269_((Player) null, playerIn, ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS,
                            1.0F, 1.0F);
                } else {
                    LivingEntity location = null;
                    if (stack.m_41784_().m_128471_("TargetYes")) {
                        location = findDestroyTarget(entity.f_19853_, entity.m_20183_(),
                                stack.m_41784_().m_128342_("TargetMount"));
                    }
                    // The order is re-issued only when the tactic or its target changes, so
                    // repeated clicks do not reset the timer.
                    if (target.Tactic != "Mount" || target.TacticTarget != location) {
                        target.sayYes();
                        // A creature ordered to mount itself gets a null target instead.
                        if (location == target) {
                            location = null;
                        }
                        target.Tactic = "Mount";
                        // TacticTimer is set back to 200 each time the order is issued.
                        target.TacticTimer = 200;
                        target.TacticTarget = location;
                        target.TacticPos = target.m_20183_();
                    }
                }
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    private AABB getDestroyRangeAABB(BlockPos pos)
    {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        // A one-block box grown by 32 in every direction, 65 blocks across. Example: pos (0, 64,
        // 0) gives x from -32 to 33.
        return new AABB(x, y, z, x + 1, y + 1, z + 1).m_82400_(32.0);
    }

    @Nullable
    private LivingEntity findDestroyTarget(Level level, BlockPos pos, UUID uuid)
    {
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, this.getDestroyRangeAABB(pos), (living) -> {
            return living.m_20148_().equals(uuid);
        });
        // Returns null unless exactly one entity matches, which also covers the case of no match.
        return list.size() == 1 ? list.get(0) : null;
    }
}
