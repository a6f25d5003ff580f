// Stand-in for Minecraft: Direction (class_2350).
package net.minecraft;

public enum class_2350 implements class_3542 {
    field_11033("down", 0, 0, class_2351.field_11052),
    field_11036("up", 0, 0, class_2351.field_11052),
    field_11043("north", 0, -1, class_2351.field_11051),
    field_11035("south", 0, 1, class_2351.field_11051),
    field_11039("west", -1, 0, class_2351.field_11048),
    field_11034("east", 1, 0, class_2351.field_11048);

    private final String name;
    /**
     * Holds only the X and Z offsets; Minecraft's Direction also gives a Y offset, which up and
     * down here lack.
     */
    private final int offsetX;
    private final int offsetZ;
    private final class_2351 axis;

    class_2350(String name, int offsetX, int offsetZ, class_2351 axis) {
        this.name = name;
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
        this.axis = axis;
    }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    public class_2351 method_10166() {
        return axis;
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10165() {
        return offsetZ;
    }

    @Override
    public String method_15434() {
        return name;
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051
    }
}
