// Stand-in for Minecraft: SoundEvents (class_3417), the three sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_17481 = new class_3414(class_2960.method_60655("minecraft", "field_17481"));
    public static final class_3414 field_17484 = new class_3414(class_2960.method_60655("minecraft", "field_17484"));
    public static final class_3414 field_17605 = new class_3414(class_2960.method_60655("minecraft", "field_17605"));

    private class_3417() {
    }
}
