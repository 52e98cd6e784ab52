// Stand-in for the game's class (not Minecraft's code): one statistic counted for a player.
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    public Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public T getValue() { return value; }
    @Override public String toString() { return type.getName() + ":" + value; }
}
