// Stand-in for the game's class (not Minecraft's code): a flower (its stew effect is kept, unused).
package net.minecraft.world.level.block;

import net.minecraft.world.effect.MobEffect;

public class FlowerBlock extends BushBlock {
    private final MobEffect effect;
    private final int duration;

    public FlowerBlock(MobEffect effect, int duration, Properties properties) {
        super(properties);
        this.effect = effect;
        this.duration = duration;
    }
}
