// Stand-in for the game's class (not Minecraft's code): the boost state of an item-steered mount.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;

public class ItemBasedSteering {
    private final SynchedEntityData data;
    private final EntityDataAccessor<Integer> boostTimeKey;
    private boolean boosting;

    public ItemBasedSteering(SynchedEntityData data, EntityDataAccessor<Integer> boostTimeKey, EntityDataAccessor<Boolean> saddleKey) {
        this.data = data;
        this.boostTimeKey = boostTimeKey;
    }

    /** Starts a boost of 140 to 980 ticks unless one is running; true if it started. */
    public boolean m_217032_(RandomSource random) {
        // Never reset here; the game ends a boost once its time runs out.
        if (boosting) return false;
        boosting = true;
        data.m_135381_(boostTimeKey, random.m_188503_(841) + 140);
        return true;
    }
}
