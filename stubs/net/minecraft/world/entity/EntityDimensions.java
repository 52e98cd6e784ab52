// Stand-in for the game's class (not Minecraft's code): an entity's box width and height.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float width, height;

    private EntityDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height); }
}
