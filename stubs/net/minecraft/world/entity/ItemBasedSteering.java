// Stand-in for the game's class (not Minecraft's code): the boost and saddle state of an item-steered mount.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;

public class ItemBasedSteering {
    private final SynchedEntityData data;
    private final EntityDataAccessor<Integer> boostTimeKey;
    private final EntityDataAccessor<Boolean> saddleKey;
    private boolean boosting;
    private int boostTime;

    public ItemBasedSteering(SynchedEntityData data, EntityDataAccessor<Integer> boostTimeKey, EntityDataAccessor<Boolean> saddleKey) {
        this.data = data;
        this.boostTimeKey = boostTimeKey;
        this.saddleKey = saddleKey;
    }

    /** Starts a boost of 140 to 980 ticks unless one is running; true if it started. */
    public boolean m_217032_(RandomSource random) {
        if (boosting) return false;
        boosting = true;
        boostTime = 0;
        data.m_135381_(boostTimeKey, random.m_188503_(841) + 140);
        return true;
    }

    public void tickBoost() {
        if (boosting && boostTime++ > boostTimeTotal()) boosting = false;
    }
    public boolean isBoosting() { return boosting; }
    public int boostTimeTotal() { return data.m_135370_(boostTimeKey); }
    public boolean hasSaddle() { return data.m_135370_(saddleKey); }
    public void setSaddle(boolean b) { data.m_135381_(saddleKey, b); }
}
