// Stand-in for the game's class (not Minecraft's code): a biome (its tags live on its holder).
package net.minecraft.world.level.biome;

public class Biome {
    private final String name;

    public Biome(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
