/*
 * Builds the catalogue of mandoline cuts when the class loads: the static block calls decoupe once
 * per entry, and each call registers a fast-eating food item in Cultures.ITEMS and appends a
 * Decoupe record to TOUS. Cuisine.enregistrer calls charger() before registering its block
 * entities, so that loading runs while item registration is still open. Lookups then go through
 * tous() or de(), which matches a stack's item id against each entry's source.
 */
package com.evdevik.cuisine;

import com.evdevik.Cultures;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * Le catalogue des découpes faites à la mandoline.
 *
 * Une découpe est une donnée : un nom, l'objet entier d'origine, une
 * forme, un nombre de portions et l'objet découpé qu'elle livre.
 */
public final class Decoupes {

    private Decoupes() { }

    /**
     * source is kept as an id and only resolved when entier() is called, so an entry can name an
     * item that may not be registered.
     */
    public record Decoupe(String nom,
                          ResourceLocation source,
                          String forme,
                          int portions,
                          DeferredItem<Item> objet) {
        /** L'objet entier d'origine, s'il est enregistré. */
        public Optional<Item> entier() {
            // Returns empty when no item is registered under source.
            return BuiltInRegistries.ITEM.getOptional(source);
        }
    }

    // Toutes les découpes du catalogue.
    private static final List<Decoupe> TOUS = new ArrayList<>();

    /**
     * Builds an id in this mod's namespace, so ici("tomate") gives morefood_crops:tomate.
     */
    private static ResourceLocation ici(String nom) {
        return ResourceLocation.fromNamespaceAndPath("morefood_crops", nom);
    }

    /**
     * Builds an id in the base game's namespace, so jeu("carrot") gives minecraft:carrot.
     */
    private static ResourceLocation jeu(String nom) {
        return ResourceLocation.withDefaultNamespace(nom);
    }

    private static void decoupe(String nom, ResourceLocation source,
                                String forme, int portions, int faim) {
        // Hunger comes from faim, with saturation fixed at 0.2 for every cut; portions is only
        // stored on the record here.
        FoodProperties aliment = new FoodProperties.Builder()
                .nutrition(faim).saturationModifier(0.2f).fast().build();
        // The item id is nom plus "_decoupe", not the source name: "banane" gives banane_decoupe
        // although its source is regime_de_bananes.
        DeferredItem<Item> objet = Cultures.ITEMS.registerSimpleItem(
                nom + "_decoupe", new Item.Properties().food(aliment));
        TOUS.add(new Decoupe(nom, source, forme, portions, objet));
    }

    // Le catalogue : fruits, légumes et herbes du mod et du jeu de base.
    static {
        decoupe("salade", ici("salade"), "feuilles", 3, 1);
        decoupe("basilic", ici("basilic"), "feuilles", 1, 1);
        decoupe("menthe", ici("menthe"), "feuilles", 1, 1);
        decoupe("tomate", ici("tomate"), "rondelles", 2, 1);
        decoupe("orange", ici("orange"), "rondelles", 2, 2);
        decoupe("citron", ici("citron"), "rondelles", 2, 1);
        decoupe("citron_vert", ici("citron_vert"), "rondelles", 2, 1);
        decoupe("kiwi", ici("kiwi"), "rondelles", 2, 1);
        decoupe("banane", ici("regime_de_bananes"), "rondelles", 6, 2);
        decoupe("carotte", jeu("carrot"), "rondelles", 2, 1);
        decoupe("concombre", ici("concombre"), "rondelles", 3, 1);
        decoupe("cornichon", ici("cornichon"), "rondelles", 2, 1);
        decoupe("oignon", ici("oignon"), "emince", 2, 1);
        decoupe("poivron", ici("poivron"), "emince", 2, 1);
        decoupe("piment", ici("piment"), "emince", 1, 1);
        decoupe("champignon", jeu("brown_mushroom"), "emince", 1, 1);
        decoupe("avocat", ici("avocat"), "des", 2, 2);
        decoupe("peche", ici("peche"), "des", 2, 2);
        decoupe("fraise", ici("fraise"), "des", 1, 1);
        decoupe("pomme", jeu("apple"), "des", 2, 2);
        decoupe("betterave", jeu("beetroot"), "des", 1, 1);
        decoupe("melon", jeu("melon_slice"), "des", 1, 1);
        decoupe("pomme_de_terre", jeu("potato"), "batonnets", 2, 1);
        decoupe("mais", ici("mais"), "grains", 2, 1);
        decoupe("grenade", ici("grenade"), "grains", 2, 2);
        decoupe("olive", ici("olive"), "grains", 1, 1);
        decoupe("cerise", ici("cerise"), "grains", 1, 1);
        decoupe("framboise", ici("framboise"), "grains", 1, 1);
        decoupe("pistache", ici("pistache"), "grains", 1, 1);
    }

    /** Force le chargement de la classe, et donc du catalogue. */
    public static void charger() { }

    /**
     * Returns TOUS itself rather than a copy, so changes made by a caller reach de().
     */
    public static List<Decoupe> tous() {
        return TOUS;
    }

    /** La découpe dont l'objet entier est celui de la pile, vide sinon. */
    public static Optional<Decoupe> de(ItemStack entier) {
        // Scans the list in catalogue order and keeps the first entry whose source equals this id;
        // a stack of minecraft:apple gives "pomme", and an item with no entry gives empty.
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(entier.getItem());
        return TOUS.stream()
                .filter(d -> d.source().equals(id))
                .findFirst();
    }
}
