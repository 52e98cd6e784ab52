// Stand-in for the game's class (not Minecraft's code): the steps of a chunk's decoration, in the
// order they run (those the mod's biome modifiers name).
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration { SURFACE_STRUCTURES, UNDERGROUND_ORES, VEGETAL_DECORATION }
}
