// Stand-in for the game's class (not Minecraft's code): the attributes, with base values, an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    public Map<Attribute, Double> values() { return values; }

    /** A fresh set of instances for one entity. */
    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> m = new LinkedHashMap<>();
        values.forEach((a, v) -> m.put(a, new AttributeInstance(a, v)));
        return m;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22268_(Attribute a, double v) { values.put(a, v); return this; }
        public Builder add(Attribute a) { return m_22268_(a, a.getDefaultValue()); }
        /**
         * Unlike the game's builder, this one still accepts adds after building.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
