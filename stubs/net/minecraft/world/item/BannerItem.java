// Stand-in for the game's class (not Minecraft's code): a banner's item form.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BannerItem extends BlockItem {

    public BannerItem(Block block, Block wallBlock, Item.Properties properties) {
        // The wall block is dropped; Minecraft places it against walls.
        super(block, properties);
    }
}
