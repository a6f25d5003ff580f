// Stand-in for Minecraft: MinecraftClient (class_310), holding the player, options and the open screen.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    /** Scaled window size given to every screen that opens. */
    public int scaledWidth = 427;
    public int scaledHeight = 240;

    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    /** Removes the open screen, then opens and initialises the new one (null closes it). */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        field_1755 = null;
        if (old != null) {
            old.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(scaledWidth, scaledHeight);
        }
    }
}
