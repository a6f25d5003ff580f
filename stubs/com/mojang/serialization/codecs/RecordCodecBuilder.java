// Stand-in for DataFixerUpper: RecordCodecBuilder, builds a codec for a record from its fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

/** One field of O (of type F): how to get it from O and how to read and write it. */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
        return built.codec;
    }

    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * DataFixerUpper's Instance groups up to sixteen fields, but this stub groups only one.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }
    }

    public static final class P1<O, F1> {
        private final RecordCodecBuilder<O, F1> f1;

        private P1(RecordCodecBuilder<O, F1> f1) {
            this.f1 = f1;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> constructor) {
            MapCodec<O> whole = new MapCodec<>() {
                @Override
                public O decode(Map<String, Object> map) {
                    return constructor.apply(f1.codec.decode(map));
                }

                @Override
                public void encode(O value, Map<String, Object> map) {
                    f1.codec.encode(f1.getter.apply(value), map);
                }
            };
            return new RecordCodecBuilder<>(Function.identity(), whole);
        }
    }
}
