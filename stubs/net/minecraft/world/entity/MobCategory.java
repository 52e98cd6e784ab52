// Stand-in for the game's class (not Minecraft's code): a spawn category; Forge lets mods make more.
package net.minecraft.world.entity;

public final class MobCategory {
    public static final MobCategory MISC = new MobCategory("MISC", "misc");

    private final String enumName, name;

    private MobCategory(String enumName, String name) {
        this.enumName = enumName;
        this.name = name;
    }

    /** Forge's factory for a mod's own category. */
    public static MobCategory create(String enumName, String name, int max, boolean friendly, boolean persistent, int despawnDistance) {
        // max, friendly, persistent and despawnDistance are dropped here, unlike Forge.
        return new MobCategory(enumName, name);
    }

    public String getName() { return name; }
    @Override public String toString() { return enumName; }
}
