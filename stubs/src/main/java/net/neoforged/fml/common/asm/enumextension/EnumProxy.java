// Stand-in for NeoForge 21.1's EnumProxy: builds an extended "enum" value once, from its constructor arguments.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * In NeoForge the value is an enum constant added at load time. Here the target is a plain class
 * (such as Boat.Type), and the value is built on first use through the constructor the arguments fit.
 */
public final class EnumProxy<T> {
    private final Class<T> enumClass;
    private final Object[] parameters;
    private T value;

    public EnumProxy(Class<T> enumClass, Object... parameters) {
        this.enumClass = enumClass;
        this.parameters = parameters;
    }

    public synchronized T getValue() {
        if (value == null) {
            value = build();
        }
        return value;
    }

    private T build() {
        for (Constructor<?> constructor : enumClass.getDeclaredConstructors()) {
            if (fits(constructor.getParameterTypes())) {
                try {
                    constructor.setAccessible(true);
                    return enumClass.cast(constructor.newInstance(parameters));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot build " + enumClass.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException("No constructor of " + enumClass.getName() + " fits "
                + Arrays.toString(parameters));
    }

    private boolean fits(Class<?>[] types) {
        if (types.length != parameters.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object argument = parameters[i];
            if (argument == null ? types[i].isPrimitive() : !box(types[i]).isInstance(argument)) {
                return false;
            }
        }
        return true;
    }

    /** Boat.Type's only primitive parameter is its raft flag. */
    private static Class<?> box(Class<?> type) {
        return type == boolean.class ? Boolean.class : type;
    }
}
