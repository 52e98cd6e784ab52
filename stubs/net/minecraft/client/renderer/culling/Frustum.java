// Stand-in for the game's class (not Minecraft's code): the camera's view volume. The stand-in
// has no camera, so its view holds every box.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    public boolean isVisible(AABB box) {
        return true;
    }
}
