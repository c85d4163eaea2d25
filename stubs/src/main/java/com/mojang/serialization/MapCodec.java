// Stand-in for DataFixerUpper's MapCodec: a codec for some of the fields of a map (here a map of field names to data).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields);

    /** Adds this codec's fields to the given map and returns it. */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> fields);

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> fields) {
                return self.decode(ops, fields).map(to);
            }

            public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> fields) {
                return self.encode(from.apply(input), ops, fields);
            }
        };
    }

    /** Decoding that fails (a missing or bad field) gives the value instead. */
    public MapCodec<A> orElse(A value) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields) {
                DataResult<A> result = self.decode(ops, fields);
                return result.isError() ? DataResult.success(value) : result;
            }

            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> fields) {
                return self.encode(input, ops, fields);
            }
        };
    }

    /** The codec of a whole map made of these fields. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return self.encode(input, ops, new LinkedHashMap<>()).map(fields -> {
                    Map<T, T> map = new LinkedHashMap<>();
                    fields.forEach((key, value) -> map.put(ops.createString(key), value));
                    return ops.createMap(map);
                });
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return readFields(ops, input).flatMap(fields -> self.decode(ops, fields));
            }
        };
    }

    /** Always the given value, reading and writing no field. */
    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields) {
                return DataResult.success(value);
            }

            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> fields) {
                return DataResult.success(fields);
            }
        };
    }

    private static <T> DataResult<Map<String, T>> readFields(DynamicOps<T> ops, T input) {
        return ops.getMapValues(input).flatMap(entries -> {
            Map<String, T> fields = new LinkedHashMap<>();
            for (Pair<T, T> entry : entries.toList()) {
                DataResult<String> key = ops.getStringValue(entry.getFirst());
                // Any key that is not a string fails the whole decode here. DataFixerUpper's
                // MapCodec looks fields up by name and leaves the keys it does not need unread.
                if (key.isError()) return DataResult.error(key.error().get().messageSupplier());
                fields.put(key.getOrThrow(), entry.getSecond());
            }
            return DataResult.success(fields);
        });
    }
}
