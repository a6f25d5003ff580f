// Stand-in for Minecraft: PressableWidget (class_4264); Enter, keypad Enter or Space on an active one presses it.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    public abstract void method_25306(class_11907 input);

    @Override
    public boolean method_25404(class_11908 input) {
        int key = input.method_74228();
        if (field_22763 && visible && (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER || key == GLFW.GLFW_KEY_SPACE)) {
            method_25306(input);
            return true;
        }
        return false;
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        method_75752(context, mouseX, mouseY, deltaTicks);
    }

    /** Draws the face of the widget; by default its message. */
    protected void method_75752(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.method_27534(class_310.method_1551().field_1772, getMessage(), method_46426() + field_22758 / 2,
                method_46427() + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
