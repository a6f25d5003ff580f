// Stand-in for Minecraft: Element (class_364), something that takes focus, keys and typed characters.
package net.minecraft;

public interface class_364 extends class_6379 {
    default boolean method_25404(class_11908 input) { return false; }
    default boolean method_25400(class_11905 input) { return false; }
    default void method_25365(boolean focused) { }
    default boolean method_25370() { return false; }
}
