// Stand-in for the game's class (not Minecraft's code): the effect kinds the mod gives and tests.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect(MobEffectCategory.NEUTRAL, 0);
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.NEUTRAL, 1);
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.NEUTRAL, 2);
    public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.NEUTRAL, 3);
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.NEUTRAL, 4);
    public static final MobEffect f_19602_ = new MobEffect(MobEffectCategory.NEUTRAL, 5);
    public static final MobEffect f_19603_ = new MobEffect(MobEffectCategory.NEUTRAL, 6);
    public static final MobEffect f_19604_ = new MobEffect(MobEffectCategory.NEUTRAL, 7);
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.NEUTRAL, 8);
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.NEUTRAL, 9);
    public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.NEUTRAL, 10);
    public static final MobEffect f_19608_ = new MobEffect(MobEffectCategory.NEUTRAL, 11);
    public static final MobEffect f_19609_ = new MobEffect(MobEffectCategory.NEUTRAL, 12);
    public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.NEUTRAL, 13);
    public static final MobEffect f_19611_ = new MobEffect(MobEffectCategory.NEUTRAL, 14);
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.NEUTRAL, 15);
    public static final MobEffect f_19614_ = new MobEffect(MobEffectCategory.NEUTRAL, 16);
    public static final MobEffect f_19615_ = new MobEffect(MobEffectCategory.NEUTRAL, 17);
    public static final MobEffect f_19617_ = new MobEffect(MobEffectCategory.NEUTRAL, 18);
    public static final MobEffect f_19619_ = new MobEffect(MobEffectCategory.NEUTRAL, 19);
    public static final MobEffect f_19620_ = new MobEffect(MobEffectCategory.NEUTRAL, 20);
    public static final MobEffect f_19621_ = new MobEffect(MobEffectCategory.NEUTRAL, 21);
    public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.NEUTRAL, 22);
}
