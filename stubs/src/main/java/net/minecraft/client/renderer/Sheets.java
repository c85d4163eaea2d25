// Stand-in for Minecraft 1.21.1's Sheets: the sign and hanging-sign material tables per wood type.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.WoodType;

public class Sheets {
    public static final ResourceLocation SIGN_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/signs.png");
    /**
     * Both maps start empty here, unlike the game's, which hold the built-in wood types from class
     * load.
     */
    public static final Map<WoodType, Material> SIGN_MATERIALS = new HashMap<>();
    public static final Map<WoodType, Material> HANGING_SIGN_MATERIALS = new HashMap<>();

    public static void addWoodType(WoodType woodType) {
        ResourceLocation id = ResourceLocation.parse(woodType.name());
        SIGN_MATERIALS.put(woodType, material(id, "entity/signs/"));
        HANGING_SIGN_MATERIALS.put(woodType, material(id, "entity/signs/hanging/"));
    }

    private static Material material(ResourceLocation id, String folder) {
        return new Material(SIGN_SHEET, ResourceLocation.fromNamespaceAndPath(id.getNamespace(), folder + id.getPath()));
    }
}
