// Stand-in for Minecraft 1.21.1's BlockModelShaper: block states to model locations and models.
package net.minecraft.client.renderer.block;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Names a block state's model by its block id and its properties as sorted name=value pairs, e.g.
 * facing=north,lit=false, then asks the manager for that model on every call.
 */
public class BlockModelShaper {
    private final ModelManager modelManager;

    public BlockModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public BakedModel getBlockModel(BlockState state) {
        return modelManager.getModel(stateToModelLocation(state));
    }

    /** The block's id with its properties as "name=value", sorted by name and joined by commas. */
    public static ModelResourceLocation stateToModelLocation(BlockState state) {
        Map<String, String> values = new TreeMap<>();
        for (Map.Entry<Property<?>, Comparable<?>> entry : state.getValues().entrySet()) {
            values.put(entry.getKey().getName(), valueName(entry.getKey(), entry.getValue()));
        }
        StringBuilder variant = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (variant.length() > 0) variant.append(',');
            variant.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return new ModelResourceLocation(BuiltInRegistries.BLOCK.getKey(state.getBlock()), variant.toString());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }
}
