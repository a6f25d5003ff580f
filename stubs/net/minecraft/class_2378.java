// Stand-in for Minecraft: Registry (class_2378).
package net.minecraft;

public interface class_2378<T> extends Iterable<T> {
    <V extends T> V add(class_2960 id, V value);

    T method_10223(class_2960 id);

    class_2960 method_10221(T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }
}
