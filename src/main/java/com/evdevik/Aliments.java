package com.evdevik;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

/** Définitions nutritives des objets alimentaires. */
public final class Aliments {

    /**
     * Holds only constants and factories, so it is never instantiated.
     */
    private Aliments() {}

    /** Propriétés d'objet portant l'aliment donné. */
    public static Item.Properties objet(FoodProperties aliment) {
        // Only the food component is set here. The caller adds anything else the item needs.
        return new Item.Properties().food(aliment);
    }

    // =========================================================================
    //  Fruits
    // =========================================================================

    /** Gros fruit. */
    public static final FoodProperties GROS_FRUIT = nourrit(4, 0.3f);

    /** Avocat. */
    public static final FoodProperties AVOCAT = nourrit(4, 0.6f);

    /** Grenade. */
    public static final FoodProperties GRENADE = nourrit(4, 0.4f);

    /** Régime de bananes, le plus rassasiant. */
    public static final FoodProperties REGIME = nourrit(6, 0.5f);

    /** Kiwi. */
    public static final FoodProperties KIWI = nourrit(3, 0.4f);

    // =========================================================================
    //  Agrumes
    // =========================================================================

    /** Agrume acide, peu nourrissant. */
    public static final FoodProperties AGRUME_ACIDE = nourrit(1, 0.1f);

    // =========================================================================
    //  Potager
    // =========================================================================

    /** Légume de base. */
    public static final FoodProperties LEGUME = nourrit(3, 0.4f);

    /** Oignon. */
    public static final FoodProperties OIGNON = nourrit(2, 0.3f);

    /** Maïs. */
    public static final FoodProperties MAIS = nourrit(3, 0.3f);

    /** Verdure légère. */
    public static final FoodProperties SALADE = nourrit(2, 0.2f);

    /** Piment, vite mangé. */
    public static final FoodProperties PIMENT = vite(1, 0.1f);

    /** Concombre. */
    public static final FoodProperties CONCOMBRE = nourrit(2, 0.2f);

    /** Cornichon, vite mangé. */
    public static final FoodProperties CORNICHON = vite(1, 0.1f);

    // =========================================================================
    //  Baies et petits fruits
    // =========================================================================

    /** Petite baie. */
    public static final FoodProperties BAIE = nourrit(2, 0.1f);

    /** Cerise, vite mangée. */
    public static final FoodProperties CERISE = vite(2, 0.1f);

    /** Pistache, vite mangée. */
    public static final FoodProperties PISTACHE = vite(1, 0.4f);

    /** Noisette : petite mais nourrissante. */
    public static final FoodProperties NOISETTE = vite(1, 0.4f);

    /** Cerise de café. */
    public static final FoodProperties CERISE_DE_CAFE = vite(1, 0.1f);

    /** Olive, vite mangée. */
    public static final FoodProperties OLIVE = vite(1, 0.3f);

    /** Cacahuète, vite mangée. */
    public static final FoodProperties CACAHUETE = vite(1, 0.5f);

    // =========================================================================
    //  Constructeurs internes
    // =========================================================================

    /** Aliment banal : nutrition et saturation données. */
    private static FoodProperties nourrit(int faim, float saturation) {
        // Saturation granted is nutrition × modifier × 2. For example, GROS_FRUIT (4, 0.3f) gives
        // 4 × 0.3 × 2 = 2.4 saturation.
        return new FoodProperties.Builder().nutrition(faim).saturationModifier(saturation).build();
    }

    /** Aliment qui se mange plus vite que la normale. */
    private static FoodProperties vite(int faim, float saturation) {
        // Same formula as nourrit, but fast() roughly halves the eating time. PISTACHE (1, 0.4f)
        // still gives only 0.8 saturation.
        return new FoodProperties.Builder().nutrition(faim).saturationModifier(saturation).fast().build();
    }

    // =========================================================================
    //  Denrées aux effets
    // =========================================================================

    /**
     * Noix de cola : peu nourrissante, se mange vite et même sans faim, et
     * donne de la vitesse pendant 400 ticks.
     */
    public static final FoodProperties NOIX_DE_COLA = new FoodProperties.Builder()
            .nutrition(1)
            .saturationModifier(0.1f)
            .fast()
            .alwaysEdible()
            .effect(() -> new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 400, 0), 1.0f)
            .build();
}
