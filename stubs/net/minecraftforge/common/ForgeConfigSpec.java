// Stand-in for Forge's class (not Forge's code): a config's values with their defaults, bounds and
// comments, read from a night-config CommentedConfig.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ForgeConfigSpec {
    // one entry per path; a later define of the same path replaces the earlier one
    private final Map<List<String>, ValueSpec> specs;
    private final Map<List<String>, Object> loaded = new HashMap<>();

    private ForgeConfigSpec(Map<List<String>, ValueSpec> specs) {
        this.specs = specs;
    }

    // Reads every value from the config; a missing value or one of the wrong type or out of its
    // bounds is replaced there by its default (with its comment). Answers whether it changed.
    public boolean correct(CommentedConfig config) {
        boolean changed = false;
        loaded.clear();
        // Only the spec's paths are visited, so entries the spec does not know stay in the file;
        // Forge's correct removes them.
        for (ValueSpec spec : specs.values()) {
            Object value = spec.check.apply(config.get(spec.path));
            if (value == null) {
                value = spec.defaultValue;
                config.set(spec.path, value);
                changed = true;
            }
            // A comment is written only where the file has none, so an edited comment stays;
            // Forge's correct also rewrites a comment that differs from the spec's.
            if (spec.comment != null && config.getComment(spec.path) == null) {
                config.setComment(spec.path, spec.comment);
                changed = true;
            }
            loaded.put(spec.path, value);
        }
        return changed;
    }

    private record ValueSpec(List<String> path, Object defaultValue, String comment, Function<Object, Object> check) {}

    public static class Builder {
        private final Map<List<String>, ValueSpec> specs = new LinkedHashMap<>();
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(String name, T defaultValue, Function<Object, Object> check, V value) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            value.path = Collections.unmodifiableList(path);
            specs.put(value.path, new ValueSpec(value.path, defaultValue, comment, check));
            comment = null;
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, defaultValue, v -> v instanceof Boolean ? v : null, new BooleanValue(defaultValue));
        }

        // a value of the default's kind (a list for a list default)
        public <T> ConfigValue<T> define(String name, T defaultValue) {
            Function<Object, Object> check = defaultValue instanceof List<?>
                    ? v -> v instanceof List<?> l ? new ArrayList<Object>(l) : null
                    : v -> defaultValue.getClass().isInstance(v) ? v : null;
            return add(name, defaultValue, check, new ConfigValue<>(defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, defaultValue, v -> v instanceof Number n && n.doubleValue() == n.longValue()
                    && n.longValue() >= min && n.longValue() <= max ? (Object) n.intValue() : null, new IntValue(defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, defaultValue, v -> v instanceof Number n && n.doubleValue() >= min
                    && n.doubleValue() <= max ? (Object) n.doubleValue() : null, new DoubleValue(defaultValue));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(specs));
            for (ConfigValue<?> value : values) value.spec = spec;
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        List<String> path;
        ForgeConfigSpec spec;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        // the loaded value, or the default before the config is loaded
        @SuppressWarnings("unchecked")
        public T get() {
            Object value = spec == null ? null : spec.loaded.get(path);
            return value == null ? defaultValue : (T) value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean defaultValue) {
            super(defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer defaultValue) {
            super(defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Double defaultValue) {
            super(defaultValue);
        }
    }
}
