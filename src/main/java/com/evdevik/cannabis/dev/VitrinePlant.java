package com.evdevik.cannabis.dev;

import com.evdevik.cannabis.Cannabis;
import com.evdevik.cannabis.CannabisCropBlock;
import com.evdevik.cannabis.CannabisCropBlockEntity;
import com.evdevik.cannabis.HangingDryerBlock;
import com.evdevik.cannabis.HangingDryerBlockEntity;
import com.evdevik.cannabis.StrainData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Vitrine des plants, côté serveur : quand la propriété
 * {@link #PROPRIETE} est active, {@link #tick(ServerTickEvent.Post)} fige
 * le temps et l'aléa, sème les plants (âges 0 à 7, trois variétés mûres,
 * un champ mûr), pose le séchoir rempli, puis fait passer le joueur par
 * six vues, une toutes les 5 secondes. Les captures d'écran sont prises
 * par {@link VitrinePlantClient}.
 */
@EventBusSubscriber(modid = "morefood_crops")
public final class VitrinePlant {

    /** Propriété système qui active la vitrine. */
    public static final String PROPRIETE = "crops.vitrine";

    /** Origine de la vitrine. */
    private static final int X0 = 2000;
    private static final int Z0 = 2000;

    /** Durée d'un arrêt devant chaque vue, en ticks (5 secondes). */
    public static final int PAS = 100;

    /** Ticks d'attente avant la préparation du monde. */
    private static final int DEBUT = 40;

    /** Variétés montrées dans la vitrine. */
    static final StrainData VIOLETTE = new StrainData(0x9B4FC9, 0.12f, "Violette");
    static final StrainData DOREE = new StrainData(0xB5D94A, 0.50f, "Doree");
    static final StrainData ORANGE = new StrainData(0xF08A3C, 0.88f, "Orange");
    static final StrainData ROUGE = new StrainData(0xD0384A, 0.45f, "Rouge");
    static final StrainData BLEUE = new StrainData(0x4F7FD9, 0.25f, "Bleue");
    private static final List<StrainData> CHAMP =
            List.of(VIOLETTE, DOREE, ORANGE, ROUGE, BLEUE);

    /** Une vue : position relative à l'origine (y relatif au sol) et caméra. */
    record Vue(double x, double y, double z, float yaw, float pitch) { }

    /** Parcours de la vitrine, dans l'ordre des arrêts. */
    public static final Vue[] VUES = {
        // La rangée des âges 0 à 7.
        new Vue(7.5, 0.4, -5.0, 0f, 6f),
        // Les trois variétés mûres.
        new Vue(33.5, 0.2, -3.2, 0f, 4f),
        // Les mêmes, de plus près.
        new Vue(32.5, 0.0, -1.3, 0f, 0f),
        // Le champ mûr, vu d'en haut.
        new Vue(57.0, 4.5, -3.0, -40f, 32f),
        // Le champ mûr, à hauteur des plants.
        new Vue(63.5, 0.0, -1.5, 0f, 8f),
        // Le séchoir.
        new Vue(92.5, 3.0, -4.0, 0f, -4f)
    };

    /**
     * Starts at -1 so the first counted tick is 0. It advances only on ticks where the property is
     * set and a player is online.
     */
    private static int ticks = -1;

    /** Hauteur du sol à l'origine, mesurée avant la pose. */
    private static int sol;

    private VitrinePlant() { }

    @SubscribeEvent
    static void tick(ServerTickEvent.Post event) {
        // The property is read on every tick, so the showcase can be switched on and off without a
        // restart.
        if (!Boolean.getBoolean(PROPRIETE)) return;
        MinecraftServer serveur = event.getServer();
        List<ServerPlayer> joueurs = serveur.getPlayerList().getPlayers();
        if (joueurs.isEmpty()) return;
        // Only the first player in the list is moved. Any other player is left alone.
        ServerPlayer joueur = joueurs.get(0);
        ServerLevel monde = serveur.overworld();

        ticks++;
        // At tick 40 the rules are frozen and the player is sent in spectator mode to 20 blocks
        // short of the origin, so the origin area is near the player before it is measured.
        if (ticks == DEBUT) {
            // Temps, aléa et météo figés.
            monde.getGameRules().getRule(GameRules.RULE_RANDOMTICKING)
                    .set(0, serveur);
            monde.getGameRules().getRule(GameRules.RULE_DAYLIGHT)
                    .set(false, serveur);
            monde.getGameRules().getRule(GameRules.RULE_WEATHER_CYCLE)
                    .set(false, serveur);
            // Midi, temps clair.
            monde.setDayTime(6000);
            monde.setWeatherParameters(6000, 0, false, false);
            joueur.setGameMode(GameType.SPECTATOR);
            joueur.teleportTo(monde, X0, 0.0, Z0 - 20, 0f, 6f);
        }
        // The ground is measured at tick 60, after that move and before anything is placed.
        // WORLD_SURFACE gives the first free block above the ground, so plants go at sol and their
        // farmland replaces the surface block at sol - 1.
        if (ticks == DEBUT + 20) {
            sol = monde.getHeight(Heightmap.Types.WORLD_SURFACE, X0, Z0);
            poser(monde);
        }

        // Un saut de vue tous les PAS ticks, à partir du tick 2 * DEBUT.
        int vue = (ticks - 2 * DEBUT) / PAS;
        // View k is reached at tick 80 + 100 k: view 0 at 80, view 5 at 580. After the last view
        // the player stays put.
        if (ticks >= 2 * DEBUT && (ticks - 2 * DEBUT) % PAS == 0
                && vue < VUES.length) {
            Vue v = VUES[vue];
            joueur.teleportTo(monde, X0 + v.x, sol + v.y, Z0 + v.z,
                    v.yaw, v.pitch);
        }
    }

