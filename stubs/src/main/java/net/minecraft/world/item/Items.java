// Stand-in for Minecraft 1.21.1's Items: the vanilla items used here, registered as minecraft:<id> when this class initialises.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STONE = block(Blocks.STONE);
    public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item SAND = block(Blocks.SAND);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item OAK_SLAB = block(Blocks.OAK_SLAB);
    public static final Item FARMLAND = block(Blocks.FARMLAND);
    public static final Item SUNFLOWER = register("sunflower", new DoubleHighBlockItem(Blocks.SUNFLOWER, new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new ItemNameBlockItem(Blocks.WHEAT, new Item.Properties()));
    // The harvests the mandoline cuts (Decoupes names them by id); plain items here, without their crop blocks.
    public static final Item APPLE = register("apple", food(4, 0.3F));
    public static final Item CARROT = register("carrot", food(3, 0.6F));
    public static final Item POTATO = register("potato", food(1, 0.3F));
    public static final Item BEETROOT = register("beetroot", food(1, 0.6F));
    public static final Item MELON_SLICE = register("melon_slice", food(2, 0.3F));
    /**
     * A plain item in this stub, unlike the game, where it is a block item that places the brown
     * mushroom.
     */
    public static final Item BROWN_MUSHROOM = register("brown_mushroom", new Item(new Item.Properties()));

    private static Item food(int nutrition, float saturationModifier) {
        return new Item(new Item.Properties().food(
                new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier).build()));
    }

    /** A plain block item under its block's id. */
    private static Item block(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        if (item instanceof BlockItem blockItem) blockItem.registerBlocks(Item.BY_BLOCK, item);
        return Registry.register(BuiltInRegistries.ITEM, id, item);
    }
}
