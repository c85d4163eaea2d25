// Stand-in for Minecraft 1.21.1's Property: a named block-state property with a fixed list of values, for running the mod here.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Objects;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;
    private int hash;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return clazz;
    }

    public abstract Collection<T> getPossibleValues();

    public abstract String getName(T value);

    @Override
    public boolean equals(Object other) {
        // Two properties are the same when name, type and values match, as in the game.
        return this == other || other instanceof Property<?> p && name.equals(p.name) && clazz == p.clazz
                && getPossibleValues().equals(p.getPossibleValues());
    }

    @Override
    public int hashCode() {
        // Kept once computed: the values never change after construction.
        if (hash == 0) {
            hash = Objects.hash(name, clazz, getPossibleValues());
        }
        return hash;
    }

    @Override
    public String toString() {
        return name + getPossibleValues();
    }
}
