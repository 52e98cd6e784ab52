// Stand-in for the game's class (not Minecraft's code): the boolean game rules the mod reads, all on.
package net.minecraft.world.level;

public class GameRules {
    public static final Key<BooleanValue> f_46124_ = new Key<>("f_46124_");
    public static final Key<BooleanValue> f_46127_ = new Key<>("f_46127_");
    public static final Key<BooleanValue> f_46142_ = new Key<>("f_46142_");
    public static final Key<BooleanValue> MOB_GRIEFING = new Key<>("mobGriefing");

    public boolean m_46207_(Key<BooleanValue> key) { return true; }

    public boolean mobGriefing() { return m_46207_(MOB_GRIEFING); }

    public static final class Key<T> {
        private final String id;

        Key(String id) { this.id = id; }

        @Override public String toString() { return id; }
    }

    public static class BooleanValue {}
}