    /** L'indice de la vue correspondant à une position, -1 si aucune. */
    public static int vueA(double x, double z) {
        // Only x and z are compared, with a 0.05 tolerance, so every two views must differ in x or
        // z by more than 0.1. The client depends on this match to know which view it is on.
        for (int i = 0; i < VUES.length; i++) {
            if (Math.abs(x - (X0 + VUES[i].x())) < 0.05
                    && Math.abs(z - (Z0 + VUES[i].z())) < 0.05) return i;
        }
        return -1;
    }

    /** Pose les plants et le séchoir de la vitrine. */
    private static void poser(ServerLevel monde) {
        // Une rangée : âges 0 à 7, variété Doree.
        for (int age = 0; age < 8; age++) {
            // One plant every 2 blocks, x 2000 to 2014.
            plant(monde, X0 + 2 * age, Z0, age, DOREE);
        }
        // Trois variétés mûres côte à côte.
        plant(monde, X0 + 31, Z0, 7, VIOLETTE);
        plant(monde, X0 + 33, Z0, 7, DOREE);
        plant(monde, X0 + 35, Z0, 7, ORANGE);
        // Un champ mûr de 8 x 8 mêlant les variétés de CHAMP.
        for (int dx = 0; dx < 8; dx++) {
            for (int dz = 0; dz < 8; dz++) {
                // The variety changes every 2 columns and every 3 rows. For example, dx = 5 and dz
                // = 4 gives 2 + 1 = 3, which is ROUGE. The sum never goes above 5, and the modulo
                // keeps it inside CHAMP.
                StrainData s = CHAMP.get((dx / 2 + dz / 3) % CHAMP.size());
                plant(monde, X0 + 60 + dx, Z0 + dz, 7, s);
            }
        }
        // Le séchoir, suspendu sous un bloc de pierre.
        BlockPos sechoir = new BlockPos(X0 + 92, sol + 5, Z0);
        // The stone goes in first, so the dryer has its support when it is placed beneath it.
        monde.setBlock(sechoir.above(),
                Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        monde.setBlock(sechoir, Cannabis.SECHOIR.get().defaultBlockState()
                .setValue(HangingDryerBlock.FACING, Direction.NORTH), Block.UPDATE_ALL);
        // If the block holds no dryer entity, the dryer is left empty.
        if (monde.getBlockEntity(sechoir) instanceof HangingDryerBlockEntity be) {
            // Trois plants frais puis trois plants secs.
            StrainData[] varietes = {VIOLETTE, DOREE, ORANGE,
                    VIOLETTE, DOREE, ORANGE};
            for (int i = 0; i < HangingDryerBlockEntity.SLOTS && i < varietes.length; i++) {
                ItemStack plante = new ItemStack(i < 3
                        ? Cannabis.PLANT_FRAIS.get()
                        : Cannabis.PLANT_SEC.get());
                be.getItemHandler().setStackInSlot(i,
                        Cannabis.avecSouche(plante, varietes[i]));
            }
        }
    }

    private static void plant(ServerLevel monde, int x, int z, int age,
                              StrainData souche) {
        BlockPos pied = new BlockPos(x, sol, z);
        // Farmland at sol - 1 replaces the surface block, so the plant sits on soil.
        monde.setBlock(pied.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
        monde.setBlock(pied, Cannabis.PLANT.get().getStateForAge(age), Block.UPDATE_ALL);
        // The strain is set only when the block entity exists. Otherwise the plant keeps its
        // default strain.
        if (monde.getBlockEntity(pied) instanceof CannabisCropBlockEntity be) {
            be.setStrain(souche);
        }
    }
}
