// Stand-in for DataFixerUpper's DataResult: the value a codec produced, or the reason it failed.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {

    static <R> DataResult<R> success(R value) {
        return new Success<>(value);
    }

    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message);
    }

    Optional<R> result();

    Optional<Error<R>> error();

    <T> DataResult<T> map(Function<? super R, ? extends T> function);

    <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function);

    default boolean isError() {
        return error().isPresent();
    }

    default R getOrThrow() {
        if (this instanceof Error<R> e) throw new IllegalStateException(e.message());
        return ((Success<R>) this).value();
    }

    record Success<R>(R value) implements DataResult<R> {
        public Optional<R> result() {
            return Optional.ofNullable(value);
        }

        public Optional<Error<R>> error() {
            return Optional.empty();
        }

        public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
            return new Success<>(function.apply(value));
        }

        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
            return function.apply(value);
        }
    }

    /**
     * An error here holds only its message. DataFixerUpper's error can also carry a partial
     * result, which resultOrPartial returns; this stub has neither.
     */
    record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
        public String message() {
            return messageSupplier.get();
        }

        public Optional<R> result() {
            return Optional.empty();
        }

        public Optional<Error<R>> error() {
            return Optional.of(this);
        }

        public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
            return new Error<>(messageSupplier);
        }

        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
            return new Error<>(messageSupplier);
        }

        @Override
        public String toString() {
            return "DataResult.Error[" + message() + "]";
        }
    }
}
