// Stand-in for Minecraft: EnumProperty (class_2754).
package net.minecraft;

import java.util.List;

public final class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private class_2754(String name, List<T> values) {
        super(name, values);
    }

    @SafeVarargs
    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type, T... values) {
        return new class_2754<>(name, List.of(values));
    }
}
