// Stand-in for DataFixerUpper: Codec, here encoding to and from plain Java values (String, Boolean, Number, List, Map, int[]).
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

/**
 * DataFixerUpper's Codec works through DynamicOps and reports failures as a DataResult, while this
 * stub uses plain Java values and throws IllegalArgumentException instead.
 */
public interface Codec<A> {
    /** Encodes {@code value} to a plain Java value. */
    Object encodeStart(A value);

    /** Decodes a plain Java value; throws IllegalArgumentException when it does not fit. */
    A parse(Object plain);

    Codec<String> STRING = primitive(String.class, "string");
    Codec<Boolean> BOOL = primitive(Boolean.class, "boolean");
    Codec<Integer> INT = primitive(Number.class, "number").xmap(n -> {
        // DataFixerUpper's INT truncates a fractional number with intValue, but this stub rejects
        // it, so 2.5 throws.
        if (n.doubleValue() != n.intValue()) throw new IllegalArgumentException("Not an int: " + n);
        return n.intValue();
    }, i -> i);

    private static <A> Codec<A> primitive(Class<A> type, String name) {
        return new Codec<>() {
            @Override
            public Object encodeStart(A value) {
                return value;
            }

            @Override
            public A parse(Object plain) {
                if (type.isInstance(plain)) return type.cast(plain);
                throw new IllegalArgumentException("Not a " + name + ": " + plain);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public A decode(Map<String, Object> map) {
                if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + map);
                return self.parse(map.get(name));
            }

            @Override
            public void encode(A value, Map<String, Object> map) {
                map.put(name, self.encodeStart(value));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public Object encodeStart(S value) {
                return self.encodeStart(from.apply(value));
            }

            @Override
            public S parse(Object plain) {
                return to.apply(self.parse(plain));
            }
        };
    }

    /** Encodes with {@code primary}; decodes with {@code primary}, falling back to {@code alternative} mapped by {@code converter}. */
    static <A, B> Codec<A> withAlternative(Codec<A> primary, Codec<B> alternative, Function<B, A> converter) {
        return new Codec<>() {
            @Override
            public Object encodeStart(A value) {
                return primary.encodeStart(value);
            }

            @Override
            public A parse(Object plain) {
                try {
                    return primary.parse(plain);
                } catch (IllegalArgumentException primaryError) {
                    try {
                        return converter.apply(alternative.parse(plain));
                    } catch (IllegalArgumentException alternativeError) {
                        primaryError.addSuppressed(alternativeError);
                        throw primaryError;
                    }
                }
            }
        };
    }
}
