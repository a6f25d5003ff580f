// Stand-in for Minecraft: Formatting (class_124).
package net.minecraft;

public enum class_124 {
    field_1080
}
