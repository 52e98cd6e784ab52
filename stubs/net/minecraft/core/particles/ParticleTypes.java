// Stand-in for the game's class (not Minecraft's code): the vanilla particle kinds the mod names (named by their field).
package net.minecraft.core.particles;

/**
 * Each kind's name is its field name, not the particle's id in the game.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("minecraft:f_123744_");
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("minecraft:f_123750_");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("minecraft:f_123755_");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:f_123760_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("minecraft:f_123762_");
    public static final SimpleParticleType f_123778_ = new SimpleParticleType("minecraft:f_123778_");
    public static final SimpleParticleType f_123795_ = new SimpleParticleType("minecraft:f_123795_");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("minecraft:f_123809_");
    public static final SimpleParticleType f_123815_ = new SimpleParticleType("minecraft:f_123815_");
}
