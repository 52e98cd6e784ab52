// Stand-in for the game's class (not Minecraft's code): a coloured dust particle.
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
    public static final DustParticleOptions f_123656_ = new DustParticleOptions(1.0F, 0.0F, 0.0F, 1.0F);

    private final float red, green, blue, scale;

    public DustParticleOptions(float red, float green, float blue, float scale) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.scale = scale;
    }

    @Override
    public String toString() {
        return "dust " + red + " " + green + " " + blue + " " + scale;
    }
}
