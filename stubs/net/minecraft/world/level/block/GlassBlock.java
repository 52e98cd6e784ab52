// Stand-in for the game's class (not Minecraft's code): a see-through block.
package net.minecraft.world.level.block;

public class GlassBlock extends Block {
    public GlassBlock(Properties properties) { super(properties); }
}
