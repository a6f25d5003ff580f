// Stand-in for Minecraft: ItemGroups (class_7706).
package net.minecraft;

/**
 * Only the functional blocks group key exists here; Minecraft defines many groups.
 */
public final class class_7706 {
    public static final class_5321<class_1761> field_40197 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "functional_blocks"));

    private class_7706() {
    }
}
