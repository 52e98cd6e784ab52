// Stand-in for the game's class (not Minecraft's code): how much a cube grows on each side.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);

    public final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }
}
