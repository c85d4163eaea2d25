/*
 * Registers the mod's tree, bush and vine crops and a creative tab, and plugs the other feature
 * modules into the mod's event bus. While the class initializes, static fields queue blocks and
 * items into deferred registers in textual order. The suppliers given to those registers run only
 * later, when the registry events fire, so they may read holders declared further down. The
 * constructor receives the mod bus, lets the other modules register themselves, attaches the three
 * registers to that bus and adds two command listeners to the game bus. At view time, the tab's
 * display callback gathers items from this class and from those modules.
 */
package com.evdevik;

import com.evdevik.block.Arbres;
import com.evdevik.block.BaiesBlock;
import com.evdevik.block.BuissonBlock;
import com.evdevik.block.CouronneBlock;
import com.evdevik.block.CouronneCocotierBlock;
import com.evdevik.block.FeuillageBlock;
import com.evdevik.block.LianeBlock;
import com.evdevik.block.PousseBlock;
import com.evdevik.block.RegimeBananierBlock;
import com.evdevik.block.TigeBananierBlock;
import com.evdevik.block.TroncBlock;
import com.evdevik.bois.Boiseries;
import com.evdevik.cannabis.Cannabis;
import com.evdevik.cuisine.Cuisine;
import com.evdevik.cuisine.Decoupes;
import com.evdevik.item.FruitAOuvrirItem;
import com.evdevik.item.PlantLianeItem;
import com.evdevik.livre.LivreItem;
import com.evdevik.monde.Monde;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The loader matches this value against the mod id in the mod's metadata file; using MODID keeps
 * it identical to the namespace of every register declared below.
 */
@Mod(Cultures.MODID)
public class Cultures {
    /**
     * Namespace of every block, item and tab id here. The tab title's translation key repeats this
     * string as a literal, so renaming the id means updating that key by hand as well.
     */
    public static final String MODID = "morefood_crops";

