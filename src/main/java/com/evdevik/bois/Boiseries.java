/*
 * Builds the full wooden set for every Essence, from logs and planks through doors, signs and
 * boats, and keeps each set in a Jeu record inside an enum map. The building runs in the static
 * initialiser, so the first use of de, tous or charger registers all these blocks and items on the
 * Cultures deferred registers. It also registers one wood type and one block set type per essence.
 * charger attaches two listeners that read the same map: one lets the sign block entities accept
 * the new sign blocks, the other sets fire spread during common setup.
 */
package com.evdevik.bois;

import com.evdevik.Cultures;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * Le bois de chaque essence : bûches, bois, et tout ce qui se fabrique avec
 * les planches.
 */
public final class Boiseries {

    /** Tout ce qui se fabrique avec les planches d'une essence. */
    public record Jeu(
        Essence essence,
        WoodType type,
        BlockSetType ensemble,
        DeferredBlock<BucheBlock> buche,
        DeferredBlock<BucheBlock> bucheEcorcee,
        DeferredBlock<BucheBlock> bois,
        DeferredBlock<BucheBlock> boisEcorce,
        DeferredBlock<Block> planches,
        DeferredBlock<StairBlock> escalier,
        DeferredBlock<SlabBlock> dalle,
        DeferredBlock<FenceBlock> barriere,
        DeferredBlock<FenceGateBlock> portillon,
        DeferredBlock<DoorBlock> porte,
        DeferredBlock<TrapDoorBlock> trappe,
        DeferredBlock<ButtonBlock> bouton,
        DeferredBlock<PressurePlateBlock> plaque,
        DeferredBlock<StandingSignBlock> panneau,
        DeferredBlock<WallSignBlock> panneauMural,
        DeferredBlock<CeilingHangingSignBlock> panneauSuspendu,
        DeferredBlock<WallHangingSignBlock> panneauSuspenduMural,
        List<DeferredItem<? extends Item>> objetsDeBlocs,
        DeferredItem<SignItem> panneauObjet,
        DeferredItem<HangingSignItem> panneauSuspenduObjet,
        DeferredItem<BoatItem> bateau,
        DeferredItem<BoatItem> bateauACoffre) {}

    /**
     * Filled once below with one entry per Essence. EnumMap iterates in declaration order, so tous
     * yields sets in Essence order and de returns a set for every constant.
     */
    private static final Map<Essence, Jeu> JEUX = new EnumMap<>(Essence.class);

    static {
        for (Essence essence : Essence.values()) {
            JEUX.put(essence, jeu(essence));
        }
    }

    private Boiseries() {}

    /**
     * Branche sur le bus les écouteurs des panneaux et de l'inflammabilité.
     */
    public static void charger(IEventBus bus) {
        // Only the listeners are attached here; the blocks and items were already queued for
        // registration when the class was initialised.
        bus.addListener(Boiseries::panneauxAuxEntites);
        bus.addListener(Boiseries::inflammable);
    }

    public static Jeu de(Essence essence) {
        return JEUX.get(essence);
    }

    public static Iterable<Jeu> tous() {
        return JEUX.values();
    }

