// Stand-in for Minecraft: NetworkSide.
package net.minecraft;

public enum class_2598 {
    field_11941,
    field_11942
}
