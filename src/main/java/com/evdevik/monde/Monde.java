package com.evdevik.monde;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Les features de génération du monde : la nature sauvage elle-même plante nos pousses.
 */
public final class Monde {
    private Monde() {}

    /**
     * Features are registered under the namespace morefood_crops, as in
     * morefood_crops:liane_sauvage.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "morefood_crops");

    /** Un arbre sauvage, issu d'une pousse. */
    public static final DeferredHolder<Feature<?>, ArbreSauvageFeature> ARBRE_SAUVAGE =
            FEATURES.register("arbre_sauvage", ArbreSauvageFeature::new);

    /** Des lianes qui grimpent le long de troncs. */
    public static final DeferredHolder<Feature<?>, LianeSauvageFeature> LIANE_SAUVAGE =
            FEATURES.register("liane_sauvage", LianeSauvageFeature::new);

    /**
     * Must be called with the mod event bus, or the features are never registered and the holders
     * stay unbound.
     */
    public static void enregistrer(IEventBus bus) {
        FEATURES.register(bus);
    }
}
