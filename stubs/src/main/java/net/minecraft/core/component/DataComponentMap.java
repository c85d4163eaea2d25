// Stand-in for Minecraft 1.21.1's DataComponentMap: a set of data component values (an item's defaults).
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public interface DataComponentMap {
    @Nullable
    <T> T get(DataComponentType<? extends T> type);

    static Builder builder() {
        return new Builder();
    }

    class Builder {
        private final Map<DataComponentType<?>, Object> values = new HashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            // The game's builder removes a type set to null; here the null is stored, and build
            // then throws.
            values.put(type, value);
            return this;
        }

        public DataComponentMap build() {
            Map<DataComponentType<?>, Object> copy = Map.copyOf(values);
            return new DataComponentMap() {
                @SuppressWarnings("unchecked")
                public <T> T get(DataComponentType<? extends T> type) {
                    return (T) copy.get(type);
                }
            };
        }
    }
}
