// Stand-in for Minecraft: Inventories (class_1262).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1262 {
    private class_1262() {
    }

    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
                ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /** Saves copies of the stacks under "Items", slot by slot. */
    public static void method_5426(class_11372 view, class_2371<class_1799> stacks) {
        // The game writes only non-empty stacks, each with its slot number; this stub saves a copy
        // of every stack, empties included, as one list.
        List<class_1799> copies = new ArrayList<>();
        stacks.forEach(stack -> copies.add(stack.method_7972()));
        view.put("Items", copies);
    }

    @SuppressWarnings("unchecked")
    public static void method_5429(class_11368 view, class_2371<class_1799> stacks) {
        Object saved = view.get("Items");
        if (saved instanceof List<?> list) {
            for (int i = 0; i < stacks.size() && i < list.size(); i++) {
                stacks.set(i, ((List<class_1799>) list).get(i).method_7972());
            }
        }
    }
}
