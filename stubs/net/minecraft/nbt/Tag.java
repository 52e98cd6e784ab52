// Stand-in for the game's interface (not Minecraft's code): one node of saved data.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

    // type id as in the saved format (3 int, 8 string, 10 compound, ...)
    byte getId();

    // deep copy
    Tag copy();

    // text form
    default String getAsString() {
        return toString();
    }
}
