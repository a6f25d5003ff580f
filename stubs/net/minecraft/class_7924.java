// Stand-in for Minecraft: RegistryKeys (class_7924).
package net.minecraft;

/**
 * Only three registry keys exist here, while Minecraft's RegistryKeys defines many more.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(class_2960.method_60655("minecraft", "block"));
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(class_2960.method_60655("minecraft", "item"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60655("minecraft", "item_group"));

    private class_7924() {
    }
}
