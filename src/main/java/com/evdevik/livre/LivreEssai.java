package com.evdevik.livre;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Outil d'essai : quand le fichier livre_essai.txt existe (son contenu est le nom
 * d'un monde), on charge ce monde, on ouvre le livre et on en fait un instantané
 * par double, puis on quitte. Sans ce fichier, rien ne se passe.
 */
@EventBusSubscriber(modid = "morefood_crops", value = Dist.CLIENT)
public final class LivreEssai {
    private LivreEssai() {}

    private static final Path FICHIER = Path.of("livre_essai.txt");
    /**
     * Null means not checked yet. The file is looked up once per game run, so creating it later
     * has no effect.
     */
    private static Boolean actif;
    private static boolean ouvert;
    private static int tick;
    private static int attente;
    private static int numero;

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        if (actif == null) {
            actif = Files.exists(FICHIER);
        }
        if (!actif) {
            return;
        }
        Minecraft jeu = Minecraft.getInstance();
        // Le jeu ne doit pas se mettre en pause quand la fenêtre perd le focus.
        jeu.options.pauseOnLostFocus = false;

        if (jeu.player == null) {
            if (jeu.screen instanceof TitleScreen && !ouvert) {
                // This is set before the attempt so the load is never started twice.
                ouvert = true;
                try {
                    // Trimming keeps a trailing newline from changing the world name. A failed or
                    // abandoned load stops the game.
                    jeu.createWorldOpenFlows().openWorld(Files.readString(FICHIER).trim(), jeu::stop);
                } catch (Exception e) {
                    jeu.stop();
                }
            } else if (jeu.screen != null && ++attente % 40 == 0) {
                // Pendant le chargement, on valide les écrans de confirmation en appuyant
                // sur le premier bouton qui accepte sans sauvegarde ni annulation.
                for (GuiEventListener e : jeu.screen.children()) {
                    if (e instanceof Button b) {
                        // Labels are lowercased with Locale.ROOT so matching does not depend on
                        // the system locale. Only English labels match.
                        String t = b.getMessage().getString().toLowerCase(Locale.ROOT);
                        if ((t.contains("proceed") || t.contains("continue") || t.contains("yes")
                                || t.equals("load")) && !t.contains("backup") && !t.contains("cancel")) {
                            b.onPress();
                            // At most one button is pressed per 40 ticks, which lets the next
                            // screen appear.
                            return;
                        }
                    }
                }
            }
            return;
        }
        // This counts only ticks spent with a player in the world.
        tick++;
        // The book opens 60 ticks after the player exists, about 3 s at 20 ticks per second.
        if (tick == 60) {
            LivreEcran.ouvrir("morefood_crops");
        }
        // Every 10 ticks, each double is captured one step after montrer, so it has been rendered.
        // livre_01 holds double 0. Closing the book stops the steps.
        if (tick > 60 && (tick - 60) % 10 == 0 && jeu.screen instanceof LivreEcran livre) {
            // On capture la double affichée au passage précédent, puis on avance.
            if (numero > 0) {
                Screenshot.grab(jeu.gameDirectory, String.format("livre_%02d.png", numero),
                        jeu.getMainRenderTarget(), message -> {});
            }
            if (numero >= livre.doubles()) {
                jeu.stop();
                return;
            }
            livre.montrer(numero++);
        }
        // This stops the game after 6000 in-world ticks, about 5 minutes, even if the book never
        // finished.
        if (tick > 6000) {
            jeu.stop();
        }
    }
}
