package com.evdevik.bois;

import net.minecraft.world.level.material.MapColor;

/**
 * Les essences d'arbres qui ont leur propre bois, chacune avec une couleur de
 * cœur et une couleur d'écorce sur la carte.
 */
public enum Essence {

    /**
     * Constant order sets the order of registration and of tous(). Each nom must be unique and
     * valid as a lowercase resource path, because it is built into the ids.
     */
    COCOTIER("cocotier", MapColor.TERRACOTTA_BROWN, MapColor.COLOR_GRAY),
    AVOCATIER("avocatier", MapColor.COLOR_BROWN, MapColor.TERRACOTTA_BROWN),
    PISTACHIER("pistachier", MapColor.TERRACOTTA_YELLOW, MapColor.TERRACOTTA_GRAY),
    OLIVIER("olivier", MapColor.TERRACOTTA_WHITE, MapColor.COLOR_LIGHT_GRAY),
    ORANGER("oranger", MapColor.SAND, MapColor.TERRACOTTA_BROWN),
    PECHER("pecher", MapColor.TERRACOTTA_RED, MapColor.COLOR_BROWN),
    KOLATIER("kolatier", MapColor.TERRACOTTA_BROWN, MapColor.TERRACOTTA_BLACK),
    CITRONNIER("citronnier", MapColor.SAND, MapColor.TERRACOTTA_LIGHT_GRAY),
    LIMETTIER("limettier", MapColor.TERRACOTTA_LIGHT_GREEN, MapColor.TERRACOTTA_GRAY),
    GRENADIER("grenadier", MapColor.TERRACOTTA_ORANGE, MapColor.TERRACOTTA_BROWN),
    NOISETIER("noisetier", MapColor.TERRACOTTA_PINK, MapColor.TERRACOTTA_BROWN);

    /** Nom utilisé dans les identifiants des blocs, des objets et des types de bois. */
    public final String nom;

    /**
     * coeur colours planks, stripped pieces and log ends. ecorce colours log sides and wood.
     */
    public final MapColor coeur;
    public final MapColor ecorce;

    Essence(String nom, MapColor coeur, MapColor ecorce) {
        this.nom = nom;
        this.coeur = coeur;
        this.ecorce = ecorce;
    }
}
