// Stand-in for Minecraft: Screen (class_437), keeping its children, focus and size.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    protected final class_2561 field_22785;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Sets the size, rebuilds the children through init, then sets the initial focus. */
    public void method_25423(int width, int height) {
        if (field_22787 == null) {
            field_22787 = class_310.method_1551();
        }
        field_22793 = field_22787.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_48267();
        method_25426();
        method_56131();
    }

    protected void method_25426() { }
    public void method_25410(int width, int height) { method_25423(width, height); }
    public void method_56131() { }
    protected void method_48265(class_364 element) { method_25395(element); }
    protected void method_48267() { method_25395(null); }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        children.add(child);
        drawables.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
        drawables.clear();
    }

    public List<? extends class_364> method_25396() { return Collections.unmodifiableList(children); }
    public class_364 method_25399() { return focused; }

    public void method_25395(class_364 element) {
        if (focused != null && focused != element) {
            focused.method_25365(false);
        }
        focused = element;
        if (element != null) {
            element.method_25365(true);
        }
    }

    /** Escape closes the screen; other keys go to the focused child. */
    public boolean method_25404(class_11908 input) {
        // Escape always closes the screen here, and every other key goes only to the focused
        // child, unlike Minecraft's Screen, which closes on Escape only when shouldCloseOnEsc
        // allows it and also moves focus itself with Tab and the arrow keys.
        if (input.method_74228() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(input);
    }

    public boolean method_25400(class_11905 input) { return focused != null && focused.method_25400(input); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        for (class_4068 drawable : List.copyOf(drawables)) {
            drawable.method_25394(context, mouseX, mouseY, deltaTicks);
        }
    }

    public void method_25393() { }
    public void method_25419() { field_22787.method_1507(null); }
    public void method_25432() { }
}
