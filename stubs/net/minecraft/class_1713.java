// Stand-in for Minecraft: SlotActionType (class_1713), the two kinds of click the stand-in handler supports.
package net.minecraft;

public enum class_1713 {
    PICKUP,
    QUICK_MOVE
}
