// Stand-in for the game's class (not Minecraft's code): what a player may do (all off in survival).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;        // builds without using up items
}
