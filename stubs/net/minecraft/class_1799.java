// Stand-in for Minecraft: ItemStack (class_1799), an item, a count and a component map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        this.components = this.item == null ? new LinkedHashMap<>() : new LinkedHashMap<>(this.item.components);
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public int method_7914() {
        // The game reads the stack's max stack size component; here the item's setting is used, so
        // a component change does not alter it.
        return item == null ? 64 : item.method_7882();
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        part.count = taken;
        this.count -= taken;
        return part;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T method_57379(class_9331<T> type, T value) {
        @SuppressWarnings("unchecked")
        T old = (T) (value == null ? components.remove(type) : components.put(type, value));
        return old;
    }

    public <T> T method_57381(class_9331<? extends T> type) {
        @SuppressWarnings("unchecked")
        T old = (T) components.remove(type);
        return old;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    /** Appends one component's tooltip lines unless the display component hides it. */
    public <T extends class_9299> void method_57369(class_9331<T> type, class_1792.class_9635 context, class_10712 displayComponent,
                                                   Consumer<class_2561> textConsumer, class_1836 tooltipType) {
        T component = method_58694(type);
        if (component != null && displayComponent.method_67214(type)) {
            component.method_57409(context, textConsumer, tooltipType, this);
        }
    }

    /** The game's own component lines: the jukebox song, then the lore. */
    public void method_67194(class_1792.class_9635 context, class_10712 displayComponent, class_1657 player, class_1836 type,
                             Consumer<class_2561> textConsumer) {
        // The game appends many more components' lines than these two.
        method_57369(class_9334.field_52175, context, displayComponent, textConsumer, type);
        method_57369(class_9334.field_49632, context, displayComponent, textConsumer, type);
    }

    @Override
    public String toString() {
        return method_7947() + " " + item;
    }

    /**
     * The game's ItemStack keeps identity equality; this stub compares emptiness, count, item and
     * components.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_1799 s && (s == this || s.method_7960() && method_7960()
                || s.count == count && method_31577(s, this));
    }

    @Override
    public int hashCode() {
        return Objects.hash(item, count);
    }
}
