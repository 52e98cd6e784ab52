// Stand-in for the game's class (not Minecraft's code): which hand holds the item used.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
