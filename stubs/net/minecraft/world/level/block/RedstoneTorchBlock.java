// Stand-in for the game's class (not Minecraft's code): only its lit property is used.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class RedstoneTorchBlock extends Block {
    /** Lit. */
    public static final BooleanProperty f_55674_ = BlockStateProperties.LIT;

    /**
     * The lit property is never added to the states here; the game's torch has it and is lit by
     * default.
     */
    public RedstoneTorchBlock(Properties properties) { super(properties); }
}
