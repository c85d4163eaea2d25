// Stand-in for NeoForge 21.1's ModelData: an immutable map of model properties to values.
package net.neoforged.neoforge.client.model.data;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData(Map.of());

    private final Map<ModelProperty<?>, Object> values;

    private ModelData(Map<ModelProperty<?>, Object> values) {
        this.values = values;
    }

    public Builder derive() {
        return new Builder(new HashMap<>(values));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(ModelProperty<T> property) {
        return (T) values.get(property);
    }

    public static final class Builder {
        private final Map<ModelProperty<?>, Object> values;

        private Builder(Map<ModelProperty<?>, Object> values) {
            this.values = values;
        }

        /**
         * No check of the value against the property, which NeoForge's builder makes and throws
         * on.
         */
        public <T> Builder with(ModelProperty<T> property, T value) {
            values.put(property, value);
            return this;
        }

        public ModelData build() {
            return new ModelData(Map.copyOf(values));
        }
    }
}
