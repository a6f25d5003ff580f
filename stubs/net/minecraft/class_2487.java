// Stand-in for Minecraft: NbtCompound (class_2487), a map of keys to plain values.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public final class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    public <T> void method_67494(String key, Codec<T> codec, T value) {
        values.put(key, codec.encodeStart(value));
    }

    public <T> Optional<T> method_67491(String key, Codec<T> codec) {
        return values.containsKey(key) ? Optional.of(codec.parse(values.get(key))) : Optional.empty();
    }

    public void method_10566(String key, Object value) {
        values.put(key, value);
    }

    public Object method_10580(String key) {
        return values.get(key);
    }

    /**
     * Copies nested compounds but shares every other value, whereas the game copies each element.
     */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2487 c ? c.method_10553() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_2487 other) || !other.values.keySet().equals(values.keySet())) {
            return false;
        }
        return values.keySet().stream().allMatch(k -> Objects.deepEquals(values.get(k), other.values.get(k)));
    }

    @Override
    public int hashCode() {
        return values.keySet().hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
