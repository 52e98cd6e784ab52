// Stand-in for the game's enum (not Minecraft's code): how a block is drawn (never drawn here).
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL }
