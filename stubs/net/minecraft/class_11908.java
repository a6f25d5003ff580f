// Stand-in for Minecraft: KeyInput (class_11908).
package net.minecraft;

public record class_11908(int key, int scancode, int modifiers) implements class_11907 {
    public int method_74228() { return key; }
}
