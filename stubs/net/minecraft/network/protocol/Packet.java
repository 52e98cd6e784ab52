// Stand-in for the game's interface (not Minecraft's code): a network message for a listener type (nothing is sent here).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
