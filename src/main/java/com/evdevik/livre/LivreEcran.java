package com.evdevik.livre;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

/**
 * L'écran du livre d'un mod : ses pages traduites livre.<mod>.page.1, .2, … jusqu'à la première
 * absente, montrées deux par deux, avec un bouton vers la double précédente et la suivante.
 */
public class LivreEcran extends Screen {
    private static final int LARGEUR_PAGE = 116;

    private final List<Component> pages = new ArrayList<>();
    /** La double montrée : pages 2n+1 et 2n+2. */
    private int double_;

    private LivreEcran(String mod) {
        super(Component.translatable("item." + mod + ".livre"));
        for (int n = 1; Language.getInstance().has("livre." + mod + ".page." + n); n++) {
            pages.add(Component.translatable("livre." + mod + ".page." + n));
        }
    }

    /** Ouvre le livre du mod côté client. */
    public static void ouvrir(String mod) {
        Minecraft.getInstance().setScreen(new LivreEcran(mod));
    }

    /** Le nombre de doubles ; une dernière page seule fait encore une double. */
    public int doubles() {
        return (pages.size() + 1) / 2;
    }

    /** Montre la double n, comptée à partir de 0. */
    public void montrer(int n) {
        double_ = n;
        rebuildWidgets();
    }

    @Override
    protected void init() {
        int gauche = width / 2 - LARGEUR_PAGE - 8;
        for (int i = 0; i < 2 && 2 * double_ + i < pages.size(); i++) {
            addRenderableWidget(new MultiLineTextWidget(gauche + i * (LARGEUR_PAGE + 16), 30,
                    pages.get(2 * double_ + i), font).setMaxWidth(LARGEUR_PAGE));
        }
        // Pas de bouton avant la première double, ni après la dernière.
        if (double_ > 0) {
            addRenderableWidget(Button.builder(Component.literal("<"), b -> montrer(double_ - 1))
                    .bounds(gauche, height - 40, 20, 20).build());
        }
        if (double_ + 1 < doubles()) {
            addRenderableWidget(Button.builder(Component.literal(">"), b -> montrer(double_ + 1))
                    .bounds(width / 2 + LARGEUR_PAGE - 12, height - 40, 20, 20).build());
        }
    }
}
