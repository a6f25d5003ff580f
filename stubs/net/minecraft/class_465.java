// Stand-in for Minecraft: HandledScreen (class_465), the screen of an open menu.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected final class_2561 field_29347;
    protected int field_25269 = 8;
    protected int field_25270;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25270 = field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Draws only the background, the children and the labels, unlike Minecraft's
        // HandledScreen, which also draws the slots, their items and the stack on the cursor.
        method_2389(context, deltaTicks, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        method_2388(context, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, 8, 6, 0xFF404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0xFF404040, false);
    }

    protected void method_2380(class_332 context, int x, int y) { }

    @Override
    public void method_25393() { method_37432(); }
    protected void method_37432() { }

    /** Closes the client player's menu if it is still this screen's menu. */
    @Override
    public void method_25432() {
        class_746 player = field_22787 == null ? null : field_22787.field_1724;
        if (player != null && player.field_7512 == field_2797) {
            player.method_7346();
        }
    }
}
