// Stand-in for AudioPlayer: a config entry holding one value.
package de.maxhenkel.audioplayer.config;

import java.util.Objects;

public class ConfigEntry<T> {
    private volatile T value;

    public ConfigEntry(T defaultValue) {
        this.value = Objects.requireNonNull(defaultValue);
    }

    public T get() {
        return value;
    }

    public ConfigEntry<T> set(T value) {
        this.value = Objects.requireNonNull(value);
        return this;
    }
}
