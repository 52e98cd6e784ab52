// Stand-in for the game's class (not Minecraft's code): holds the one level (and so its players).
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel level;

    public MinecraftServer() { this.level = new ServerLevel(this); }

    /** The one level. */
    public ServerLevel overworld() { return level; }
}
