// Stand-in for the game's class (not Minecraft's code): a test on the block a feature would replace.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.function.Predicate;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class RuleTest {
    private final Predicate<BlockState> test;

    public RuleTest(Predicate<BlockState> test) { this.test = test; }

    /**
     * The random is ignored here; Minecraft's random rule tests use it.
     */
    public boolean test(BlockState state, RandomSource random) { return test.test(state); }
}
