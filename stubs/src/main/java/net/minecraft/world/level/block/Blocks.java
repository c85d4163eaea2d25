// Stand-in for Minecraft 1.21.1's Blocks: the vanilla blocks the mod names, registered as "minecraft:<id>", for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of().noCollission().air().replaceable()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5F)));
    public static final Block GRASS_BLOCK = register("grass_block",
            new Block(Properties.of().strength(0.6F).dropsLike(DIRT)));
    /**
     * Sand is a plain block in this stub, so it does not fall, whereas vanilla sand is a falling
     * block.
     */
    public static final Block SAND = register("sand", new Block(Properties.of().mapColor(MapColor.SAND).strength(0.5F)));
    public static final Block WATER = register("water",
            new LiquidBlock(Fluids.WATER, Properties.of().noCollission().replaceable().strength(100.0F)));
    public static final Block OAK_LOG = register("oak_log",
            new RotatedPillarBlock(Properties.of().mapColor(MapColor.WOOD).strength(2.0F)));
    public static final Block WHEAT = register("wheat",
            new CropBlock(Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak()));
    public static final Block FARMLAND = register("farmland", new FarmBlock(Properties.of().strength(0.6F).dropsLike(DIRT)));
    /**
     * Vanilla fire gives off light level 15, but no light level is set here.
     */
    public static final Block FIRE = register("fire",
            new FireBlock(Properties.of().noCollission().replaceable().instabreak()));
    public static final Block SUNFLOWER = register("sunflower",
            new DoublePlantBlock(Properties.of().mapColor(MapColor.PLANT).noCollission().instabreak()));
    public static final Block OAK_SLAB = register("oak_slab",
            new SlabBlock(Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 3.0F)));

    public static Boolean never(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
    }
}
