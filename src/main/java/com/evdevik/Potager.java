/*
 * Declares the mod's garden content as static DeferredBlock and DeferredItem holders registered
 * into Cultures.BLOCKS and Cultures.ITEMS: growing crop blocks, the harvest items that plant them,
 * plain ingredient items, and wild plant blocks with their block items. Registration happens as a
 * side effect of class initialization, which the empty charger() triggers, so each register call
 * runs in declaration order. Crop blocks and their items reach each other only inside suppliers,
 * so neither side is looked up when the fields are initialized. objets() gathers the item holders
 * into one list.
 */
package com.evdevik;

import com.evdevik.culture.CultureBlock;
import com.evdevik.culture.CultureHauteBlock;
import com.evdevik.culture.EtageBlock;
import com.evdevik.culture.PlanteHauteBlock;
import com.evdevik.culture.SauvageBlock;
import com.evdevik.culture.TournesolBlock;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * Le potager : les cultures, leurs objets et les plantes sauvages.
 */
public final class Potager {

    /**
     * Only static holders live here; the private constructor keeps the class from being
     * instantiated.
     */
    private Potager() {}

    /**
     * Force l'initialisation de cette classe et donc l'enregistrement des
     * champs ci-dessous (dans leur ordre de déclaration).
     */
    public static void charger() {
    }

    // --- fabriques de blocs partagées ------------------------------------

    private static final Supplier<BlockBehaviour.Properties> CULTURE = () -> BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak()
            .sound(SoundType.CROP).pushReaction(PushReaction.DESTROY);

