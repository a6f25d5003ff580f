// Stand-in for Minecraft: ParticleTypes (class_2398), the two particles the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11251 = new class_2394(class_2960.method_60655("minecraft", "field_11251"));
    public static final class_2394 field_29644 = new class_2394(class_2960.method_60655("minecraft", "field_29644"));

    private class_2398() {
    }
}
