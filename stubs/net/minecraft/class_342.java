// Stand-in for Minecraft: TextFieldWidget (class_342); keeps its text within the max length and reports changes.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private boolean editable = true;
    private boolean focusUnlocked = true;
    private boolean drawsBackground = true;
    private int editableColor = 0xFFE0E0E0;
    private int uneditableColor = 0xFF707070;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    /** Sets the text cut to the max length, moves the cursor to its end and reports a change. */
    public void method_1852(String text) {
        replace(text.length() > maxLength ? text.substring(0, maxLength) : text, Integer.MAX_VALUE);
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            replace(text.substring(0, maxLength), cursor);
        }
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    public boolean method_1885() {
        return visible;
    }

    /** True while the field takes keys: visible, focused and editable. */
    public boolean method_20315() {
        return visible && method_25370() && editable;
    }

    public void method_1856(boolean focusUnlocked) {
        this.focusUnlocked = focusUnlocked;
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_1868(int color) {
        this.editableColor = color;
    }

    public void method_1860(int color) {
        this.uneditableColor = color;
    }

    public void method_1872(boolean shiftKeyPressed) {
        cursor = text.length();
    }

    public int getCursor() {
        return cursor;
    }

    public boolean isEditable() {
        return editable;
    }

    public int getTextColor() {
        return editable ? editableColor : uneditableColor;
    }

    private void replace(String newText, int newCursor) {
        String old = text;
        text = newText;
        cursor = Math.max(0, Math.min(newCursor, text.length()));
        if (!old.equals(newText) && changedListener != null) {
            changedListener.accept(newText);
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (!method_20315()) return false;
        switch (input.method_74228()) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (cursor > 0) replace(text.substring(0, cursor - 1) + text.substring(cursor), cursor - 1);
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (cursor < text.length()) replace(text.substring(0, cursor) + text.substring(cursor + 1), cursor);
            }
            case GLFW.GLFW_KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case GLFW.GLFW_KEY_RIGHT -> cursor = Math.min(text.length(), cursor + 1);
            case GLFW.GLFW_KEY_HOME -> cursor = 0;
            case GLFW.GLFW_KEY_END -> cursor = text.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Inserts a typed character at the cursor while the field takes keys and has room. */
    @Override
    public boolean method_25400(class_11905 input) {
        if (!method_20315() || Character.isISOControl(input.codepoint())) return false;
        String typed = new String(Character.toChars(input.codepoint()));
        if (text.length() + typed.length() <= maxLength) {
            replace(text.substring(0, cursor) + typed + text.substring(cursor), cursor + typed.length());
        }
        return true;
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        if (!text.isEmpty()) context.method_51433(textRenderer, text, method_46426() + (drawsBackground ? 4 : 0),
                method_46427() + (field_22759 - 8) / 2, getTextColor(), true);
    }
}
