// Stand-in for the game's class (not Minecraft's code): what a ray hit.
package net.minecraft.world.phys;

/**
 * Empty: Minecraft's keeps the hit point and its type.
 */
public abstract class HitResult {
}
