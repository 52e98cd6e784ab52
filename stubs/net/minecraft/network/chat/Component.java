// Stand-in for the game's interface (not Minecraft's code): a piece of chat/tooltip text.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;

public interface Component {
    // our own: translations by key; a translatable text without one shows its key
    Map<String, String> TRANSLATIONS = new HashMap<>();

    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    // reads/writes the JSON form {"text":...} / {"translate":...}
    class Serializer {
        private Serializer() {
        }

        public static String m_130703_(Component c) {
            if (c instanceof MutableComponent m && m.key() != null) return "{\"translate\":" + quote(m.key()) + "}";
            return "{\"text\":" + quote(c.getString()) + "}";
        }

        /**
         * Reads only the first field: anything but translate becomes literal text, and styles,
         * extra and with are dropped; the game parses full JSON.
         */
        @Nullable
        public static MutableComponent m_130701_(String json) {
            if (json == null) return null;
            String s = json.trim();
            if (s.startsWith("\"")) return m_237113_(unquote(s));
            int colon = s.indexOf(':');
            if (!s.startsWith("{") || colon < 0) return null;
            String field = unquote(s.substring(1, colon).trim());
            String value = unquote(s.substring(colon + 1, s.lastIndexOf('}')).trim());
            return field.equals("translate") ? m_237115_(value) : m_237113_(value);
        }

        private static String quote(String s) {
            return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }

        private static String unquote(String s) {
            if (s.length() < 2 || !s.startsWith("\"")) return s;
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < s.length() - 1; i++) {
                char ch = s.charAt(i);
                if (ch == '\\' && i + 1 < s.length() - 1) ch = s.charAt(++i);
                sb.append(ch);
            }
            return sb.toString();
        }
    }
}
