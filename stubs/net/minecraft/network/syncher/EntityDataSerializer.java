// Stand-in for the game's interface (not Minecraft's code): the kind of value a synched-data key holds.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
