// Stand-in for Minecraft 1.21.1's DataComponents: the vanilla data components used here, registered as minecraft:<id>.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.food.FoodProperties;

public class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size",
            b -> b.persistent(Codec.intRange(1, 99)));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage",
            b -> b.persistent(Codec.intRange(1, Integer.MAX_VALUE)));
    public static final DataComponentType<Integer> DAMAGE = register("damage",
            b -> b.persistent(Codec.intRange(0, Integer.MAX_VALUE)));
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
            b -> b.persistent(ComponentSerialization.CODEC));
    /** An item default here, so it has no codec in this stand-in and is not saved with stacks. */
    public static final DataComponentType<FoodProperties> FOOD = register("food", b -> b);

    private static <T> DataComponentType<T> register(String id, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id, builder.apply(DataComponentType.builder()).build());
    }
}
