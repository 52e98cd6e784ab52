// Stand-in for the game's enum (not Minecraft's code): sky light or block light.
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }
