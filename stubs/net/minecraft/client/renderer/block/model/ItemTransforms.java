// Stand-in for the game's class (not Minecraft's code): how an item is held or worn.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public enum TransformType { THIRD_PERSON_RIGHT_HAND, HEAD }
}
