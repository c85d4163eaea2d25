/*
 * Registers the cannabis crop, its upper part, the seed and plant items, the hanging dryer with
 * its block entities, and a persistent, network-synced strain data component. Blocks and items go
 * through the shared Cultures registers, while the block-entity and component registers stay
 * private here and are attached by enregistrer, which also exposes the dryer's item handler as a
 * capability. The suppliers reach PLANT and SECHOIR through get(), so those blocks are only
 * resolved when the registries fire. The helpers read and write the strain on item stacks, and
 * avecSouche also keeps the stack's custom name in step with it.
 */
package com.evdevik.cannabis;

import com.evdevik.Cultures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registre et utilitaires de la graine, la plante de cannabis, et ses produits. */
public final class Cannabis {

    private Cannabis() {}

    /**
     * Soil that CannabisCropBlock.mayPlaceOn accepts besides farmland, so canSurvive also depends
     * on this tag.
     */
    public static final TagKey<Block> SOL =
            TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("morefood_crops", "sol_du_cannabis"));

    private static final DeferredRegister<BlockEntityType<?>> BLOCS_ENTITES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "morefood_crops");

    private static final DeferredRegister.DataComponents COMPOSANTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "morefood_crops");



    // Partie basse de la plante : le bloc cultivé classique.
    public static final DeferredBlock<CannabisCropBlock> PLANT =
            Cultures.BLOCKS.register("cannabis",
                    () -> new CannabisCropBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT)));

    // Partie haute : posée au-dessus une fois la plante assez grande, elle
    // disparaît avec la partie basse.
    public static final DeferredBlock<CannabisTopBlock> PLANT_HAUT =
            Cultures.BLOCKS.register("cannabis_haut",
                    () -> new CannabisTopBlock(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.PLANT)
                            .noCollission()
                            .instabreak()
                            .sound(SoundType.CROP)
                            .pushReaction(PushReaction.DESTROY)));

    /**
     * Placing this item puts down PLANT, and CannabisCropBlock.setPlacedBy then copies the stack's
     * strain into the new block entity.
     */
    public static final DeferredItem<ItemNameBlockItem> GRAINES =
            Cultures.ITEMS.register("graines_de_cannabis",
                    () -> new ItemNameBlockItem(PLANT.get(), new Item.Properties()));

    public static final DeferredItem<Item> PLANT_FRAIS = Cultures.ITEMS.registerSimpleItem("plant_de_cannabis_frais", new Item.Properties());
    public static final DeferredItem<Item> PLANT_SEC = Cultures.ITEMS.registerSimpleItem("plant_de_cannabis_sec", new Item.Properties());

    // Séchoir suspendu.
    public static final DeferredBlock<HangingDryerBlock> SECHOIR =
            Cultures.BLOCKS.register("sechoir_suspendu",
                    () -> new HangingDryerBlock(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.WOOD)
                            .strength(1.0F)
                            .sound(SoundType.SCAFFOLDING)
                            .noOcclusion()));
    public static final DeferredItem<BlockItem> SECHOIR_OBJET =
            Cultures.ITEMS.registerSimpleBlockItem("sechoir_suspendu", SECHOIR);

    /**
     * The type is bound to PLANT only, so CannabisCropBlockEntity can exist only under the lower
     * crop block, never under PLANT_HAUT.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CannabisCropBlockEntity>> PLANT_BE =
            BLOCS_ENTITES.register("cannabis",
                    () -> BlockEntityType.Builder.of(CannabisCropBlockEntity::new, PLANT.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HangingDryerBlockEntity>> SECHOIR_BE =
            BLOCS_ENTITES.register("sechoir_suspendu",
                    () -> BlockEntityType.Builder.of(HangingDryerBlockEntity::new, SECHOIR.get()).build(null));

    /** Composant de données portant la souche génétique d'une graine ou d'une plante. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<StrainData>> SOUCHE =
            COMPOSANTS.registerComponentType("souche",
                    builder -> builder.persistent(StrainData.CODEC).networkSynchronized(StrainData.STREAM_CODEC));

    /**
     * Attaches only the two private registers plus the capability listener; the Cultures BLOCKS
     * and ITEMS registers are not registered by this method.
     */
    public static void enregistrer(IEventBus bus) {
        BLOCS_ENTITES.register(bus);
        COMPOSANTS.register(bus);
        // Expose le réservoir du séchoir pour l'automatisation.
        bus.addListener((RegisterCapabilitiesEvent e) ->
                e.registerBlockEntity(Capabilities.ItemHandler.BLOCK, SECHOIR_BE.get(),
                        (be, cote) -> be.getItemHandler()));
    }

    /** Une graine de cannabis sauvage, avec la souche donnée. */
    public static ItemStack graineSauvage(int couleur, float penteSativa) {
        // Builds a fresh seed stack each call, so callers can change it without affecting other
        // seeds.
        return avecSouche(new ItemStack(GRAINES.get()), new StrainData(couleur, penteSativa, ""));
    }

    /** Les graines sauvages : chaque couleur, pour chaque pente. */
    public static List<ItemStack> grainesSauvages() {
        List<ItemStack> graines = new ArrayList<>();
        // Two leans times three colors give six seeds, ordered as all three colors at lean 0, then
        // all three at lean 1.
        for (float pente : new float[] {0f, 1f})
            for (int couleur : new int[] {0xE23B3B, 0xE9D024, 0x3B6BE2})
                graines.add(graineSauvage(couleur, pente));
        return graines;
    }

    public static StrainData souche(ItemStack objet) {
        // A stack without the component reports StrainData.DEFAULT rather than null, so callers
        // never need a null check.
        return objet.getOrDefault(SOUCHE.get(), StrainData.DEFAULT);
    }

    /**
     * Changes and returns the same stack, which lets getDrops wrap a new ItemStack in a single
     * expression.
     */
    public static ItemStack avecSouche(ItemStack objet, StrainData souche) {
        objet.set(SOUCHE.get(), souche);
        if (souche.isNamed()) {
            // Uses the item's own name rather than the stack's display name, so setting a strain
            // again replaces the suffix instead of adding a second one.
            Component type = objet.getItem().getName(objet);
            // Tinted with the strain's RGB color; italics are turned off because custom item names
            // are italic by default.
            Component nom = Component.literal(type.getString() + " - " + souche.name())
                    .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(souche.color())).withItalic(false));
            objet.set(DataComponents.CUSTOM_NAME, nom);
        } else {
            // An unnamed strain clears any name left by an earlier named strain on the same stack.
            objet.remove(DataComponents.CUSTOM_NAME);
        }
        return objet;
    }
}
