// Stand-in for the game's class (not Minecraft's code): a spawn category with a cap; Forge lets mods make more.
package net.minecraft.world.entity;

public final class MobCategory {
    public static final MobCategory MONSTER = new MobCategory("MONSTER", "monster", 70, false, false, 128);
    public static final MobCategory CREATURE = new MobCategory("CREATURE", "creature", 10, true, true, 128);
    public static final MobCategory MISC = new MobCategory("MISC", "misc", -1, true, true, 128);

    private final String enumName, name;
    private final int max, despawnDistance;
    private final boolean friendly, persistent;

    private MobCategory(String enumName, String name, int max, boolean friendly, boolean persistent, int despawnDistance) {
        this.enumName = enumName;
        this.name = name;
        this.max = max;
        this.friendly = friendly;
        this.persistent = persistent;
        this.despawnDistance = despawnDistance;
    }

    /** Forge's factory for a mod's own category. */
    public static MobCategory create(String enumName, String name, int max, boolean friendly, boolean persistent, int despawnDistance) {
        return new MobCategory(enumName, name, max, friendly, persistent, despawnDistance);
    }

    public String getName() { return name; }
    public int getMaxInstancesPerChunk() { return max; }
    public boolean isFriendly() { return friendly; }
    public boolean isPersistent() { return persistent; }
    public int getDespawnDistance() { return despawnDistance; }
    @Override public String toString() { return enumName; }
}
