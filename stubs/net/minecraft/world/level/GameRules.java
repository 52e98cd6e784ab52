// Stand-in for the game's class (not Minecraft's code): the boolean game rules the mod reads, each
// with its default until set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46124_ = new Key<>("f_46124_", true);
    public static final Key<BooleanValue> f_46127_ = new Key<>("f_46127_", false);
    public static final Key<BooleanValue> f_46142_ = new Key<>("f_46142_", true);
    public static final Key<BooleanValue> MOB_GRIEFING = new Key<>("mobGriefing", true);
    private static final List<Key<BooleanValue>> KEYS = List.of(f_46124_, f_46127_, f_46142_, MOB_GRIEFING);

    private final Map<Key<BooleanValue>, Boolean> values = new HashMap<>();

    public boolean m_46207_(Key<BooleanValue> key) { return values.getOrDefault(key, key.byDefault); }

    public boolean mobGriefing() { return m_46207_(MOB_GRIEFING); }

    /** Sets the rule of that name; false when there is none. */
    public boolean set(String name, boolean on) {
        for (Key<BooleanValue> key : KEYS) if (key.id.equals(name)) { values.put(key, on); return true; }
        return false;
    }

    public static final class Key<T> {
        private final String id;
        private final boolean byDefault;

        Key(String id, boolean byDefault) { this.id = id; this.byDefault = byDefault; }

        @Override public String toString() { return id; }
    }

    public static class BooleanValue {}
}
