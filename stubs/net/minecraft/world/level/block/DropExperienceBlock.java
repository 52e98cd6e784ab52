// Stand-in for the game's class (not Minecraft's code): an ore-like block (no experience here).
package net.minecraft.world.level.block;

public class DropExperienceBlock extends Block {
    public DropExperienceBlock(Properties properties) { super(properties); }
}
