// Stand-in for the game's class (not Minecraft's code): something that gives an int, maybe at random.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int sample(RandomSource random);
}
