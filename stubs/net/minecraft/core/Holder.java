// Stand-in for the game's interface (not Minecraft's code): a value with the tags it is in.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    // whether the value is in the tag
    boolean m_203656_(TagKey<T> tag);

    default boolean containsTag(TagKey<T> tag) {
        return m_203656_(tag);
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value, new HashSet<>());
    }

    // the holder answers from the live set it is given
    static <T> Holder<T> direct(T value, Set<TagKey<T>> tags) {
        return new Direct<>(value, tags);
    }

    record Direct<T>(T value, Set<TagKey<T>> tags) implements Holder<T> {
        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return tags.contains(tag);
        }
    }
}