    /**
     * Entries registered here are only queued: each supplier runs when the block RegisterEvent
     * fires after register(bus) in the constructor, and a DeferredBlock's get() works only after
     * that.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(MODID);
    /**
     * Blocks are registered before items, which lets item suppliers below call a block holder's
     * get() to build an ItemNameBlockItem without finding it empty.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MODID);


    /**
     * Coconut palm trunk with wood colour and sound and hardness 2.0. noOcclusion stops it from
     * hiding the faces of neighbouring blocks as a full cube would. The other trunks repeat these
     * settings; only the olive and kola trunks raise hardness to 2.5.
     */
    public static final DeferredBlock<TroncBlock> TRONC_COCOTIER = BLOCKS.register(
            "tronc_cocotier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    /**
     * The shared crown properties carry no randomTicks, so this crown chains it on to receive
     * random ticks. Each proprietesCouronne() call builds a fresh Properties object, so this
     * chaining does not reach other blocks.
     */
    public static final DeferredBlock<CouronneCocotierBlock> COURONNE_COCOTIER = BLOCKS.register(
            "couronne_cocotier",
            () -> new CouronneCocotierBlock(
                    proprietesCouronne().randomTicks()));

    /**
     * The banana stem is softer than the wooden trunks (0.8) and uses plant colour and grass
     * sound.
     */
    public static final DeferredBlock<TigeBananierBlock> TIGE_BANANIER = BLOCKS.register(
            "tige_bananier",
            () -> new TigeBananierBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT)
                    .strength(0.8F)
                    .sound(SoundType.GRASS)
                    .noOcclusion()));

    /**
     * Unlike the palm crown and the banana bunch, this crown is built without randomTicks, so the
     * game never random-ticks it.
     */
    public static final DeferredBlock<CouronneBlock> COURONNE_BANANIER = BLOCKS.register(
            "couronne_bananier",
            () -> new CouronneBlock(proprietesCouronne()));

    /**
     * The bunch chains randomTicks onto the crown properties, so it gets random ticks while the
     * banana crown does not.
     */
    public static final DeferredBlock<RegimeBananierBlock> REGIME_BANANIER = BLOCKS.register(
            "regime_bananier",
            () -> new RegimeBananierBlock(
                    proprietesCouronne().randomTicks()));

    /**
     * ItemNameBlockItem places POUSSE_COCOTIER while keeping this item's own name. The sapling is
     * declared further down, and a simple-name forward reference inside a static initializer does
     * not compile, lambdas included. The class-qualified form does compile, and the supplier reads
     * it only at item registration, when the field is already set.
     */
    public static final DeferredItem<Item> NOIX_DE_COCO = ITEMS.register("noix_de_coco",
            () -> new ItemNameBlockItem(Cultures.POUSSE_COCOTIER.get(), new Item.Properties()));

    /**
     * A plain food item with no block behind it; registerSimpleItem builds it from the properties
     * that Aliments.objet returns for the REGIME entry, so it cannot be planted.
     */
    public static final DeferredItem<Item> REGIME_DE_BANANES = ITEMS.registerSimpleItem(
            "regime_de_bananes",
            Aliments.objet(Aliments.REGIME));

    /**
     * Planting item for the banana sucker REJET_BANANIER, again through a qualified forward
     * reference; it has default properties and no food component.
     */
    public static final DeferredItem<Item> REJET_DE_BANANIER = ITEMS.register("rejet_de_bananier",
            () -> new ItemNameBlockItem(Cultures.REJET_BANANIER.get(), new Item.Properties()));

    /**
     * The avocado is both a food, through Aliments.objet, and the seed: as a block item it places
     * POUSSE_AVOCATIER. The same pattern repeats for pistachio, olive, orange, peach, kola nut,
     * lemon, lime, pomegranate, hazelnut and almond.
     */
    public static final DeferredItem<Item> AVOCAT = ITEMS.register("avocat",
            () -> new ItemNameBlockItem(Cultures.POUSSE_AVOCATIER.get(),
                    Aliments.objet(Aliments.AVOCAT)));

    public static final DeferredBlock<TroncBlock> TRONC_AVOCATIER = BLOCKS.register(
            "tronc_avocatier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    /**
     * FeuillageBlock receives the AVOCAT holder itself rather than its get(), because block
     * suppliers run before any item exists. It also takes a Recolte mode and a flag. Avocado,
     * orange, peach, kola, lemon, lime and pomegranate foliage use MAIN; pistachio, olive,
     * hazelnut and almond use SECOUER.
     */
    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_AVOCATIER = BLOCKS.register(
            "feuillage_avocatier",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), AVOCAT, FeuillageBlock.Recolte.MAIN, false));

    public static final DeferredItem<Item> PISTACHE = ITEMS.register("pistache",
            () -> new ItemNameBlockItem(Cultures.POUSSE_PISTACHIER.get(),
                    Aliments.objet(Aliments.PISTACHE)));

    public static final DeferredBlock<TroncBlock> TRONC_PISTACHIER = BLOCKS.register(
            "tronc_pistachier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    /**
     * This is the only FeuillageBlock given true as its last argument. The male pistachio foliage
     * declared further down shares the PISTACHE holder but uses AUCUNE as its harvest mode.
     */
    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_PISTACHIER = BLOCKS.register(
            "feuillage_pistachier",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), PISTACHE, FeuillageBlock.Recolte.SECOUER, true));

    public static final DeferredItem<Item> OLIVE = ITEMS.register("olive",
            () -> new ItemNameBlockItem(Cultures.POUSSE_OLIVIER.get(),
                    Aliments.objet(Aliments.OLIVE)));

    /**
     * Olive trunk: the same wooden settings as the other trunks but with hardness 2.5 instead of
     * 2.0.
     */
    public static final DeferredBlock<TroncBlock> TRONC_OLIVIER = BLOCKS.register(
            "tronc_olivier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.5F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_OLIVIER = BLOCKS.register(
            "feuillage_olivier",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), OLIVE, FeuillageBlock.Recolte.SECOUER, false));

    /**
     * Orange and peach share the GROS_FRUIT food entry, lemon and lime share AGRUME_ACIDE, and the
     * almond reuses NOISETTE, so changing one of those entries changes several fruits at once.
     */
    public static final DeferredItem<Item> ORANGE = ITEMS.register("orange",
            () -> new ItemNameBlockItem(Cultures.POUSSE_ORANGER.get(),
                    Aliments.objet(Aliments.GROS_FRUIT)));

    public static final DeferredBlock<TroncBlock> TRONC_ORANGER = BLOCKS.register(
            "tronc_oranger",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_ORANGER = BLOCKS.register(
            "feuillage_oranger",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), ORANGE, FeuillageBlock.Recolte.MAIN, false));

    public static final DeferredItem<Item> PECHE = ITEMS.register("peche",
            () -> new ItemNameBlockItem(Cultures.POUSSE_PECHER.get(),
                    Aliments.objet(Aliments.GROS_FRUIT)));

    public static final DeferredBlock<TroncBlock> TRONC_PECHER = BLOCKS.register(
            "tronc_pecher",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_PECHER = BLOCKS.register(
            "feuillage_pecher",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), PECHE, FeuillageBlock.Recolte.MAIN, false));

    /**
     * The kola nut is the item that plants the kola sapling, but the kola foliage yields
     * FRUIT_DE_KOLATIER instead, and that fruit item is the one handed the nut.
     */
    public static final DeferredItem<Item> NOIX_DE_COLA = ITEMS.register("noix_de_cola",
            () -> new ItemNameBlockItem(Cultures.POUSSE_KOLATIER.get(),
                    Aliments.objet(Aliments.NOIX_DE_COLA)));

    /**
     * FruitAOuvrirItem is handed the NOIX_DE_COLA holder and the values 4 and 8. The nut is
     * declared just above, so the simple name compiles here.
     */
    public static final DeferredItem<Item> FRUIT_DE_KOLATIER = ITEMS.register(
            "fruit_de_kolatier",
            () -> new FruitAOuvrirItem(new Item.Properties(),
                    NOIX_DE_COLA, 4, 8));

    public static final DeferredBlock<TroncBlock> TRONC_KOLATIER = BLOCKS.register(
            "tronc_kolatier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.5F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    /**
     * Unlike the other fruit trees, the kola foliage is wired to an intermediate fruit item and
     * not to the item that plants its sapling.
     */
    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_KOLATIER = BLOCKS.register(
            "feuillage_kolatier",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), FRUIT_DE_KOLATIER, FeuillageBlock.Recolte.MAIN, false));

    public static final DeferredItem<Item> CITRON = ITEMS.register("citron",
            () -> new ItemNameBlockItem(Cultures.POUSSE_CITRONNIER.get(),
                    Aliments.objet(Aliments.AGRUME_ACIDE)));

    public static final DeferredBlock<TroncBlock> TRONC_CITRONNIER = BLOCKS.register(
            "tronc_citronnier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_CITRONNIER = BLOCKS.register(
            "feuillage_citronnier",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), CITRON, FeuillageBlock.Recolte.MAIN, false));

    /**
     * A plain item with default properties; the coca bush below receives it together with
     * GRAINES_DE_COCA.
     */
    public static final DeferredItem<Item> FEUILLES_DE_COCA =
            ITEMS.registerSimpleItem("feuilles_de_coca");

    /**
     * The seeds place COCAIER, declared on the next statement, hence the qualified forward
     * reference. The bush in turn receives this seed holder, so the two fields refer to each other
     * and both are resolved only at registration.
     */
    public static final DeferredItem<Item> GRAINES_DE_COCA =
            ITEMS.register("graines_de_coca", () -> new ItemNameBlockItem(Cultures.COCAIER.get(), new Item.Properties()));

    /**
     * proprietesBuisson already includes randomTicks and no collision, so the bush chains nothing
     * extra.
     */
    public static final DeferredBlock<BuissonBlock> COCAIER =
            BLOCKS.register("cocaier",
                    () -> new BuissonBlock(proprietesBuisson(), FEUILLES_DE_COCA, GRAINES_DE_COCA));


    /**
     * The lime follows the lemon exactly: it shares the AGRUME_ACIDE food entry and places its own
     * sapling, POUSSE_LIMETTIER.
     */
    public static final DeferredItem<Item> CITRON_VERT = ITEMS.register("citron_vert",
            () -> new ItemNameBlockItem(Cultures.POUSSE_LIMETTIER.get(),
                    Aliments.objet(Aliments.AGRUME_ACIDE)));

    public static final DeferredBlock<TroncBlock> TRONC_LIMETTIER = BLOCKS.register(
            "tronc_limettier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_LIMETTIER = BLOCKS.register(
            "feuillage_limettier",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), CITRON_VERT, FeuillageBlock.Recolte.MAIN, false));


    public static final DeferredItem<Item> GRENADE = ITEMS.register("grenade",
            () -> new ItemNameBlockItem(Cultures.POUSSE_GRENADIER.get(),
                    Aliments.objet(Aliments.GRENADE)));

    public static final DeferredBlock<TroncBlock> TRONC_GRENADIER = BLOCKS.register(
            "tronc_grenadier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_GRENADIER = BLOCKS.register(
            "feuillage_grenadier",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), GRENADE, FeuillageBlock.Recolte.MAIN, false));


    public static final DeferredItem<Item> NOISETTE = ITEMS.register("noisette",
            () -> new ItemNameBlockItem(Cultures.POUSSE_NOISETIER.get(),
                    Aliments.objet(Aliments.NOISETTE)));

    public static final DeferredBlock<TroncBlock> TRONC_NOISETIER = BLOCKS.register(
            "tronc_noisetier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_NOISETIER = BLOCKS.register(
            "feuillage_noisetier",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), NOISETTE, FeuillageBlock.Recolte.SECOUER, false));


    public static final DeferredItem<Item> AMANDE = ITEMS.register("amande",
            () -> new ItemNameBlockItem(Cultures.POUSSE_AMANDIER.get(),
                    Aliments.objet(Aliments.NOISETTE)));

    /**
     * Almond powder is a plain item with default properties and no block; in the tab it sits next
     * to the almond.
     */
    public static final DeferredItem<Item> POUDRE_D_AMANDE = ITEMS.registerSimpleItem("poudre_d_amande");

    public static final DeferredBlock<TroncBlock> TRONC_AMANDIER = BLOCKS.register(
            "tronc_amandier",
            () -> new TroncBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_AMANDIER = BLOCKS.register(
            "feuillage_amandier",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), AMANDE, FeuillageBlock.Recolte.SECOUER, false));


    /**
     * Tea follows the coca layout: a plain leaf item, a seed item that places the bush, and a bush
     * that receives both.
     */
    public static final DeferredItem<Item> FEUILLES_DE_THE =
            ITEMS.registerSimpleItem("feuilles_de_the");

    public static final DeferredItem<Item> GRAINES_DE_THE =
            ITEMS.register("graines_de_the", () -> new ItemNameBlockItem(Cultures.THEIER.get(), new Item.Properties()));

    public static final DeferredBlock<BuissonBlock> THEIER =
            BLOCKS.register("theier",
                    () -> new BuissonBlock(proprietesBuisson(), FEUILLES_DE_THE, GRAINES_DE_THE));

    /**
     * The mint item both places MENTHE_PLANT and is handed to it. Block and item share the path
     * menthe, which works because blocks and items live in separate registries.
     */
    public static final DeferredItem<Item> MENTHE = ITEMS.register("menthe",
            () -> new ItemNameBlockItem(Cultures.MENTHE_PLANT.get(), new Item.Properties()));

    /**
     * Mint passes MENTHE for both item arguments and adds a fourth argument, true; the coca and
     * tea bushes use the three-argument constructor.
     */
    public static final DeferredBlock<BuissonBlock> MENTHE_PLANT =
            BLOCKS.register("menthe",
                    () -> new BuissonBlock(proprietesBuisson(), MENTHE, MENTHE, true));

    public static final DeferredItem<Item> FRAMBOISE = ITEMS.register("framboise",
            () -> new ItemNameBlockItem(Cultures.FRAMBOISIER.get(),
                    Aliments.objet(Aliments.BAIE)));

    /**
     * BaiesBlock takes only the fruit holder, and the same fruit item, through ItemNameBlockItem,
     * is what places the bush.
     */
    public static final DeferredBlock<BaiesBlock> FRAMBOISIER = BLOCKS.register("framboisier",
            () -> new BaiesBlock(proprietesBuisson(), FRAMBOISE));

    public static final DeferredItem<Item> CERISE_DE_CAFE = ITEMS.register("cerise_de_cafe",
            () -> new ItemNameBlockItem(Cultures.CAFEIER.get(),
                    Aliments.objet(Aliments.CERISE_DE_CAFE)));

    public static final DeferredBlock<BaiesBlock> CAFEIER = BLOCKS.register("cafeier",
            () -> new BaiesBlock(proprietesBuisson(), CERISE_DE_CAFE));

    /**
     * The cherry is a plain food item with no block, so unlike most fruits here it cannot be
     * planted.
     */
    public static final DeferredItem<Item> CERISE = ITEMS.registerSimpleItem("cerise",
            Aliments.objet(Aliments.CERISE));

    /**
     * PlantLianeItem receives both kiwi vine holders and 0.2F, whereas the vanilla cutting passes
     * null for the second vine and 0.0F. Code that reads the second holder must therefore accept
     * null.
     */
    public static final DeferredItem<Item> KIWI = ITEMS.register("kiwi",
            () -> new PlantLianeItem(
                    Aliments.objet(Aliments.KIWI),
                    Cultures.LIANE_KIWI,
                    Cultures.LIANE_KIWI_MALE,
                    0.2F));

    /**
     * The two kiwi vines differ only in the third argument, false here and true for
     * LIANE_KIWI_MALE. Both are handed KIWI, use VENT pollination and set the last flag to true.
     */
    public static final DeferredBlock<LianeBlock> LIANE_KIWI = BLOCKS.register("liane_kiwi",
            () -> new LianeBlock(proprietesLiane(), KIWI,
                    false,
                    LianeBlock.Pollinisation.VENT,
                    true));

    public static final DeferredBlock<LianeBlock> LIANE_KIWI_MALE = BLOCKS.register("liane_kiwi_male",
            () -> new LianeBlock(proprietesLiane(), KIWI,
                    true,
                    LianeBlock.Pollinisation.VENT,
                    true));

    public static final DeferredItem<Item> GOUSSE_DE_VANILLE = ITEMS.registerSimpleItem("gousse_de_vanille");

    /**
     * Vanilla has a single vine block, using MAIN pollination with false for both flags. It is
     * handed the pod item, while a separate cutting item plants it.
     */
    public static final DeferredBlock<LianeBlock> LIANE_VANILLE = BLOCKS.register("liane_vanille",
            () -> new LianeBlock(proprietesLiane(), GOUSSE_DE_VANILLE,
                    false,
                    LianeBlock.Pollinisation.MAIN,
                    false));

    /**
     * LIANE_VANILLE is declared above, so the simple name compiles. The cutting uses default
     * properties, with no food.
     */
    public static final DeferredItem<Item> BOUTURE_DE_VANILLE = ITEMS.register("bouture_de_vanille",
            () -> new PlantLianeItem(
                    new Item.Properties(),
                    LIANE_VANILLE,
                    null,
                    0.0F));

    /* Feuillage mâle du pistachier, sans récolte */

    public static final DeferredBlock<FeuillageBlock> FEUILLAGE_PISTACHIER_MALE = BLOCKS.register(
            "feuillage_pistachier_male",
            () -> new FeuillageBlock(proprietesCouronne()
                    .randomTicks(), PISTACHE, FeuillageBlock.Recolte.AUCUNE, false));

    /* Pousses */

    public static final DeferredBlock<PousseBlock> POUSSE_COCOTIER = BLOCKS.register("pousse_cocotier",
            () -> new PousseBlock(proprietesPousse(), Arbres::cocotier,
                    12, 2, true));

    /**
     * Each sapling takes the sapling properties, a tree builder from Arbres, two ints and a flag.
     * Only the coconut palm passes true and 12. The banana sucker passes 1 as the second int, the
     * peach 3, and every other sapling 2.
     */
    public static final DeferredBlock<PousseBlock> REJET_BANANIER = BLOCKS.register("rejet_bananier",
            () -> new PousseBlock(proprietesPousse(), Arbres::bananier,
                    5, 1, false));


    public static final DeferredBlock<PousseBlock> POUSSE_AVOCATIER = BLOCKS.register("pousse_avocatier",
            () -> new PousseBlock(proprietesPousse(), Arbres::avocatier,
                    7, 2, false));


    /**
     * Arbres.pistachier takes a fourth argument, so a lambda stands in for the method reference
     * the other saplings use, and it passes null in that slot.
     */
    public static final DeferredBlock<PousseBlock> POUSSE_PISTACHIER = BLOCKS.register("pousse_pistachier",
            () -> new PousseBlock(proprietesPousse(), (niveau, position, aleatoire) -> Arbres.pistachier(niveau, position, aleatoire, null),
                    5, 2, false));

    public static final DeferredBlock<PousseBlock> POUSSE_OLIVIER = BLOCKS.register("pousse_olivier",
            () -> new PousseBlock(proprietesPousse(), Arbres::olivier,
                    6, 2, false));


    public static final DeferredBlock<PousseBlock> POUSSE_ORANGER = BLOCKS.register("pousse_oranger",
            () -> new PousseBlock(proprietesPousse(), Arbres::oranger,
                    5, 2, false));


    public static final DeferredBlock<PousseBlock> POUSSE_PECHER = BLOCKS.register("pousse_pecher",
            () -> new PousseBlock(proprietesPousse(), Arbres::pecher,
                    5, 3,false));


    public static final DeferredBlock<PousseBlock> POUSSE_KOLATIER = BLOCKS.register("pousse_kolatier",
            () -> new PousseBlock(proprietesPousse(), Arbres::kolatier,
                    9, 2, false));


    public static final DeferredBlock<PousseBlock> POUSSE_CITRONNIER = BLOCKS.register("pousse_citronnier",
            () -> new PousseBlock(proprietesPousse(), Arbres::citronnier,
                    6, 2,false));

    public static final DeferredBlock<PousseBlock> POUSSE_LIMETTIER = BLOCKS.register("pousse_limettier",
            () -> new PousseBlock(proprietesPousse(), Arbres::limettier,
                    5, 2,false));

    public static final DeferredBlock<PousseBlock> POUSSE_GRENADIER = BLOCKS.register("pousse_grenadier",
            () -> new PousseBlock(proprietesPousse(), Arbres::grenadier,
                    4, 2,false));

    public static final DeferredBlock<PousseBlock> POUSSE_AMANDIER = BLOCKS.register("pousse_amandier",
            () -> new PousseBlock(proprietesPousse(), Arbres::amandier,
                    5, 2,false));


    public static final DeferredBlock<PousseBlock> POUSSE_NOISETIER = BLOCKS.register("pousse_noisetier",
            () -> new PousseBlock(proprietesPousse(), Arbres::noisetier,
                    5, 2, false));


    /**
     * The loader calls this with the mod's own event bus. Static initialization has already
     * finished, so every entry of BLOCKS, ITEMS and ONGLETS is queued before the registers are
     * attached.
     */
    public Cultures(IEventBus bus) {
        // Potager is loaded first, before the block and item registers of this class are attached;
        // the tab later reads its items through Potager.objets().
        Potager.charger();
        Cuisine.enregistrer(bus);
        Cannabis.enregistrer(bus);
        Boiseries.charger(bus);
        // Attaching a register subscribes it to the RegisterEvent on this bus; a DeferredRegister
        // can be attached to only one bus.
        BLOCKS.register(bus);
        ITEMS.register(bus);
        Monde.enregistrer(bus);
        // ONGLETS is declared below the constructor, but as a static field it is already set when
        // this runs.
        ONGLETS.register(bus);
        // The command listeners go on the game-wide NeoForge bus, not the mod bus passed in;
        // addListener works out the event type from each method's parameter.
        NeoForge.EVENT_BUS.addListener(CommandeArbres::enregistrer);
        NeoForge.EVENT_BUS.addListener(CommandeVitrine::enregistrer);
    }

    /**
     * It must stay above ONGLET: static fields initialize in textual order, and ONGLET calls
     * ONGLETS.register during its own initialization, so it would hit a NullPointerException if
     * the order were swapped.
     */
    public static final DeferredRegister<CreativeModeTab> ONGLETS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * registerItem builds the Item.Properties and hands them to the function, which also gives the
     * book the mod id.
     */
    public static final DeferredItem<LivreItem> LIVRE =
            ITEMS.registerItem("livre",
                    proprietes -> new LivreItem(proprietes, MODID));

    /**
     * The tab's path reuses MODID, and withTabsBefore places it after the vanilla spawn-egg tab.
     * The icon supplier is lazy, so ORANGE is resolved only when the tab is drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ONGLET =
            ONGLETS.register(MODID,
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.morefood_crops"))
                            .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                            .icon(() -> new ItemStack(ORANGE.get()))
                            .displayItems((parametres, sortie) -> {
                                // This callback runs when the tab contents are built, after
                                // registration, so every get() finds its entry. Items appear in
                                // the order they are accepted. The vanilla builder throws if the
                                // same stack is accepted twice, so each item must appear in only
                                // one of the groups below.
                                sortie.accept(LIVRE.get());
                                // Récoltes
                                for (DeferredItem<Item> objet : List.of(
                                        NOIX_DE_COCO,
                                        REGIME_DE_BANANES,
                                        REJET_DE_BANANIER,
                                        AVOCAT,
                                        PISTACHE,
                                        OLIVE,
                                        ORANGE,
                                        PECHE,
                                        CITRON,
                                        CITRON_VERT,
                                        GRENADE,
                                        NOISETTE,
                                        AMANDE,
                                        POUDRE_D_AMANDE,
                                        FRUIT_DE_KOLATIER,
                                        NOIX_DE_COLA,
                                        CERISE,
                                        KIWI,
                                        GOUSSE_DE_VANILLE,
                                        BOUTURE_DE_VANILLE,
                                        FEUILLES_DE_THE,
                                        GRAINES_DE_THE,
                                        FEUILLES_DE_COCA,
                                        GRAINES_DE_COCA,
                                        MENTHE,
                                        FRAMBOISE,
                                        CERISE_DE_CAFE
                                )) {
                                    // The list is fixed, so a new crop item declared in this class
                                    // shows in the tab only once it is added to that list.
                                    sortie.accept(objet.get());
                                }
                                // Wildcard holders, because the garden items may be different Item
                                // subclasses.
                                for (DeferredItem<? extends Item> objet :
                                        Potager.objets()) {
                                    sortie.accept(objet.get());
                                }
                                // acceptAll adds each stack of the collection returned by
                                // grainesSauvages, in that collection's order.
                                sortie.acceptAll(Cannabis.grainesSauvages());
                                sortie.accept(Cannabis.PLANT_FRAIS.get());
                                sortie.accept(Cannabis.SECHOIR_OBJET.get());
                                sortie.accept(Cannabis.PLANT_SEC.get());
                                // The cooking tools come before the cuts, each one accepted from
                                // its holder.
                                sortie.accept(Cuisine.MANDOLINE_OBJET.get());
                                sortie.accept(Cuisine.LAME.get());
                                sortie.accept(Cuisine.PANURE.get());
                                // One entry per cut, in the order Decoupes.tous() returns them.
                                for (Decoupes.Decoupe d : Decoupes.tous()) {
                                    sortie.accept(d.objet().get());
                                }
                                // Each wood set adds its block items first, then the holders from
                                // panneauObjet, panneauSuspenduObjet, bateau and bateauACoffre, so
                                // each set stays grouped in the tab.
                                for (Boiseries.Jeu jeu : Boiseries.tous()) {
                                    for (DeferredItem<? extends Item> objet :
                                            jeu.objetsDeBlocs()) {
                                        sortie.accept(objet.get());
                                    }
                                    sortie.accept(jeu.panneauObjet().get());
                                    sortie.accept(jeu.panneauSuspenduObjet().get());
                                    sortie.accept(jeu.bateau().get());
                                    sortie.accept(jeu.bateauACoffre().get());
                                }
                            }).build());

    /* Méthodes utilitaires */

    private static BlockBehaviour.Properties proprietesBuisson() {
        // No collision lets entities pass through, and random ticks are built in. Hardness is 0.3
        // with the sweet-berry-bush sound, and DESTROY makes a piston break the block instead of
        // pushing it.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .noCollission()
                .randomTicks()
                .strength(0.3F)
                .sound(SoundType.SWEET_BERRY_BUSH)
                .pushReaction(PushReaction.DESTROY);
    }

    /**
     * Shared by every sapling; each call returns a new Properties object.
     */
    private static BlockBehaviour.Properties proprietesPousse() {
        // instabreak sets zero hardness, so a single hit breaks the sapling; randomTicks is
        // included, so PousseBlock receives random ticks without callers adding it.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .noCollission()
                .randomTicks()
                .instabreak()
                .sound(SoundType.GRASS)
                .pushReaction(PushReaction.DESTROY);
    }

    private static BlockBehaviour.Properties proprietesLiane() {
        // noCollission and noOcclusion together mean vines neither block movement nor hide
        // neighbouring faces; they also random-tick by default, unlike crowns.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .strength(0.2F)
                .sound(SoundType.VINE)
                .noCollission()
                .noOcclusion()
                .randomTicks()
                .pushReaction(PushReaction.DESTROY);
    }

    private static BlockBehaviour.Properties proprietesCouronne() {
        // Crown properties leave out randomTicks. Callers that need ticking chain it on the fresh
        // object each call returns: every foliage block, the palm crown and the banana bunch do,
        // and the banana crown does not.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .strength(0.2F)
                .sound(SoundType.GRASS)
                .noCollission()
                .noOcclusion()
                .pushReaction(PushReaction.DESTROY);
    }
}
