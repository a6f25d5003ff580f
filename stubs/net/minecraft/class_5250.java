// Stand-in for Minecraft: MutableText (class_5250).
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String key;
    private final String literal;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;

    class_5250(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        this.style = styleUpdater.apply(this.style);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.style = this.style.withFormatting(formatting);
        return this;
    }

    public class_2583 method_10866() {
        return style;
    }

    /**
     * Gives only this text's own literal or translation; Minecraft's MutableText also appends the
     * strings of its sibling texts, which this stub cannot hold.
     */
    @Override
    public String getString() {
        return literal != null ? literal : class_2561.Language.translate(key, args);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(t.key, key) && Objects.equals(t.literal, literal)
                && Arrays.deepEquals(t.args, args) && t.style.equals(style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, literal, style);
    }

    @Override
    public String toString() {
        return getString();
    }
}
