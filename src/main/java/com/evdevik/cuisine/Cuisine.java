package com.evdevik.cuisine;

import com.evdevik.Cultures;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Cuisine : la mandoline, sa lame et la panure.
 */
public final class Cuisine {

    private Cuisine() { }

    // Registre des blocs-entités de la cuisine.
    private static final DeferredRegister<BlockEntityType<?>> BLOCS_ENTITES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE,
                    "morefood_crops");

    // La panure.
    public static final DeferredItem<Item> PANURE =
            Cultures.ITEMS.registerSimpleItem("panure");

    // La lame de mandoline (durabilité 128) et la mandoline elle-même.
    public static final DeferredItem<Item> LAME = Cultures.ITEMS.registerSimpleItem(
            "lame_de_mandoline", new Item.Properties().durability(128));
    /**
     * The block entity type below reads MANDOLINE.get() only inside its supplier, so the block
     * already exists when the type is built.
     */
    public static final DeferredBlock<MandolineBlock> MANDOLINE =
            Cultures.BLOCKS.registerBlock("mandoline", MandolineBlock::new,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.METAL).strength(1.5f)
                            .sound(SoundType.LANTERN).noOcclusion());
    public static final DeferredItem<BlockItem> MANDOLINE_OBJET =
            Cultures.ITEMS.registerSimpleBlockItem("mandoline", MANDOLINE);

    public static final DeferredHolder<BlockEntityType<?>,
            BlockEntityType<MandolineBlockEntity>> MANDOLINE_BE =
            BLOCS_ENTITES.register("mandoline",
                    () -> BlockEntityType.Builder.of(MandolineBlockEntity::new,
                            MANDOLINE.get()).build(null));

    /**
     * Point d'entrée depuis le mod principal : charge le catalogue des
     * découpes et enregistre le registre des blocs-entités sur le bus.
     */
    public static void enregistrer(IEventBus bus) {
        // Charge le catalogue pour que ses objets soient enregistrés à temps.
        Decoupes.charger();
        // The catalogue is loaded before this register is hooked to the bus, so its items land in
        // Cultures.ITEMS during the same startup.
        BLOCS_ENTITES.register(bus);
    }
}
