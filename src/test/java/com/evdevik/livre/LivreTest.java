/*
 * Tests the guide book's screen. Using the book opens LivreEcran only on the client-side level,
 * and pages show two at a time. Back and forward buttons appear only where there is a page to go
 * to, and a namespace with no pages gives an empty screen. Client ticks without the test file
 * change nothing. Each test saves client.screen before it runs and restores it after, because the
 * tests replace it. The helpers read the screen's widget captions and press a button by its
 * caption.
 */
package com.evdevik.livre;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.Cultures;
import com.evdevik.EssaiMod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LivreTest extends EssaiMod {
    private final Minecraft client = Minecraft.getInstance();
    private Screen ecranAvant;

    @BeforeEach
    void noterLEcran() {
        // Saved before each test so that remettre can put the same screen back.
        ecranAvant = client.screen;
    }

    @AfterEach
    void remettre() {
        client.screen = ecranAvant;
    }

    /** Ce que montre l'écran : les textes des pages puis les boutons. */
    private static List<String> contenu(Screen ecran) {
        List<String> vus = new ArrayList<>();
        // Each child is cast to AbstractWidget, so a child of any other kind throws
        // ClassCastException; the captions come in the screen's child order.
        for (var e : ecran.children()) vus.add(((AbstractWidget) e).getMessage().getString());
        return vus;
    }

    private static String page(int n) {
        return Component.translatable("livre.morefood_crops.page." + n).getString();
    }

    private static void appuyer(String bouton) {
        // Presses the first widget whose caption matches; throws if there is none, or if that
        // widget is not a Button.
        Minecraft.getInstance().screen.children().stream().map(e -> (AbstractWidget) e)
                .filter(b -> b.getMessage().getString().equals(bouton)).map(b -> (Button) b).findFirst().orElseThrow().onPress();
    }

    @Test
    void livreUtiliseCoteClientOuvreSesPagesDeuxParDeux() {
        ItemStack livre = new ItemStack(Cultures.LIVRE.get());
        joueur.setItemInHand(InteractionHand.MAIN_HAND, livre);
        // On the test level niveau, using the book leaves the screen unchanged.
        joueur.gameMode.useItem(joueur, niveau, livre, InteractionHand.MAIN_HAND);
        assertSame(ecranAvant, client.screen);
        // An anonymous Level constructed with true; on it, the use consumes the action and opens
        // LivreEcran.
        assertTrue(joueur.gameMode.useItem(joueur, new Level(true) {}, livre, InteractionHand.MAIN_HAND).consumesAction());
        assertInstanceOf(LivreEcran.class, client.screen);
        // The first spread shows pages 1 and 2 and only the forward button.
        assertEquals(List.of(page(1), page(2), ">"), contenu(client.screen));
    }

    @Test
    void doublesDuLivreEtBoutonsAuxBouts() {
        LivreEcran.ouvrir("morefood_crops");
        LivreEcran livre = (LivreEcran) client.screen;
        // Four spreads, pages 1 to 8: n=1 and n=2 move to spreads (3,4) and (5,6) with both
        // buttons, and the last spread (7,8) has only the back button.
        assertEquals(4, livre.doubles());
        for (int n = 1; n < 3; n++) {
            appuyer(">");
            assertEquals(List.of(page(2 * n + 1), page(2 * n + 2), "<", ">"), contenu(livre));
        }
        appuyer(">");
        assertEquals(List.of(page(7), page(8), "<"), contenu(livre));
        appuyer("<");
        assertEquals(List.of(page(5), page(6), "<", ">"), contenu(livre));
        // The minecraft namespace has no pages: zero spreads and no widgets.
        LivreEcran.ouvrir("minecraft");
        assertEquals(0, ((LivreEcran) client.screen).doubles());
        assertTrue(client.screen.children().isEmpty());
    }

    @Test
    void essaiDuLivreSansFichierNeFaitRien() {
        // Precondition: there is no livre_essai.txt in the working directory.
        assertFalse(Files.exists(Path.of("livre_essai.txt")));
        boolean pause = client.options.pauseOnLostFocus;
        // Set to true so that any change during the ticks shows; the old value is put back at the
        // end.
        client.options.pauseOnLostFocus = true;
        // Posts 100 client tick events; with no file, the option, the screen and the running state
        // must all stay as they were.
        for (int i = 0; i < 100; i++) NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertTrue(client.options.pauseOnLostFocus);
        assertSame(ecranAvant, client.screen);
        assertTrue(client.isRunning());
        client.options.pauseOnLostFocus = pause;
    }
}
