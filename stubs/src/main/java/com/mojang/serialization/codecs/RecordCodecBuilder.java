// Stand-in for DataFixerUpper's RecordCodecBuilder: builds the codec of a record from codecs of its fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Fields of a record O (each a codec and a getter) and how to build an F from their decoded values. */
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {

    private record Field<O, X>(MapCodec<X> codec, Function<O, X> getter) {
        <T> DataResult<Map<String, T>> write(O value, DynamicOps<T> ops, Map<String, T> fields) {
            return codec.encode(getter.apply(value), ops, fields);
        }
    }

    private final List<Field<O, ?>> fields;
    private final Function<Object[], F> build;

    private RecordCodecBuilder(List<Field<O, ?>> fields, Function<Object[], F> build) {
        this.fields = fields;
        this.build = build;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(List.of(new Field<>(codec, getter)), values -> (F) values[0]);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                Object[] values = new Object[record.fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> value = record.fields.get(i).codec().decode(ops, input);
                    // Decoding stops at the first field that fails and reports only that field's
                    // message. DataFixerUpper's RecordCodecBuilder goes on through the other
                    // fields and joins their error messages with "; ".
                    if (value.isError()) return DataResult.error(value.error().get().messageSupplier());
                    values[i] = value.result().orElse(null);
                }
                return DataResult.success(record.build.apply(values));
            }

            public <T> DataResult<Map<String, T>> encode(O value, DynamicOps<T> ops, Map<String, T> output) {
                for (Field<O, ?> field : record.fields) {
                    DataResult<Map<String, T>> written = field.write(value, ops, output);
                    // Encoding likewise stops at the first field that fails. DataFixerUpper
                    // gathers the errors of every field.
                    if (written.isError()) return written;
                }
                return DataResult.success(output);
            }
        };
    }

    /** Joins the parts' fields; the combiner gets each part's built value. */
    @SafeVarargs
    private static <O, R> RecordCodecBuilder<O, R> combine(Function<Object[], R> combiner, RecordCodecBuilder<O, ?>... parts) {
        List<Field<O, ?>> all = new ArrayList<>();
        for (RecordCodecBuilder<O, ?> part : parts) all.addAll(part.fields);
        return new RecordCodecBuilder<>(all, values -> {
            Object[] built = new Object[parts.length];
            int at = 0;
            for (int i = 0; i < parts.length; i++) {
                int n = parts[i].fields.size();
                built[i] = parts[i].build.apply(Arrays.copyOfRange(values, at, at + n));
                at += n;
            }
            return combiner.apply(built);
        });
    }

    /**
     * This stub groups only one to four fields, while DataFixerUpper's Instance groups up to
     * sixteen.
     */
    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new P1<>(t1);
        }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new P2<>(t1, t2);
        }

        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                RecordCodecBuilder<O, T3> t3) {
            return new P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
            return new P4<>(t1, t2, t3, t4);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<T1, R> function) {
            return combine(v -> function.apply((T1) v[0]), t1);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, BiFunction<T1, T2, R> function) {
            return combine(v -> function.apply((T1) v[0], (T2) v[1]), t1, t2);
        }
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
            RecordCodecBuilder<O, T3> t3) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function3<T1, T2, T3, R> function) {
            return combine(v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2]), t1, t2, t3);
        }
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
            RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function4<T1, T2, T3, T4, R> function) {
            return combine(v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]), t1, t2, t3, t4);
        }
    }
}
