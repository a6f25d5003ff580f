// Stand-in for Minecraft: StateManager (class_2689).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_2689<O, S> {
    private final class_2248 owner;
    private final List<class_2769<?>> properties;

    private class_2689(class_2248 owner, List<class_2769<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    /** Every property at its first value. */
    @SuppressWarnings("unchecked")
    public S method_11664() {
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        properties.forEach(p -> values.put(p, p.method_11898().get(0)));
        return (S) new class_2680(owner, values);
    }

    public static class class_2690<O, S> {
        private final class_2248 owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        class_2690(class_2248 owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            // No check for duplicate or invalid property names, which the game's builder rejects.
            this.properties.addAll(List.of(properties));
            return this;
        }

        class_2689<O, S> build() {
            return new class_2689<>(owner, properties);
        }
    }
}
