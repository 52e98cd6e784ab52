/*
 * Counts calls to m_8036_, and once it has been called more than 100 times it starts. It then
 * drops a copy of the mob's main-hand item at its owner's block position, or at the mob's own
 * position if it has no owner, and removes the mob.
 */
package entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class GreatswordGoal extends Goal {

    private final EntityMi mob;
    private int fade = 0;

    public GreatswordGoal(EntityMi mi) {
        this.mob = mi;
    }

    public boolean m_8036_() {
        // fade is never reset, so every call from the 101st on returns true.
        fade++;
        return fade > 100;
    }

    @Override
    public void m_8056_() {
        ItemStack drop = mob.m_6844_(EquipmentSlot.MAINHAND).m_41777_();
        BlockPos t = mob.m_20183_();
        if (mob.getOwner() != null)
            t = mob.getOwner().m_20183_();


        // Uses whole block coordinates without a 0.5 offset, so the item appears at the block
        // corner.
        mob.f_19853_.m_7967_(new ItemEntity(mob.f_19853_, t.m_123341_(), t.m_123342_(), t.m_123343_(), drop));
        mob.m_21373_();
        mob.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
    }
}
