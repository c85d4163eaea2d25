/*
 * Declares one extended Boat.Type constant per Essence through NeoForge enum-extension proxies and
 * maps each essence to its constant. The planks and boat items are passed as suppliers that look
 * up the matching Boiseries set, so nothing in Boiseries is read when these proxies are built;
 * Boiseries in turn calls de only inside its own boat-item suppliers.
 */
package com.evdevik.bois;

import java.util.function.Supplier;

import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;

/**
 * Les types de bateau propres aux arbres fruitiers, un par essence.
 */
public final class Bateaux {

    private Bateaux() {}

    public static final EnumProxy<Boat.Type> COCOTIER = type(Essence.COCOTIER);
    public static final EnumProxy<Boat.Type> AVOCATIER = type(Essence.AVOCATIER);
    public static final EnumProxy<Boat.Type> PISTACHIER = type(Essence.PISTACHIER);
    public static final EnumProxy<Boat.Type> OLIVIER = type(Essence.OLIVIER);
    public static final EnumProxy<Boat.Type> ORANGER = type(Essence.ORANGER);
    public static final EnumProxy<Boat.Type> PECHER = type(Essence.PECHER);
    public static final EnumProxy<Boat.Type> KOLATIER = type(Essence.KOLATIER);
    public static final EnumProxy<Boat.Type> CITRONNIER = type(Essence.CITRONNIER);
    public static final EnumProxy<Boat.Type> LIMETTIER = type(Essence.LIMETTIER);
    public static final EnumProxy<Boat.Type> GRENADIER = type(Essence.GRENADIER);
    public static final EnumProxy<Boat.Type> NOISETIER = type(Essence.NOISETIER);

    /**
     * The switch has no default, so adding an Essence constant breaks compilation until a matching
     * proxy field and case exist here; getValue returns the constant the enum extension created
     * for that proxy.
     */
    public static Boat.Type de(Essence essence) {
        return switch (essence) {
            case COCOTIER -> COCOTIER.getValue();
            case AVOCATIER -> AVOCATIER.getValue();
            case PISTACHIER -> PISTACHIER.getValue();
            case OLIVIER -> OLIVIER.getValue();
            case ORANGER -> ORANGER.getValue();
            case PECHER -> PECHER.getValue();
            case KOLATIER -> KOLATIER.getValue();
            case CITRONNIER -> CITRONNIER.getValue();
            case LIMETTIER -> LIMETTIER.getValue();
            case GRENADIER -> GRENADIER.getValue();
            case NOISETIER -> NOISETIER.getValue();
        };
    }

    /**
     * The id uses the same morefood_crops namespace and essence name as the wood type in
     * Boiseries, e.g. morefood_crops:olivier. The stick is the vanilla item, and the final false
     * marks the type as a normal boat rather than a raft.
     */
    private static EnumProxy<Boat.Type> type(Essence essence) {
        return new EnumProxy<>(Boat.Type.class,
            (Supplier<Block>) () -> Boiseries.de(essence).planches().get(),
            "morefood_crops:" + essence.nom,
            (Supplier<Item>) () -> Boiseries.de(essence).bateau().get(),
            (Supplier<Item>) () -> Boiseries.de(essence).bateauACoffre().get(),
            (Supplier<Item>) () -> Items.STICK,
            false
        );
    }
}
