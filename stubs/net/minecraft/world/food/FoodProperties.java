// Stand-in for the game's class (not Minecraft's code): what eating an item gives.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.Map;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final boolean canAlwaysEat;
    private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects;

    FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
        this.canAlwaysEat = b.canAlwaysEat;
        this.effects = List.copyOf(b.effects);
    }

    /** Food points restored. */
    public int m_38744_() { return nutrition; }
    public boolean canAlwaysEat() { return canAlwaysEat; }
    public List<Map.Entry<Supplier<MobEffectInstance>, Float>> getEffects() { return effects; }

    public static class Builder {
        private int nutrition;
        private boolean canAlwaysEat;
        private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        public Builder m_38760_(int n) { nutrition = n; return this; }
        public Builder m_38758_(float s) { return this; }
        public Builder m_38765_() { canAlwaysEat = true; return this; }
        public Builder m_38766_() { return this; }
        /** Forge's form: the effect is made when eaten. */
        public Builder effect(Supplier<MobEffectInstance> effect, float probability) { effects.add(Map.entry(effect, probability)); return this; }
        public FoodProperties m_38767_() { return new FoodProperties(this); }
    }
}
