// Stand-in for the game's class (not Minecraft's code): the client, holding its item renderer.
package net.minecraft.client;

import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final ItemRenderer itemRenderer = new ItemRenderer();

    // getInstance
    public static Minecraft m_91087_() {
        // Never null here, unlike the game, where it is null until the client is built.
        return INSTANCE;
    }

    // getItemRenderer
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}
