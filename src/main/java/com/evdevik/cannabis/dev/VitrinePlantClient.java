package com.evdevik.cannabis.dev;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Vitrine des plants, côté client : recrée un monde plat neuf, puis prend
 * une capture d'écran à chaque vue, une capture supplémentaire avec
 * l'écran de débogage sur la vue 4, et ferme le jeu après la dernière vue.
 */
@EventBusSubscriber(modid = "morefood_crops", value = Dist.CLIENT)
public final class VitrinePlantClient {

    private static final String NOM = "essai_plant";
    /**
     * 70 client ticks after arriving, within the 100 server ticks the player stays on each view.
     * This assumes both sides tick at about the same rate.
     */
    private static final int ATTENTE_PHOTO = 70;

    /**
     * -1 means the player is at no view.
     */
    private static int vue = -1;
    private static int depuisSaut;
    private static int attente;
    private static boolean mondeCree;

    private VitrinePlantClient() { }

    private static void creerMonde(Minecraft jeu) {
        // Supprime la sauvegarde précédente pour repartir d'un monde neuf.
        Path dossier = jeu.gameDirectory.toPath().resolve("saves").resolve(NOM);
        try {
            if (Files.exists(dossier)) {
                try (Stream<Path> chemins = Files.walk(dossier)) {
                    // Reverse order deletes files before their folders. Failed deletions are
                    // ignored.
                    chemins.sorted(Comparator.reverseOrder())
                            .forEach(c -> c.toFile().delete());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LevelSettings reglages = new LevelSettings(NOM, GameType.CREATIVE,
                false, Difficulty.PEACEFUL, true, new GameRules(),
                WorldDataConfiguration.DEFAULT);
        // Monde plat avec une graine fixe.
        jeu.createWorldOpenFlows().createFreshLevel(NOM, reglages,
                new WorldOptions(420L, false, false),
                registres -> registres.registryOrThrow(Registries.WORLD_PRESET)
                        .getHolderOrThrow(WorldPresets.FLAT).value()
                        .createWorldDimensions(),
                jeu.screen);
    }

    @SubscribeEvent
    static void tick(ClientTickEvent.Post event) {
        Minecraft jeu = Minecraft.getInstance();
        if (!Boolean.getBoolean(VitrinePlant.PROPRIETE)) return;

        // Runs only once. It waits until a screen is open with no world and no loading overlay,
        // for more than 40 ticks.
        if (!mondeCree && jeu.level == null && jeu.getOverlay() == null
                && jeu.screen != null && ++attente > 40) {
            mondeCree = true;
            creerMonde(jeu);
        }
        if (jeu.player == null) return;

        // Without this, losing focus would pause the game and stop the view sequence.
        jeu.options.pauseOnLostFocus = false;
        if (jeu.screen != null) jeu.setScreen(null);

        // La vue courante se déduit de la position du joueur ; le compteur
        // repart à zéro à chaque changement de vue.
        int ici = VitrinePlant.vueA(jeu.player.getX(), jeu.player.getZ());
        // Any position change, including leaving a view, restarts the count.
        if (ici != vue) {
            vue = ici;
            depuisSaut = 0;
        }
        depuisSaut++;
        if (vue < 0) return;

        // Interface masquée, sauf pendant la capture avec l'écran de débogage.
        boolean fps = vue == 4 && depuisSaut >= 72 && depuisSaut < 82;
        jeu.options.hideGui = !fps;

        if (depuisSaut == ATTENTE_PHOTO) {
            Screenshot.grab(jeu.gameDirectory,
                    "vitrine_plant_" + vue + ".png",
                    jeu.getMainRenderTarget(), message -> { });
        }
        // Sur la vue 4 : écran de débogage ouvert, seconde capture, puis fermeture.
        if (vue == 4 && depuisSaut == 72) {
            jeu.getDebugOverlay().toggleOverlay();
        }
        if (vue == 4 && depuisSaut == 78) {
            Screenshot.grab(jeu.gameDirectory,
                    "vitrine_plant_fps.png",
                    jeu.getMainRenderTarget(), message -> { });
        }
        if (vue == 4 && depuisSaut == 80) {
            jeu.getDebugOverlay().toggleOverlay();
        }
        // Stops 20 ticks after the last view's capture at 70.
        if (vue == VitrinePlant.VUES.length - 1 && depuisSaut == 90) {
            jeu.stop();
        }
    }
}
