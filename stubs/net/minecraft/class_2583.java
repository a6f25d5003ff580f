// Stand-in for Minecraft: Style (class_2583).
package net.minecraft;

public record class_2583(Boolean italic, class_124 color) {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(italic, color);
    }

    /**
     * Any formatting becomes the color here, whereas Minecraft sets flags such as bold or italic
     * instead, and reset clears the style.
     */
    public class_2583 withFormatting(class_124 formatting) {
        return new class_2583(italic, formatting);
    }
}
