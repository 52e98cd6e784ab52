// Stand-in for the game's class (not Minecraft's code): a creature kind that some enchantments care about.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21640_ = new MobType();
}
