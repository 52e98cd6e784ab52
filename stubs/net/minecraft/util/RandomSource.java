// Stand-in for the game's interface (not Minecraft's code): a source of random numbers, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    // our own names: a fresh source, seeded or not
    static RandomSource create() {
        return new Impl(new Random());
    }

    static RandomSource create(long seed) {
        return new Impl(new Random(seed));
    }

    Random random();

    default int m_188503_(int bound) { return random().nextInt(bound); }
    default boolean m_188499_() { return random().nextBoolean(); }
    default float m_188501_() { return random().nextFloat(); }
    default double m_188500_() { return random().nextDouble(); }
    default double m_188583_() { return random().nextGaussian(); }

    // a number from min to max, both included
    default int nextIntBetweenInclusive(int min, int max) { return min + random().nextInt(max - min + 1); }

    record Impl(Random random) implements RandomSource {
    }
}
