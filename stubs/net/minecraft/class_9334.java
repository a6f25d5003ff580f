// Stand-in for Minecraft: DataComponentTypes (class_9334), the vanilla components the mod reads and writes.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = register("custom_data");
    public static final class_9331<class_9290> field_49632 = register("lore");
    public static final class_9331<class_9793> field_52175 = register("jukebox_playable");
    public static final class_9331<class_10712> field_56400 = register("tooltip_display");

    private class_9334() {
    }

    private static <T> class_9331<T> register(String name) {
        // Builds each type with no codec, unlike Minecraft, which gives these components codecs.
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", name), class_9331.<T>method_57873().method_57880());
    }
}
