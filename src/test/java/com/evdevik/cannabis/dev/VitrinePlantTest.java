/*
 * Runs the VitrinePlant showcase once by posting server and client tick events by hand for 591
 * ticks with its system property set, then checks the scene it built. The expected scene has
 * frozen time and weather, a spectator player, a row of crops by age, three named strains, a mixed
 * 8 by 8 field and a dryer holding fresh and dried plants. The game rules, daytime, game mode,
 * player position, client screen and client options are saved first and restored in finally, so
 * later tests see them as before.
 */
package com.evdevik.cannabis.dev;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.EssaiMod;
import com.evdevik.cannabis.Cannabis;
import com.evdevik.cannabis.CannabisCropBlockEntity;
import com.evdevik.cannabis.HangingDryerBlockEntity;
import com.evdevik.cannabis.StrainData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.jupiter.api.Test;

class VitrinePlantTest extends EssaiMod {

    private static void plant(int x, int z, int age, StrainData souche) {
        // Showcase crops are expected at y 64 on farmland; a null strain skips the strain check.
        BlockPos p = new BlockPos(x, 64, z);
        assertEquals(Cannabis.PLANT.get().getStateForAge(age), niveau.getBlockState(p));
        assertTrue(niveau.getBlockState(p.below()).is(Blocks.FARMLAND));
        if (souche != null) assertEquals(souche, ((CannabisCropBlockEntity) niveau.getBlockEntity(p)).getStrain());
    }

    // Le compteur de VitrinePlant est statique : ce parcours ne se fait qu'une fois par JVM.
    @Test
    void vitrineFigeLeTempsSemeRemplitLeSechoirEtPromeneLeJoueur() {
        GameRules regles = niveau.getGameRules();
        int vitesse = regles.getInt(GameRules.RULE_RANDOMTICKING);
        boolean jour = regles.getBoolean(GameRules.RULE_DAYLIGHT), meteo = regles.getBoolean(GameRules.RULE_WEATHER_CYCLE);
        long heure = niveau.getDayTime();
        GameType mode = joueur.gameMode.getGameModeForPlayer();
        double x = joueur.getX(), y = joueur.getY(), z = joueur.getZ();
        float lacet = joueur.getYRot(), tangage = joueur.getXRot();
        Minecraft client = Minecraft.getInstance();
        Screen ecran = client.screen;
        boolean cacher = client.options.hideGui, pause = client.options.pauseOnLostFocus;
        // setProperty returns the previous value or null, which finally uses to restore the
        // property or clear it.
        String propriete = System.setProperty(VitrinePlant.PROPRIETE, "true");
        try {
            for (int t = 0; t <= 590; t++) {
                // Server tick events are posted directly, with a supplier that always answers true
                // for the time-left question.
                NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(() -> true, jeu.server));
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                // From tick 80, every PAS ticks the player must stand at the next view, e.g. at
                // tick 80 + 2·PAS the view index is 2.
                if (t >= 80 && (t - 80) % VitrinePlant.PAS == 0) {
                    assertEquals((t - 80) / VitrinePlant.PAS, VitrinePlant.vueA(joueur.getX(), joueur.getZ()));
                }
                // Sur la vue 4, l'écran de débogage s'ouvre pour la seconde capture.
                if (t == 554) assertFalse(client.options.hideGui || !client.getDebugOverlay().showDebugScreen());
            }
            // After the run, the GUI is hidden, pausing on lost focus is off and the client is
            // still running.
            assertTrue(client.options.hideGui && !client.options.pauseOnLostFocus && client.isRunning());

            assertEquals(0, regles.getInt(GameRules.RULE_RANDOMTICKING));
            assertFalse(regles.getBoolean(GameRules.RULE_DAYLIGHT) || regles.getBoolean(GameRules.RULE_WEATHER_CYCLE));
            assertEquals(6000, niveau.getDayTime());
            assertEquals(GameType.SPECTATOR, joueur.gameMode.getGameModeForPlayer());
            // Ages 0 to 7 stand every two blocks along x from 2000, all with the DOREE strain.
            for (int age = 0; age < 8; age++) plant(2000 + 2 * age, 2000, age, VitrinePlant.DOREE);
            plant(2031, 2000, 7, VitrinePlant.VIOLETTE);
            plant(2033, 2000, 7, VitrinePlant.DOREE);
            plant(2035, 2000, 7, VitrinePlant.ORANGE);
            Set<StrainData> champ = new HashSet<>();
            for (int dx = 0; dx < 8; dx++) {
                for (int dz = 0; dz < 8; dz++) {
                    // Field strains are not tied to positions; only the set of strains across all
                    // 64 plants is checked.
                    plant(2060 + dx, 2000 + dz, 7, null);
                    champ.add(((CannabisCropBlockEntity) niveau.getBlockEntity(new BlockPos(2060 + dx, 64, 2000 + dz))).getStrain());
                }
            }
            assertEquals(Set.of(VitrinePlant.VIOLETTE, VitrinePlant.DOREE, VitrinePlant.ORANGE, VitrinePlant.ROUGE,
                    VitrinePlant.BLEUE), champ);
            // The dryer hangs at y 69 under stone: slots 0 to 2 are fresh and 3 to 5 dried, both
            // cycling through VIOLETTE, DOREE and ORANGE.
            BlockPos sechoir = new BlockPos(2092, 69, 2000);
            assertTrue(niveau.getBlockState(sechoir.above()).is(Blocks.STONE));
            HangingDryerBlockEntity be = (HangingDryerBlockEntity) niveau.getBlockEntity(sechoir);
            List<StrainData> souches = List.of(VitrinePlant.VIOLETTE, VitrinePlant.DOREE, VitrinePlant.ORANGE);
            for (int i = 0; i < 6; i++) {
                assertTrue(be.getStack(i).is(i < 3 ? Cannabis.PLANT_FRAIS.get() : Cannabis.PLANT_SEC.get()));
                assertEquals(souches.get(i % 3), Cannabis.souche(be.getStack(i)));
            }
        } finally {
            if (propriete == null) System.clearProperty(VitrinePlant.PROPRIETE);
            else System.setProperty(VitrinePlant.PROPRIETE, propriete);
            regles.getRule(GameRules.RULE_RANDOMTICKING).set(vitesse, jeu.server);
            regles.getRule(GameRules.RULE_DAYLIGHT).set(jour, jeu.server);
            regles.getRule(GameRules.RULE_WEATHER_CYCLE).set(meteo, jeu.server);
            niveau.setDayTime(heure);
            joueur.setGameMode(mode);
            joueur.teleportTo(niveau, x, y, z, lacet, tangage);
            // The screen and options are plain fields, so they are put back by direct assignment.
            client.screen = ecran;
            client.options.hideGui = cacher;
            client.options.pauseOnLostFocus = pause;
        }
    }
}
