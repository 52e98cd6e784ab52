// Stand-in for the game's class (not Minecraft's code): the effect kinds the mod gives and tests.
package net.minecraft.world.effect;

/**
 * Ids run 0 to 22 in field order and effects carry no category or colour; the game numbers effects
 * from 1 in its registry.
 */
public class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect(0);
    public static final MobEffect f_19596_ = new MobEffect(1);
    public static final MobEffect f_19597_ = new MobEffect(2);
    public static final MobEffect f_19599_ = new MobEffect(3);
    public static final MobEffect f_19600_ = new MobEffect(4);
    public static final MobEffect f_19602_ = new MobEffect(5);
    public static final MobEffect f_19603_ = new MobEffect(6);
    public static final MobEffect f_19604_ = new MobEffect(7);
    public static final MobEffect f_19605_ = new MobEffect(8);
    public static final MobEffect f_19606_ = new MobEffect(9);
    public static final MobEffect f_19607_ = new MobEffect(10);
    public static final MobEffect f_19608_ = new MobEffect(11);
    public static final MobEffect f_19609_ = new MobEffect(12);
    public static final MobEffect f_19610_ = new MobEffect(13);
    public static final MobEffect f_19611_ = new MobEffect(14);
    public static final MobEffect f_19613_ = new MobEffect(15);
    public static final MobEffect f_19614_ = new MobEffect(16);
    public static final MobEffect f_19615_ = new MobEffect(17);
    public static final MobEffect f_19617_ = new MobEffect(18);
    public static final MobEffect f_19619_ = new MobEffect(19);
    public static final MobEffect f_19620_ = new MobEffect(20);
    public static final MobEffect f_19621_ = new MobEffect(21);
    public static final MobEffect f_216964_ = new MobEffect(22);
}
