// Stand-in for DataFixerUpper's JavaOps: data as plain Java values (numbers, strings, booleans, maps, lists).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Uses plain Java values as the data: creators return their argument, readers check the type or
 * fail with a message, and maps become unmodifiable insertion-ordered copies.
 */
public class JavaOps implements DynamicOps<Object> {
    public static final JavaOps INSTANCE = new JavaOps();

    protected JavaOps() {
    }

    public Object createNumeric(Number value) {
        return value;
    }

    public Object createString(String value) {
        return value;
    }

    public Object createBoolean(boolean value) {
        return value;
    }

    public DataResult<Number> getNumberValue(Object input) {
        return input instanceof Number n ? DataResult.success(n) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<String> getStringValue(Object input) {
        return input instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<Boolean> getBooleanValue(Object input) {
        return input instanceof Boolean b ? DataResult.success(b) : DynamicOps.super.getBooleanValue(input);
    }

    public Object createMap(Map<Object, Object> map) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public DataResult<Stream<Pair<Object, Object>>> getMapValues(Object input) {
        if (!(input instanceof Map<?, ?> map)) return DataResult.error(() -> "Not a map: " + input);
        return DataResult.success(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
    }
}
