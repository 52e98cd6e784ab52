// Stand-in for the game's class (not Minecraft's code): one attribute's base value on one entity.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() { return attribute; }
    public double m_22135_() { return baseValue; }
    public void m_22100_(double v) { baseValue = v; }
    /** The value in use: the base value within the attribute's bounds. */
    public double m_22115_() { return attribute.sanitizeValue(baseValue); }
}
