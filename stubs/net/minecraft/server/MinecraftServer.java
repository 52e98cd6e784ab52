// Stand-in for the game's class (not Minecraft's code): holds the one level (and so its players).
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerLevel level;
    private int tickCount;

    public MinecraftServer() { this.level = new ServerLevel(this); }

    /** The one level. */
    public ServerLevel overworld() { return level; }

    public Iterable<ServerLevel> getAllLevels() { return List.of(level); }

    public List<ServerPlayer> getPlayers() { return level.m_6907_(); }

    public int getTickCount() { return tickCount; }

    /** One server tick: the level's tick. */
    public void tickServer() {
        tickCount++;
        level.tickWorld();
    }
}
