// Stand-in for the game's class (not Minecraft's code): a mob head block.
package net.minecraft.world.level.block;

public class SkullBlock extends AbstractSkullBlock {
    public interface Type {}

    public enum Types implements Type { SKELETON, WITHER_SKELETON, PLAYER, ZOMBIE, CREEPER, DRAGON }

    public SkullBlock(Type type, Properties properties) { super(type, properties); }
}
