// Stand-in for Minecraft: ScreenHandlerListener (class_1712).
package net.minecraft;

public interface class_1712 {
    void method_7635(class_1703 handler, int slotId, class_1799 stack);

    void method_7633(class_1703 handler, int property, int value);
}
