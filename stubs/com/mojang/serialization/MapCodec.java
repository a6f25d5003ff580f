// Stand-in for DataFixerUpper: MapCodec, encoding a value as named fields of a Map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    /** Reads the value from the fields of {@code map}; throws IllegalArgumentException when they do not fit. */
    public abstract A decode(Map<String, Object> map);

    /** Writes the value's fields into {@code map}. */
    public abstract void encode(A value, Map<String, Object> map);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public A decode(Map<String, Object> map) {
                return value.get();
            }

            @Override
            public void encode(A ignored, Map<String, Object> map) {
            }
        };
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public Object encodeStart(A value) {
                Map<String, Object> map = new LinkedHashMap<>();
                self.encode(value, map);
                return map;
            }

            @Override
            @SuppressWarnings("unchecked")
            public A parse(Object plain) {
                if (!(plain instanceof Map<?, ?> map)) throw new IllegalArgumentException("Not a map: " + plain);
                return self.decode((Map<String, Object>) map);
            }
        };
    }
}
