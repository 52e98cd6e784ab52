// Stand-in for the game's class (not Minecraft's code): packed overlay coordinates.
package net.minecraft.client.renderer.texture;

/**
 * The game packs no overlay as u 0, v 10, not 0.
 */
public class OverlayTexture {
    // no overlay (no hurt flash)
    public static final int f_118083_ = 0;
}
