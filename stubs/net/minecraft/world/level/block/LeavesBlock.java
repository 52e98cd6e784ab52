// Stand-in for the game's class (not Minecraft's code): leaves (in the leaves tag; they never decay here).
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public class LeavesBlock extends Block {
    /**
     * No distance, persistent or waterlogged properties here, unlike the game's leaves.
     */
    public LeavesBlock(Properties properties) {
        super(properties);
        tags.add(BlockTags.f_13035_);
    }
}
