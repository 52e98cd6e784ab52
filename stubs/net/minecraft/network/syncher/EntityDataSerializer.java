// Stand-in for the game's interface (not Minecraft's code): the kind of value a synched-data key holds.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    // our own: a copy of a value (values here are immutable, so the value itself)
    default T copy(T value) { return value; }
}
