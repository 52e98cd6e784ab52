// Stand-in for the game's class (not Minecraft's code): which point of an entity a look-at aims from.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor { FEET, EYES }
}
