// Stand-in for the game's interface (not Minecraft's code): data shared by a group spawned together.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
