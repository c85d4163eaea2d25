// Stand-in for DataFixerUpper's Codec: turns a value into data of some format (DynamicOps) and back.
package com.mojang.serialization;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    PrimitiveCodec<Integer> INT = new PrimitiveCodec<>() {
        public <T> DataResult<Integer> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::intValue);
        }

        public <T> T write(DynamicOps<T> ops, Integer value) {
            // Writes through createNumeric, unlike DataFixerUpper's Codec.INT, which calls
            // ops.createInt.
            return ops.createNumeric(value);
        }
    };
    PrimitiveCodec<Float> FLOAT = new PrimitiveCodec<>() {
        public <T> DataResult<Float> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::floatValue);
        }

        public <T> T write(DynamicOps<T> ops, Float value) {
            // Writes through createNumeric, unlike DataFixerUpper's Codec.FLOAT, which calls
            // ops.createFloat.
            return ops.createNumeric(value);
        }
    };
    PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
        public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }

        public <T> T write(DynamicOps<T> ops, Boolean value) {
            return ops.createBoolean(value);
        }
    };
    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
        public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        public <T> T write(DynamicOps<T> ops, String value) {
            return ops.createString(value);
        }
    };

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /** The value under the key name of a map; decoding fails when the key is missing. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields) {
                T value = fields.get(name);
                if (value == null) return DataResult.error(() -> "No key " + name + " in " + fields.keySet());
                DataResult<A> result = self.parse(ops, value);
                return result.isError() ? DataResult.error(() -> name + ": " + result.error().get().message()) : result;
            }

            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> fields) {
                return self.encodeStart(ops, input).map(value -> {
                    fields.put(name, value);
                    return fields;
                });
            }
        };
    }

    /** Like fieldOf, but a missing key reads as empty; a key that is there must still parse. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> fields) {
                if (!fields.containsKey(name)) return DataResult.success(Optional.empty());
                return field.decode(ops, fields).map(Optional::of);
            }

            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> fields) {
                return input.isPresent() ? field.encode(input.get(), ops, fields) : DataResult.success(fields);
            }
        };
    }

    /** A missing key reads as the default, and the default is left out when encoding. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.ofNullable(a));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return from.apply(input).flatMap(a -> self.encodeStart(ops, a));
            }

            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(a -> to.apply(a).<S>map(s -> s));
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.flatXmap(checkRange(min, max), checkRange(min, max));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.flatXmap(checkRange(min, max), checkRange(min, max));
    }

    private static <N extends Number & Comparable<N>> Function<N, DataResult<N>> checkRange(N min, N max) {
        return value -> value.compareTo(min) >= 0 && value.compareTo(max) <= 0
                ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]");
    }
}
