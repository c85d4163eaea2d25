// Stand-in for Minecraft 1.21.1's GameRules: the rules the mod and the stand-in read, each with its value.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<IntegerValue> RULE_RANDOMTICKING = new Key<>("randomTickSpeed", () -> new IntegerValue(3));
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle", () -> new BooleanValue(true));
    public static final Key<BooleanValue> RULE_WEATHER_CYCLE = new Key<>("doWeatherCycle", () -> new BooleanValue(true));

    private final Map<Key<?>, Value<?>> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        return (T) values.computeIfAbsent(key, k -> k.defaultValue.get());
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public int getInt(Key<IntegerValue> key) {
        return getRule(key).get();
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Supplier<T> defaultValue;

        Key(String id, Supplier<T> defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        public int get() {
            return value;
        }

        /**
         * Only stores the value and ignores the server, as BooleanValue.set does too, unlike the
         * game, which also runs the rule's change callback.
         */
        public void set(int value, MinecraftServer server) {
            this.value = value;
        }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
