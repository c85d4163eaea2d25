/*
 * Checks that using a kola fruit opens it into 4 to 8 cola nuts and consumes it in survival. When
 * the inventory is full, the nuts fall to the ground instead, and in creative the fruit is kept.
 * It also checks the food values of several of the mod's foods. ouvrir puts the fruit in the main
 * hand, uses it through the player's game mode and returns the change in nut count across the
 * inventory's main items.
 */
package com.evdevik.item;

import static com.evdevik.Cultures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.EssaiMod;
import com.evdevik.Potager;


import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class FruitAOuvrirTest extends EssaiMod {

    static int ouvrir(ItemStack fruit) {
        joueur.setItemInHand(InteractionHand.MAIN_HAND, fruit);
        int avant = noix();
        joueur.gameMode.useItem(joueur, niveau, fruit, InteractionHand.MAIN_HAND);
        return noix() - avant;
    }

    static int noix() {
        return joueur.getInventory().items.stream().filter(o -> o.is(NOIX_DE_COLA.get())).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void fruitDeKolaDonneDesNoixNourrissantes() {
        ItemStack fruits = new ItemStack(FRUIT_DE_KOLATIER.get(), 60);
        int min = 99, max = 0;
        // Sixty opens empty the 60-fruit stack; the smallest and largest yields seen must be
        // exactly 4 and 8.
        for (int i = 0; i < 60; i++) {
            int n = ouvrir(fruits);
            min = Math.min(min, n);
            max = Math.max(max, n);
        }
        assertEquals(0, fruits.getCount());
        assertEquals(4, min);
        assertEquals(8, max);

        FoodProperties cola = new ItemStack(NOIX_DE_COLA.get()).get(DataComponents.FOOD);
        // Cola nuts can be eaten even when not hungry, give 1 nutrition, and their first effect is
        // movement speed.
        assertTrue(cola.canAlwaysEat() && cola.nutrition() == 1);
        assertEquals(MobEffects.MOVEMENT_SPEED, cola.effects().get(0).effect().getEffect());
        assertEquals(3, new ItemStack(KIWI.get()).get(DataComponents.FOOD).nutrition());
        assertEquals(6, new ItemStack(REGIME_DE_BANANES.get()).get(DataComponents.FOOD).nutrition());
        assertEquals(3, new ItemStack(Potager.TOMATE.get()).get(DataComponents.FOOD).nutrition());
    }

    @Test
    void inventairePleinOuCreatif() {
        // Fills all 36 main slots with full stacks of sticks, so no nut can enter the inventory.
        for (int i = 0; i < 36; i++) joueur.getInventory().items.set(i, new ItemStack(Items.STICK, 64));
        ItemStack fruit = new ItemStack(FRUIT_DE_KOLATIER.get());
        ouvrir(fruit);
        assertTrue(fruit.isEmpty());
        // The nuts must instead be found on the ground by ramasser around the player's position,
        // still 4 to 8 in all.
        int tombees = ramasser(joueur.blockPosition(), 3).stream().filter(o -> o.is(NOIX_DE_COLA.get())).mapToInt(ItemStack::getCount).sum();
        assertTrue(tombees >= 4 && tombees <= 8, "tombées : " + tombees);

        joueur.setGameMode(GameType.CREATIVE);
        try {
            fruit = new ItemStack(FRUIT_DE_KOLATIER.get());
            ouvrir(fruit);
        } finally {
            joueur.setGameMode(GameType.SURVIVAL);
        }
        // In creative the fruit stack keeps its count of 1.
        assertEquals(1, fruit.getCount());
    }
}
