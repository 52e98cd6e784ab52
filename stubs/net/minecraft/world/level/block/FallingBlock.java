// Stand-in for the game's class (not Minecraft's code): a block that falls when unsupported (it stays put here).
package net.minecraft.world.level.block;

public class FallingBlock extends Block {
    public FallingBlock(Properties properties) { super(properties); }
}
