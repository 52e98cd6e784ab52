// Stand-in for the game's enum (not Minecraft's code): the hand and armour slots of a living entity.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0), OFFHAND(Type.HAND, 1), FEET(Type.ARMOR, 0), LEGS(Type.ARMOR, 1), CHEST(Type.ARMOR, 2), HEAD(Type.ARMOR, 3);

    private final Type type;
    private final int index;

    EquipmentSlot(Type type, int index) {
        this.type = type;
        this.index = index;
    }

    public Type getType() { return type; }
    /** Index within the slot's group (hands 0-1, armour 0-3 from the feet up). */
    public int m_20749_() { return index; }

    public enum Type { HAND, ARMOR }
}
