// Stand-in for Minecraft: Blocks (class_2246), the vanilla blocks the mod names, each with its item.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10223 = register("jukebox");
    public static final class_2248 field_33509 = register("field_33509");

    private class_2246() {
    }

    private static class_2248 register(String name) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        class_2248 block = class_2378.method_10230(class_7923.field_41175, id, new class_2248(class_4970.class_2251.method_9637()));
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return block;
    }
}
