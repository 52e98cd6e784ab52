// Stand-in for the game's class (not Minecraft's code): a head block of some kind.
package net.minecraft.world.level.block;

/**
 * A plain block with no block entity here; the game's head blocks carry one.
 */
public abstract class AbstractSkullBlock extends Block {
    private final SkullBlock.Type type;

    protected AbstractSkullBlock(SkullBlock.Type type, Properties properties) {
        super(properties);
        this.type = type;
    }

    /** The kind of head. */
    public SkullBlock.Type m_48754_() { return type; }
}
