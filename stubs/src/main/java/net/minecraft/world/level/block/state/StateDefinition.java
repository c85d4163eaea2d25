// Stand-in for Minecraft 1.21.1's StateDefinition: builds every combination of a block's properties once, for running the mod here.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final List<Property<?>> properties;
    private final List<List<?>> valueLists = new ArrayList<>();
    private final int[] strides;
    private final List<S> states;

    private StateDefinition(O owner, Collection<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        int n = this.properties.size();
        strides = new int[n];
        int total = 1;
        // The last property changes fastest: its stride is 1.
        for (int i = n - 1; i >= 0; i--) {
            List<?> values = List.copyOf(this.properties.get(i).getPossibleValues());
            valueLists.add(0, values);
            strides[i] = total;
            total *= values.size();
        }
        List<S> built = new ArrayList<>(total);
        for (int index = 0; index < total; index++) {
            Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                List<?> list = valueLists.get(i);
                values.put(this.properties.get(i), (Comparable<?>) list.get(index / strides[i] % list.size()));
            }
            S state = factory.create(owner, Collections.unmodifiableMap(values));
            state.bind(this, index);
            built.add(state);
        }
        states = Collections.unmodifiableList(built);
    }

    // The shared state that differs from the state at index only in the given property.
    S with(int index, Property<?> property, Object value) {
        int i = properties.indexOf(property);
        if (i < 0) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        List<?> list = valueLists.get(i);
        int wanted = list.indexOf(value);
        if (wanted < 0) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner
                    + ", it is not an allowed value");
        }
        int current = index / strides[i] % list.size();
        return states.get(index + (wanted - current) * strides[i]);
    }

    public S any() {
        return states.get(0);
    }

    public List<S> getPossibleStates() {
        return states;
    }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        // Sorted by name, as the game orders a block's properties.
        private final Map<String, Property<?>> properties = new TreeMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * The game's builder also rejects property names that are not lowercase identifiers,
         * properties with fewer than two values, and invalid value names; this stub rejects only a
         * repeated name.
         */
        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                if (properties.containsKey(property.getName())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.getName());
                }
                properties.put(property.getName(), property);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties.values(), factory);
        }
    }
}
