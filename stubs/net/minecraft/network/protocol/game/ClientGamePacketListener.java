// Stand-in for the game's interface (not Minecraft's code): the client side that would receive game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
