// Stand-in for Minecraft: ScreenTexts (class_5244).
package net.minecraft;

public final class class_5244 {
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
    public static final class_2561 field_24335 = class_2561.method_43471("gui.cancel");

    private class_5244() { }
}
