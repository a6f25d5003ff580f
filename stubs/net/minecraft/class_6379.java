// Stand-in for Minecraft: Selectable (class_6379).
package net.minecraft;

public interface class_6379 {
}
