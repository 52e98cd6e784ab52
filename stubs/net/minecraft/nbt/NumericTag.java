// Stand-in for the game's class (not Minecraft's code): a number tag of any width.
package net.minecraft.nbt;

/**
 * One class serves every width; the game uses one subclass per width under an abstract NumericTag.
 */
public class NumericTag implements Tag {
    private final byte type;
    private final Number value;

    public NumericTag(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    public byte getId() {
        return type;
    }

    public Tag copy() {
        return this;
    }

    public Number m_8103_() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.type == type && n.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + type;
    }

    @Override
    public String toString() {
        switch (type) {
            case TAG_BYTE: return value + "b";
            case TAG_SHORT: return value + "s";
            case TAG_LONG: return value + "L";
            case TAG_FLOAT: return value + "f";
            case TAG_DOUBLE: return value + "d";
            default: return String.valueOf(value);
        }
    }
}