    /**
     * Each property set is a Supplier so every block gets its own freshly built Properties object;
     * the builder is mutable, and sharing one instance would let one block's settings leak into
     * another. ETAGE matches CULTURE minus randomTicks(), so blocks built from it never receive
     * random ticks.
     */
    private static final Supplier<BlockBehaviour.Properties> ETAGE = () -> BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT).noCollission().instabreak()
            .sound(SoundType.CROP).pushReaction(PushReaction.DESTROY);

    /**
     * Wild plants also skip randomTicks() and use grass sounds; offsetType(XZ) shifts each placed
     * plant by a position-derived horizontal offset inside its block, as vanilla does for grass
     * and flowers.
     */
    private static final Supplier<BlockBehaviour.Properties> SAUVAGE = () -> BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT).noCollission().instabreak()
            .sound(SoundType.GRASS).offsetType(BlockBehaviour.OffsetType.XZ)
            .pushReaction(PushReaction.DESTROY);

    // --- cultures ---------------------------------------------------------

    public static final DeferredBlock<EtageBlock> MAIS_ETAGE = Cultures.BLOCKS.register("mais_etage",
            () -> new EtageBlock(ETAGE.get()));

    /**
     * The harvest supplier is written as Potager.TOMATE because TOMATE is declared further down: a
     * simple-name use would be an illegal forward reference, and the qualified form inside the
     * lambda defers the lookup until the crop calls the supplier. The field is typed as a
     * CultureBlock holder though it builds a PlanteHauteBlock, so all crop fields share one type.
     */
    public static final DeferredBlock<CultureBlock> TOMATE_CROP = Cultures.BLOCKS.register("tomate_crop",
            () -> new PlanteHauteBlock(CULTURE.get(), () -> Potager.TOMATE.get(), 4, 1));
    /**
     * Plain CultureBlock crops take only properties and their harvest supplier; the subclasses
     * used for tomato, sesame, maize and sunflower take extra integer arguments whose meaning
     * belongs to those classes.
     */
    public static final DeferredBlock<CultureBlock> POIVRON_CROP = Cultures.BLOCKS.register("poivron_crop",
            () -> new CultureBlock(CULTURE.get(), () -> Potager.POIVRON.get()));
    public static final DeferredBlock<CultureBlock> OIGNON_CROP = Cultures.BLOCKS.register("oignon_crop",
            () -> new CultureBlock(CULTURE.get(), () -> Potager.OIGNON.get()));
    public static final DeferredBlock<CultureBlock> BASILIC_CROP = Cultures.BLOCKS.register("basilic_crop",
            () -> new CultureBlock(CULTURE.get(), () -> Potager.BASILIC.get()));
    public static final DeferredBlock<CultureBlock> SALADE_CROP = Cultures.BLOCKS.register("salade_crop",
            () -> new CultureBlock(CULTURE.get(), () -> Potager.SALADE.get()));
    public static final DeferredBlock<CultureBlock> PIMENT_CROP = Cultures.BLOCKS.register("piment_crop",
            () -> new CultureBlock(CULTURE.get(), () -> Potager.PIMENT.get()));
    public static final DeferredBlock<CultureBlock> FRAISE_CROP = Cultures.BLOCKS.register("fraise_crop",
            () -> new CultureBlock(CULTURE.get(), () -> Potager.FRAISE.get()));
    public static final DeferredBlock<CultureBlock> SESAME_CROP = Cultures.BLOCKS.register("sesame_crop",
            () -> new PlanteHauteBlock(CULTURE.get(), () -> Potager.GRAINES_DE_SESAME.get(), 6, 1));
    public static final DeferredBlock<CultureBlock> CONCOMBRE_CROP = Cultures.BLOCKS.register("concombre_crop",
            () -> new CultureBlock(CULTURE.get(), () -> Potager.CONCOMBRE.get()));
    public static final DeferredBlock<CultureBlock> CACAHUETE_CROP = Cultures.BLOCKS.register("cacahuete_crop",
            () -> new CultureBlock(CULTURE.get(), () -> Potager.CACAHUETE.get()));
    /**
     * Unlike the item suppliers, MAIS_ETAGE is passed as the holder itself rather than through
     * get(), and it is declared above this field so the simple-name reference in the lambda
     * compiles.
     */
    public static final DeferredBlock<CultureBlock> MAIS_CROP = Cultures.BLOCKS.register("mais_crop",
            () -> new CultureHauteBlock(CULTURE.get(), () -> Potager.MAIS.get(), 2, MAIS_ETAGE));
    public static final DeferredBlock<CultureBlock> TOURNESOL_CROP = Cultures.BLOCKS.register("tournesol_crop",
            () -> new TournesolBlock(CULTURE.get(), () -> Potager.GRAINES_DE_TOURNESOL.get(), 4, 2));

    // --- nourriture ---------------------------------------------------------

    public static final DeferredItem<Item> GRAINES_DE_TOURNESOL = Cultures.ITEMS.register("graines_de_tournesol",
            () -> new ItemNameBlockItem(TOURNESOL_CROP.get(), new Item.Properties()));
    /**
     * Harvests are ItemNameBlockItems, as with the sunflower seeds above: using the item places
     * its crop block, so the tomato itself acts as the seed while keeping its own item name rather
     * than the block's. TOMATE_CROP.get() runs inside the item supplier, which works because
     * blocks are registered before items.
     */
    public static final DeferredItem<Item> TOMATE = Cultures.ITEMS.register("tomate",
            () -> new ItemNameBlockItem(TOMATE_CROP.get(), Aliments.objet(Aliments.LEGUME)));
    public static final DeferredItem<Item> POIVRON = Cultures.ITEMS.register("poivron",
            () -> new ItemNameBlockItem(POIVRON_CROP.get(), Aliments.objet(Aliments.LEGUME)));
    public static final DeferredItem<Item> OIGNON = Cultures.ITEMS.register("oignon",
            () -> new ItemNameBlockItem(OIGNON_CROP.get(), Aliments.objet(Aliments.OIGNON)));
    /**
     * Basil, like the sesame and sunflower seeds, is built with bare Item.Properties, so it gets
     * none of the properties Aliments.objet supplies to the other harvests.
     */
    public static final DeferredItem<Item> BASILIC = Cultures.ITEMS.register("basilic",
            () -> new ItemNameBlockItem(BASILIC_CROP.get(), new Item.Properties()));
    public static final DeferredItem<Item> SALADE = Cultures.ITEMS.register("salade",
            () -> new ItemNameBlockItem(SALADE_CROP.get(), Aliments.objet(Aliments.SALADE)));
    public static final DeferredItem<Item> PIMENT = Cultures.ITEMS.register("piment",
            () -> new ItemNameBlockItem(PIMENT_CROP.get(), Aliments.objet(Aliments.PIMENT)));
    public static final DeferredItem<Item> FRAISE = Cultures.ITEMS.register("fraise",
            () -> new ItemNameBlockItem(FRAISE_CROP.get(), Aliments.objet(Aliments.BAIE)));
    public static final DeferredItem<Item> GRAINES_DE_SESAME = Cultures.ITEMS.register("graines_de_sesame",
            () -> new ItemNameBlockItem(SESAME_CROP.get(), new Item.Properties()));
    public static final DeferredItem<Item> CONCOMBRE = Cultures.ITEMS.register("concombre",
            () -> new ItemNameBlockItem(CONCOMBRE_CROP.get(), Aliments.objet(Aliments.CONCOMBRE)));
    /**
     * CORNICHON is a plain Item with no crop block behind it, so it cannot be planted; it only
     * carries its Aliments properties.
     */
    public static final DeferredItem<Item> CORNICHON = Cultures.ITEMS.register("cornichon",
            () -> new Item(Aliments.objet(Aliments.CORNICHON)));
    public static final DeferredItem<Item> CACAHUETE = Cultures.ITEMS.register("cacahuete",
            () -> new ItemNameBlockItem(CACAHUETE_CROP.get(), Aliments.objet(Aliments.CACAHUETE)));
    public static final DeferredItem<Item> MAIS = Cultures.ITEMS.register("mais",
            () -> new ItemNameBlockItem(MAIS_CROP.get(), Aliments.objet(Aliments.MAIS)));
    /**
     * registerSimpleItem registers a default Item with default properties, no block and no
     * Aliments properties.
     */
    public static final DeferredItem<Item> PAPRIKA = Cultures.ITEMS.registerSimpleItem("paprika");
    public static final DeferredItem<Item> FARINE = Cultures.ITEMS.registerSimpleItem("farine");
    public static final DeferredItem<Item> LEVURE = Cultures.ITEMS.registerSimpleItem("levure");
    public static final DeferredItem<Item> FARINE_DE_MAIS = Cultures.ITEMS.registerSimpleItem("farine_de_mais");

    // --- sauvages -----------------------------------------------------------

    public static final DeferredBlock<SauvageBlock> TOMATE_SAUVAGE = Cultures.BLOCKS.register("tomate_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    /**
     * SauvageBlock takes only properties, so nothing here links a wild plant to its crop or
     * harvest item.
     */
    public static final DeferredBlock<SauvageBlock> POIVRON_SAUVAGE = Cultures.BLOCKS.register("poivron_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    public static final DeferredBlock<SauvageBlock> OIGNON_SAUVAGE = Cultures.BLOCKS.register("oignon_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    public static final DeferredBlock<SauvageBlock> BASILIC_SAUVAGE = Cultures.BLOCKS.register("basilic_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    public static final DeferredBlock<SauvageBlock> MAIS_SAUVAGE = Cultures.BLOCKS.register("mais_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    public static final DeferredBlock<SauvageBlock> SALADE_SAUVAGE = Cultures.BLOCKS.register("salade_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    public static final DeferredBlock<SauvageBlock> PIMENT_SAUVAGE = Cultures.BLOCKS.register("piment_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    public static final DeferredBlock<SauvageBlock> SESAME_SAUVAGE = Cultures.BLOCKS.register("sesame_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    public static final DeferredBlock<SauvageBlock> CONCOMBRE_SAUVAGE = Cultures.BLOCKS.register("concombre_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    public static final DeferredBlock<SauvageBlock> FRAISE_SAUVAGE = Cultures.BLOCKS.register("fraise_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    public static final DeferredBlock<SauvageBlock> CACAHUETE_SAUVAGE = Cultures.BLOCKS.register("cacahuete_sauvage",
            () -> new SauvageBlock(SAUVAGE.get()));
    /**
     * Each wild block gets a BlockItem under the same id; blocks and items live in separate
     * registries, so the shared name does not collide. The block holders are declared above so
     * these simple-name references compile.
     */
    public static final DeferredItem<BlockItem> TOMATE_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("tomate_sauvage", TOMATE_SAUVAGE);
    public static final DeferredItem<BlockItem> POIVRON_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("poivron_sauvage", POIVRON_SAUVAGE);
    public static final DeferredItem<BlockItem> OIGNON_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("oignon_sauvage", OIGNON_SAUVAGE);
    public static final DeferredItem<BlockItem> BASILIC_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("basilic_sauvage", BASILIC_SAUVAGE);
    public static final DeferredItem<BlockItem> MAIS_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("mais_sauvage", MAIS_SAUVAGE);
    public static final DeferredItem<BlockItem> SALADE_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("salade_sauvage", SALADE_SAUVAGE);
    public static final DeferredItem<BlockItem> PIMENT_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("piment_sauvage", PIMENT_SAUVAGE);
    public static final DeferredItem<BlockItem> SESAME_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("sesame_sauvage", SESAME_SAUVAGE);
    public static final DeferredItem<BlockItem> CONCOMBRE_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("concombre_sauvage", CONCOMBRE_SAUVAGE);
    public static final DeferredItem<BlockItem> FRAISE_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("fraise_sauvage", FRAISE_SAUVAGE);
    public static final DeferredItem<BlockItem> CACAHUETE_SAUVAGE_ITEM = Cultures.ITEMS
            .registerSimpleBlockItem("cacahuete_sauvage", CACAHUETE_SAUVAGE);

    /**
     * Tous les objets du potager : récoltes, produits et plantes sauvages.
     */
    public static List<DeferredItem<? extends Item>> objets() {
        // Builds a new immutable List on each call holding all 28 item holders declared above (17
        // harvests and ingredients, 11 wild block items) and none of the block holders, in an
        // order different from declaration. A newly declared item is absent from this list until
        // it is added here by hand.
        return List.of(TOMATE, POIVRON, PIMENT, OIGNON, BASILIC, SALADE, FRAISE, MAIS,
                GRAINES_DE_TOURNESOL, GRAINES_DE_SESAME, CONCOMBRE, CORNICHON, CACAHUETE, PAPRIKA, FARINE,
                LEVURE, FARINE_DE_MAIS, TOMATE_SAUVAGE_ITEM, POIVRON_SAUVAGE_ITEM, PIMENT_SAUVAGE_ITEM,
                OIGNON_SAUVAGE_ITEM, BASILIC_SAUVAGE_ITEM, SALADE_SAUVAGE_ITEM, FRAISE_SAUVAGE_ITEM,
                MAIS_SAUVAGE_ITEM, SESAME_SAUVAGE_ITEM, CONCOMBRE_SAUVAGE_ITEM, CACAHUETE_SAUVAGE_ITEM);
    }
}
