// Stand-in for the game's interface (not Minecraft's code): what a particle effect is (drawing does nothing here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
