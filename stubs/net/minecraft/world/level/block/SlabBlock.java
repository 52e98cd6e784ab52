// Stand-in for the game's class (not Minecraft's code): a half block (kept as a plain block).
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(Properties properties) { super(properties); }
}
