// Stand-in for the game's class (not Minecraft's code): a scoreboard team entities may share.
package net.minecraft.world.scores;

public abstract class Team {
    public abstract String getName();
}
