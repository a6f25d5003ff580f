// Stand-in for Minecraft: TextFieldWidget (class_342); keeps its text within the max length and reports changes.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private boolean editable = true;
    private int editableColor = 0xFFE0E0E0;
    private int uneditableColor = 0xFF707070;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    /** Sets the text cut to the max length; a change is reported to the listener. */
    public void method_1852(String text) {
        String old = this.text;
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (!old.equals(this.text) && changedListener != null) changedListener.accept(this.text);
    }

    public String method_1882() { return text; }
    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_1888(boolean editable) { this.editable = editable; }
    public boolean isEditable() { return editable; }
    public boolean method_1885() { return visible; }

    /** True while the field takes keys: visible, focused and editable. */
    public boolean method_20315() { return visible && method_25370() && editable; }
    public void method_1856(boolean focusUnlocked) { }
    public void method_1858(boolean drawsBackground) { }
    public void method_1868(int color) { this.editableColor = color; }
    public void method_1860(int color) { this.uneditableColor = color; }
    public void method_1872(boolean shiftKeyPressed) { }

    /** Backspace deletes the last character while the field takes keys. */
    @Override
    public boolean method_25404(class_11908 input) {
        if (!method_20315() || input.method_74228() != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    /** Appends a typed character while the field takes keys (and has room). */
    @Override
    public boolean method_25400(class_11905 input) {
        if (!method_20315() || Character.isISOControl(input.codepoint())) return false;
        method_1852(text + Character.toString(input.codepoint()));
        return true;
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        if (!text.isEmpty()) context.method_51433(textRenderer, text, method_46426() + 4, method_46427() + (field_22759 - 8) / 2,
                editable ? editableColor : uneditableColor, true);
    }
}