    /**
     * Every id is a prefix plus the essence name, e.g. planches_olivier, so each nom must be
     * distinct. Each supplier runs only when the registry creates its object, which is why it can
     * call get on holders added earlier in this method.
     */
    private static Jeu jeu(Essence e) {
        String n = e.nom;
        /* Un jeu de blocs et un type de bois par essence. */
        BlockSetType ensemble = BlockSetType.register(new BlockSetType("morefood_crops:" + n));
        // The wood type shares the block set's id. The gate and the four sign blocks take the wood
        // type, while the door, trapdoor, button and plate take the block set directly.
        WoodType type = WoodType.register(new WoodType("morefood_crops:" + n, ensemble));

        // Stripped variants are registered first so the unstripped suppliers below can capture
        // their holders; they pass null, so an axe leaves them unchanged. Both stripped blocks use
        // the heart colour throughout, the log pairs heart with bark, and wood shows bark on every
        // axis.
        var bucheEcorcee = Cultures.BLOCKS.register("buche_ecorcee_" + n, () -> new BucheBlock(
            buche(e.coeur, e.coeur), null));
        var buche = Cultures.BLOCKS.register("buche_" + n, () -> new BucheBlock(
            buche(e.coeur, e.ecorce), bucheEcorcee));
        var boisEcorce = Cultures.BLOCKS.register("bois_ecorce_" + n, () -> new BucheBlock(
            buche(e.coeur, e.coeur), null));
        var bois = Cultures.BLOCKS.register("bois_" + n, () -> new BucheBlock(
            buche(e.ecorce, e.ecorce), boisEcorce));

        var planches = Cultures.BLOCKS.register("planches_" + n, () -> new Block(planches(e)));
        // planches.get() runs inside the supplier, when the stair is created, so the planks entry
        // added just above is already bound; the stair takes the planks' default state as its
        // base.
        var escalier = Cultures.BLOCKS.register("escalier_" + n, () -> new StairBlock(
            planches.get().defaultBlockState(), planches(e)));
        var dalle = Cultures.BLOCKS.register("dalle_" + n, () -> new SlabBlock(planches(e)));
        var barriere = Cultures.BLOCKS.register("barriere_" + n, () -> new FenceBlock(planches(e)
            .forceSolidOn()));
        var portillon = Cultures.BLOCKS.register("portillon_" + n, () -> new FenceGateBlock(type,
            planches(e).forceSolidOn()));
        var porte = Cultures.BLOCKS.register("porte_" + n, () -> new DoorBlock(ensemble,
            BlockBehaviour.Properties.of().mapColor(e.coeur).instrument(NoteBlockInstrument.BASS).strength(3.0f)
                .noOcclusion().ignitedByLava().pushReaction(PushReaction.DESTROY)));
        // Blocks.never makes isValidSpawn false, so no mob spawns on a trapdoor.
        var trappe = Cultures.BLOCKS.register("trappe_" + n, () -> new TrapDoorBlock(ensemble,
            BlockBehaviour.Properties.of().mapColor(e.coeur).instrument(NoteBlockInstrument.BASS).strength(3.0f).noOcclusion()
                .isValidSpawn((etat, niveau, pos, entite) -> Blocks.never(etat, niveau, pos, entite))
                .ignitedByLava()));
        // 30 is the number of ticks the button stays pressed.
        var bouton = Cultures.BLOCKS.register("bouton_" + n,
            () -> new ButtonBlock(ensemble, 30, BlockBehaviour.Properties.of()
                .noCollission().strength(0.5f).pushReaction(PushReaction.DESTROY)));
        var plaque = Cultures.BLOCKS.register("plaque_" + n, () -> new PressurePlateBlock(ensemble,
            BlockBehaviour.Properties.of().mapColor(e.coeur).forceSolidOn().instrument(NoteBlockInstrument.BASS)
                .noCollission().strength(0.5f).ignitedByLava().pushReaction(PushReaction.DESTROY)));

        var panneau = Cultures.BLOCKS.register("panneau_" + n,
            () -> new StandingSignBlock(type, panneau(e)));
        // The wall signs drop what the standing and ceiling signs drop, so only those two need
        // loot of their own.
        var panneauMural = Cultures.BLOCKS.register("panneau_mural_" + n,
            () -> new WallSignBlock(type, panneau(e).dropsLike(panneau.get())));
        var suspendu = Cultures.BLOCKS.register("panneau_suspendu_" + n,
            () -> new CeilingHangingSignBlock(type, panneau(e)));
        var suspenduMural = Cultures.BLOCKS.register("panneau_suspendu_mural_" + n,
            () -> new WallHangingSignBlock(type, panneau(e).dropsLike(suspendu.get())));

        // Block items for every block except the signs, whose items are built below from both
        // variants; the door gets a DoubleHighBlockItem because it fills two blocks.
        List<DeferredItem<? extends Item>> objets = new ArrayList<>();
        for (DeferredBlock<? extends Block> bloc : List.of(buche, bois, bucheEcorcee, boisEcorce, planches,
            escalier, dalle, barriere, portillon)) {
            // registerSimpleBlockItem names each item after its block.
            objets.add(Cultures.ITEMS.registerSimpleBlockItem(bloc));
        }
        objets.add(Cultures.ITEMS.register("porte_" + n, () -> new DoubleHighBlockItem(
            porte.get(), new Item.Properties())));
        for (DeferredBlock<? extends Block> bloc : List.of(trappe, plaque, bouton)) {
            objets.add(Cultures.ITEMS.registerSimpleBlockItem(bloc));
        }
        var panneauObjet = Cultures.ITEMS.register("panneau_" + n, () -> new SignItem(
            new Item.Properties().stacksTo(16), panneau.get(), panneauMural.get()));
        var suspenduObjet = Cultures.ITEMS.register("panneau_suspendu_" + n,
            () -> new HangingSignItem(suspendu.get(), suspenduMural.get(),
                new Item.Properties().stacksTo(16)));

        // The first argument says whether the boat carries a chest; Bateaux.de is called only when
        // the item is created.
        var bateau = Cultures.ITEMS.register("bateau_" + n, () -> new BoatItem(
            false, Bateaux.de(e), new Item.Properties().stacksTo(1)));
        var bateauACoffre = Cultures.ITEMS.register("bateau_a_coffre_" + n, () -> new BoatItem(
            true, Bateaux.de(e), new Item.Properties().stacksTo(1)));

        return new Jeu(e, type, ensemble, buche, bucheEcorcee, bois, boisEcorce,
            planches, escalier, dalle, barriere, portillon, porte, trappe, bouton,
            plaque, panneau, panneauMural, suspendu, suspenduMural, objets,
            panneauObjet, suspenduObjet, bateau, bateauACoffre);
    }

