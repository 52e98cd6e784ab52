// Stand-in for the game's class (not Minecraft's code): the food points eating an item gives.
package net.minecraft.world.food;

import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;

    FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
    }

    /** Food points restored. */
    public int m_38744_() { return nutrition; }

    public static class Builder {
        private int nutrition;

        public Builder m_38760_(int n) { nutrition = n; return this; }
        /**
         * Saturation is dropped here, unlike Minecraft, which stores it.
         */
        public Builder m_38758_(float s) { return this; }
        public Builder m_38765_() { return this; }
        public Builder m_38766_() { return this; }
        /** Forge's form; eating has no effects here. */
        public Builder effect(Supplier<MobEffectInstance> effect, float probability) { return this; }
        public FoodProperties m_38767_() { return new FoodProperties(this); }
    }
}
