// Stand-in for the game's class (not Minecraft's code): damage credited to an entity (maybe through another).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class EntityDamageSource extends DamageSource {
    private final Entity direct;
    @Nullable private final Entity owner;

    public EntityDamageSource(String msgId, Entity entity) { this(msgId, entity, entity); }

    public EntityDamageSource(String msgId, Entity direct, @Nullable Entity owner) {
        super(msgId);
        this.direct = direct;
        this.owner = owner;
    }

    @Override @Nullable public Entity m_7639_() { return owner; }
    @Override public Entity getDirectEntity() { return direct; }
    @Override public String toString() { return "EntityDamageSource(" + msgId + ", " + owner + ")"; }
}
