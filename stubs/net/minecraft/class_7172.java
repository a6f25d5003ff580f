// Stand-in for Minecraft: SimpleOption (class_7172), a value with callbacks that validate it and step it.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

public final class class_7172<T> {
    private final class_2561 text;
    private final ValueTextGetter<T> valueTextGetter;
    private final Callbacks<T> callbacks;
    private final Consumer<T> changeCallback;
    private T value;

    public class_7172(String key, TooltipFactory<T> tooltipFactory, ValueTextGetter<T> valueTextGetter, Callbacks<T> callbacks,
                      T defaultValue, Consumer<T> changeCallback) {
        this.text = class_2561.method_43471(key);
        this.valueTextGetter = valueTextGetter;
        this.callbacks = callbacks;
        this.value = defaultValue;
        this.changeCallback = changeCallback;
    }

    public static <T> TooltipFactory<T> method_42717(class_2561 text) { return value -> class_7919.method_47407(text); }
    public T method_41753() { return value; }

    /** Stores the value the callbacks accept and, if it changed, runs the change callback. */
    public void method_41748(T newValue) {
        Optional<T> valid = callbacks.validate(newValue);
        if (valid.isPresent() && !Objects.equals(valid.get(), value)) {
            value = valid.get();
            changeCallback.accept(value);
        }
    }

    /** Stub-only: the option's label with its current value. */
    public class_2561 getValueText() { return valueTextGetter.toString(text, value); }

    class_339 createWidget(int x, int y, int width) { return new OptionWidget(x, y, width); }

    /** The row widget: its message is the value text; pressing it steps to the next value. */
    public final class OptionWidget extends class_4264 {
        OptionWidget(int x, int y, int width) { super(x, y, width, 20, class_2561.method_43470("")); }
        public class_7172<T> option() { return class_7172.this; }

        @Override
        public class_2561 getMessage() { return getValueText(); }

        @Override
        public void method_25306(class_11907 input) { method_41748(callbacks.next(value)); }
    }

    public interface TooltipFactory<T> {
        class_7919 apply(T value);
    }

    public interface ValueTextGetter<T> {
        class_2561 toString(class_2561 optionText, T value);
    }

    public interface Callbacks<T> {
        Optional<T> validate(T value);

        T next(T value);
    }

    /** Cycles through a fixed list of values. */
    public static final class class_7173<T> implements Callbacks<T> {
        private final List<T> values;
        private final Codec<T> codec;

        public class_7173(List<T> values, Codec<T> codec) {
            this.values = List.copyOf(values);
            this.codec = codec;
        }

        @Override
        public Optional<T> validate(T value) { return values.contains(value) ? Optional.of(value) : Optional.empty(); }

        @Override
        public T next(T value) { return values.get((values.indexOf(value) + 1) % values.size()); }
    }

    /** An integer slider from min to max; values outside are clamped. */
    public static final class class_7174 implements Callbacks<Integer> {
        private final int min;
        private final int max;

        public class_7174(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public Optional<Integer> validate(Integer value) {
            return value == null ? Optional.empty() : Optional.of(Math.max(min, Math.min(max, value)));
        }

        @Override
        public Integer next(Integer value) { return value >= max ? min : value + 1; }
    }
}
