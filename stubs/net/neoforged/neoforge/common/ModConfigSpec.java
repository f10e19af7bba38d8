// Stand-in for NeoForge.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<String, String> sectionComments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<String, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build()) {
            config.load();
            boolean corrected = false;
            sectionComments.forEach(config::setComment);
            // Leaves keys that are not in the spec in the file, where NeoForge removes them when
            // it corrects a config.
            for (ConfigValue<?> value : values) {
                Object raw = config.get(value.path);
                if (!value.validator.test(raw)) {
                    raw = value.defaultValue;
                    config.set(value.path, raw);
                    corrected = true;
                }
                config.setComment(value.path, value.comment);
                value.value = raw;
            }
            // Saves only when a value was reset, so new or changed comments alone never reach the
            // file; NeoForge also counts a comment change as a correction.
            if (corrected) config.save();
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private Object value;

        ConfigValue(String path, T defaultValue, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = comment;
        }

        Object raw() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }

        @SuppressWarnings("unchecked")
        public T get() { return (T) raw(); }

        /**
         * Changes only the in-memory value; NeoForge also writes it to the backing config.
         */
        public void set(T value) { this.value = value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, Predicate<Object> validator, String comment) { super(path, defaultValue, validator, comment); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, Predicate<Object> validator, String comment) { super(path, defaultValue, validator, comment); }

        @Override
        public Double get() { return ((Number) raw()).doubleValue(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) { super(path, defaultValue, v -> v instanceof Boolean, comment); }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<String, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(String.join(".", path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private String key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return String.join(".", key);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // The comment gains no range line here, unlike NeoForge, which appends the allowed
            // range to it.
            return add(new IntValue(key(name), defaultValue, v -> v instanceof Integer i && i >= min && i <= max, comment));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(key(name), defaultValue, v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, comment));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(key(name), defaultValue, validator, comment));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) { return define(name, defaultValue, defaultValue.getClass()::isInstance); }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(key(name), defaultValue, comment)); }

        public ModConfigSpec build() { return new ModConfigSpec(values, sectionComments); }
    }
}