    /** Couleur du bout sur l'axe vertical, du flanc sur les autres axes. */
    private static BlockBehaviour.Properties buche(MapColor bout, MapColor flanc) {
        // The colour is chosen per state from AXIS. For an olivier log, built with heart and bark,
        // an upright state gives TERRACOTTA_WHITE and one lying along X or Z gives
        // COLOR_LIGHT_GRAY.
        return BlockBehaviour.Properties.of()
            .mapColor(etat -> etat.getValue(BucheBlock.AXIS) == Direction.Axis.Y
                ? bout : flanc)
            .instrument(NoteBlockInstrument.BASS).strength(2.0f).sound(SoundType.WOOD)
            .ignitedByLava();
    }

    /**
     * Hardness 2 and blast resistance 3, shared by planks, stairs, slabs, fences and gates.
     */
    private static BlockBehaviour.Properties planches(Essence e) {
        return BlockBehaviour.Properties.of().mapColor(e.coeur).instrument(NoteBlockInstrument.BASS)
            .strength(2.0f, 3.0f).sound(SoundType.WOOD).ignitedByLava();
    }

    /**
     * Shared by all four sign blocks: no collision, hardness 1.
     */
    private static BlockBehaviour.Properties panneau(Essence e) {
        return BlockBehaviour.Properties.of().mapColor(e.coeur).forceSolidOn()
            .instrument(NoteBlockInstrument.BASS).noCollission().strength(1.0f).ignitedByLava();
    }

    /** Ajoute les panneaux de chaque essence aux entités-panneaux. */
    private static void panneauxAuxEntites(BlockEntityTypeAddBlocksEvent evenement) {
        // Each sign block is added to its block entity type so the sign and hanging sign entities
        // count as valid for these blocks.
        for (Jeu j : tous()) {
            evenement.modify(BlockEntityType.SIGN, j.panneau().get(), j.panneauMural().get());
            evenement.modify(BlockEntityType.HANGING_SIGN, j.panneauSuspendu().get(),
                j.panneauSuspenduMural().get());
        }
    }

    /**
     * Rend bûches, bois, planches et leurs dérivés inflammables.
     */
    private static void inflammable(FMLCommonSetupEvent evenement) {
        // enqueueWork runs the body on the main thread after the parallel setup phase, since
        // setFlammable writes into the fire block's shared tables.
        evenement.enqueueWork(() -> {
            FireBlock feu = (FireBlock) Blocks.FIRE;
            for (Jeu j : tous()) {
                for (var bloc : List.of(j.buche(), j.bucheEcorcee(), j.bois(), j.boisEcorce())) {
                    // Logs and wood get 5 for catching fire and 5 for burning away; the plank
                    // group below also catches at 5 but burns away at 20, four times faster.
                    // Doors, trapdoors, buttons, plates and signs get no values here.
                    feu.setFlammable(bloc.get(), 5, 5);
                }
                for (DeferredBlock<? extends Block> bloc : List.of(j.planches(), j.escalier(), j.dalle(),
                    j.barriere(), j.portillon())) {
                    feu.setFlammable(bloc.get(), 5, 20);
                }
            }
        });
    }
}
