// Stand-in for the game's class (not Minecraft's code): text made of a literal or a translation key.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;
    private final String key;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    String key() {
        return key;
    }

    @Override
    public String getString() {
        return key != null ? TRANSLATIONS.getOrDefault(key, key) : text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && java.util.Objects.equals(m.text, text)
                && java.util.Objects.equals(m.key, key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, key);
    }

    @Override
    public String toString() {
        return getString();
    }
}
