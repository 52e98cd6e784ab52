// Stand-in for the game's class (not Minecraft's code): an entity's keyed values; setting one tells the entity.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** A new key for the class: ids continue after those its superclasses took. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> cls, EntityDataSerializer<T> serializer) {
        // No upper bound: the game throws when an id passes 254.
        int id = next(cls);
        NEXT_ID.put(cls, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int next(Class<?> cls) {
        Integer n = NEXT_ID.get(cls);
        if (n != null) return n;
        Class<?> sup = cls.getSuperclass();
        return sup == null || !Entity.class.isAssignableFrom(sup) ? 0 : next(sup);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.getId())) throw new IllegalArgumentException("Duplicate id value for " + key.getId());
        values.put(key.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.getId())) throw new IllegalStateException("Unknown data key " + key + " in " + entity);
        return (T) values.get(key.getId());
    }

    /**
     * Only stores the value and tells the entity; the game also marks it dirty so it is sent to
     * clients.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        Object old = m_135370_(key);
        if (!Objects.equals(old, value)) {
            values.put(key.getId(), value);
            entity.m_7350_(key);
        }
    }
}
