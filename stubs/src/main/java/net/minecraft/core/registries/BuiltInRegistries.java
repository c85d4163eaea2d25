// Stand-in for Minecraft 1.21.1's BuiltInRegistries: the registries of the game's content; the start posts their registration in this order.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Holds only six of the game's many built-in registries, and none of them is ever frozen.
 */
public class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY =
            new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));

    public static final Registry<Block> BLOCK = make(Registries.BLOCK);
    public static final Registry<Item> ITEM = make(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = make(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<Feature<?>> FEATURE = make(Registries.FEATURE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.CREATIVE_MODE_TAB);

    private static <T> Registry<T> make(ResourceKey<Registry<T>> key) {
        return Registry.register(REGISTRY, key.location(), new Registry<>(key));
    }
}
