// Stand-in for Minecraft: ClickableWidget (class_339).
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    public boolean field_22763 = true;
    protected boolean visible = true;
    protected int field_22758;
    protected int field_22759;
    private int x;
    private int y;
    private class_2561 message;
    private boolean focused;
    private boolean hovered;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        if (!visible) return;
        hovered = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        renderWidget(context, mouseX, mouseY, deltaTicks);
    }

    protected abstract void renderWidget(class_332 context, int mouseX, int mouseY, float deltaTicks);

    protected void method_47399(class_6382 builder) { method_37021(builder); }
    /**
     * Puts only the message, whereas Minecraft's widget also adds usage hints while it is active.
     */
    protected void method_37021(class_6382 builder) { builder.put(getMessage()); }
    public class_2561 getMessage() { return message; }    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }
    public int method_25368() { return field_22758; }
    public int method_25364() { return field_22759; }
    public void method_25358(int width) { this.field_22758 = width; }

    @Override
    public boolean method_25370() { return focused; }

    @Override
    public void method_25365(boolean focused) { this.focused = focused; }
    public boolean method_25367() { return hovered; }
}
