/*
 * Tests the fruit on foliage tufts, on the coconut crown and on the banana bunch. Random ticks
 * ripen each one, and the test checks how its fruit comes off. Orange tufts are picked by hand on
 * the tuft and olive tufts are shaken from the trunk below, and each refuses the other way.
 * Pistachio females ripen only when Pollen holds a nearby male. Pollen remembers a male only when
 * it is added. A remembered position that no longer holds a male is dropped when checked and does
 * not come back. The touffe helper builds a minimal tree of one trunk and one tuft.
 */
package com.evdevik.block;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.Cultures;
import com.evdevik.EssaiMod;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.junit.jupiter.api.Test;

class RecolteTest extends EssaiMod {

    /** Random ticks on pos until the property reaches the value, at most n. */
    private static int tickerJusqua(BlockPos pos, IntegerProperty stade, int valeur, int n) {
        // Returns the value reached, so callers assert it to tell success from running out of
        // ticks.
        for (int i = 0; i < n && niveau.getBlockState(pos).getValue(stade) != valeur; i++) tickAleatoire(pos);
        return niveau.getBlockState(pos).getValue(stade);
    }

    private static long compter(List<ItemStack> objets, Item objet) {
        // Sums as long over stack counts, so split stacks are counted in full.
        return objets.stream().filter(s -> s.is(objet)).mapToLong(ItemStack::getCount).sum();
    }

    /** A trunk at pos with one tuft of foliage right above it. */
    private static BlockPos touffe(BlockPos pos, Block tronc, Block feuillage, int fruits) {
        niveau.setBlock(pos, tronc.defaultBlockState(), 3);
        niveau.setBlock(pos.above(), feuillage.defaultBlockState().setValue(FeuillageBlock.FRUITS, fruits)
                .setValue(FeuillageBlock.BRANCHE, FeuillageBlock.codeBranche(0, 0, 1)), 3);
        // The tuft position is returned because most checks act on the tuft itself.
        return pos.above();
    }

    @Test
    void fruitsMurissentEtSeRecoltent() {
        BlockPos z = zone();
        BlockPos orange = touffe(z, Cultures.TRONC_ORANGER.get(), Cultures.FEUILLAGE_ORANGER.get(), 0);
        // An orange tuft must reach 3 fruits within 500 ticks.
        assertEquals(3, tickerJusqua(orange, FeuillageBlock.FRUITS, 3, 500));
        // Picking acts on the tuft, empties it and drops 2 or 3 oranges within radius 2.
        assertTrue(utiliser(ItemStack.EMPTY, orange).consumesAction());
        assertEquals(0, niveau.getBlockState(orange).getValue(FeuillageBlock.FRUITS));
        long oranges = compter(ramasser(orange, 2), Cultures.ORANGE.get());
        assertTrue(oranges == 2 || oranges == 3, "oranges: " + oranges);

        BlockPos olive = touffe(z.offset(10, 0, 0), Cultures.TRONC_OLIVIER.get(), Cultures.FEUILLAGE_OLIVIER.get(), 3);
        // Olives are shaken by using the trunk below, which empties the tuft and drops at least 2
        // olives.
        assertTrue(utiliser(ItemStack.EMPTY, olive.below()).consumesAction());
        assertEquals(0, niveau.getBlockState(olive).getValue(FeuillageBlock.FRUITS));
        assertTrue(compter(ramasser(olive, 2), Cultures.OLIVE.get()) >= 2);

        BlockPos pistache = touffe(z.offset(20, 0, 0), Cultures.TRONC_PISTACHIER.get(), Cultures.FEUILLAGE_PISTACHIER.get(), 0);
        // With no male around, 300 ticks never bring a pistachio female to its first fruit.
        assertEquals(0, tickerJusqua(pistache, FeuillageBlock.FRUITS, 1, 300), "no male near");
        // A pistachier grown with true 15 blocks south supplies the male for the next check.
        Arbres.pistachier(niveau, z.offset(20, 0, 15), RandomSource.create(1), true);
        // The level's saved data is reloaded before ticking again.
        niveau.getDataStorage().reload();
        assertEquals(1, tickerJusqua(pistache, FeuillageBlock.FRUITS, 1, 500));
    }

    @Test
    void couronneDonneDesNoix() {
        BlockPos z = zone();
        niveau.setBlock(z, Cultures.TRONC_COCOTIER.get().defaultBlockState(), 3);
        BlockPos couronne = z.above();
        niveau.setBlock(couronne, Cultures.COURONNE_COCOTIER.get().defaultBlockState(), 3);
        // A crown on a coconut trunk must reach 3 fruits within 500 ticks.
        assertEquals(3, tickerJusqua(couronne, CouronneCocotierBlock.FRUITS, 3, 500));
        List<ItemStack> noix = List.of();
        for (int i = 0; i < 300 && noix.isEmpty(); i++) {
            tickAleatoire(couronne);
            // Ticks until drops appear within radius 1; the drops are removed as they are
            // gathered.
            noix = ramasser(couronne, 1);
        }
        assertEquals(1, compter(noix, Cultures.NOIX_DE_COCO.get()));
        // The crown drops exactly one coconut and goes from 3 fruits to 2.
        assertEquals(2, niveau.getBlockState(couronne).getValue(CouronneCocotierBlock.FRUITS));
    }

    @Test
    void regimeMuritEtSeCueille() {
        BlockPos z = zone();
        niveau.setBlock(z, Cultures.TIGE_BANANIER.get().defaultBlockState(), 3);
        BlockPos regime = z.relative(Direction.EAST);
        // The bunch sits east of the stem and faces east.
        niveau.setBlock(regime, Cultures.REGIME_BANANIER.get().defaultBlockState()
                .setValue(RegimeBananierBlock.FACING, Direction.EAST), 3);
        // An unripe bunch refuses the pick with PASS.
        assertEquals(InteractionResult.PASS, utiliser(ItemStack.EMPTY, regime), "unripe");
        assertEquals(3, tickerJusqua(regime, RegimeBananierBlock.STADE, 3, 500));
        assertTrue(utiliser(ItemStack.EMPTY, regime).consumesAction());
        List<ItemStack> cueillis = ramasser(regime, 1);
        assertEquals(1, compter(cueillis, Cultures.REGIME_DE_BANANES.get()));
        assertEquals(1, compter(cueillis, Cultures.REJET_DE_BANANIER.get()));
        // A ripe bunch gives one bunch of bananas and one sucker, then goes back to stage 0.
        assertEquals(0, niveau.getBlockState(regime).getValue(RegimeBananierBlock.STADE));
    }

    @Test
    void recolteSelonLeMode() {
        BlockPos z = zone();
        BlockPos orange = touffe(z, Cultures.TRONC_ORANGER.get(), Cultures.FEUILLAGE_ORANGER.get(), 2);
        BlockPos olive = touffe(z.offset(10, 0, 0), Cultures.TRONC_OLIVIER.get(), Cultures.FEUILLAGE_OLIVIER.get(), 3);
        // At 2 fruits the orange tuft is not ripe and returns PASS.
        assertEquals(InteractionResult.PASS, utiliser(ItemStack.EMPTY, orange), "unripe");
        // The olive tuft is full, but picking it directly is refused because olives are shaken.
        assertEquals(InteractionResult.PASS, utiliser(ItemStack.EMPTY, olive), "shaken fruit is not picked");
        niveau.setBlock(orange, niveau.getBlockState(orange).setValue(FeuillageBlock.FRUITS, 3), 3);
        // Using the orange trunk does not shake down ripe oranges.
        assertEquals(InteractionResult.PASS, utiliser(ItemStack.EMPTY, orange.below()), "hand fruit is not shaken");
        // Radius 12 covers both tufts, 10 blocks apart, so no drop at all may appear.
        assertEquals(List.of(), ramasser(z, 12));
        assertEquals(3, niveau.getBlockState(orange).getValue(FeuillageBlock.FRUITS));
        assertEquals(3, niveau.getBlockState(olive).getValue(FeuillageBlock.FRUITS));
    }

    @Test
    void porteeDuPollenEtMalesPerimes() {
        BlockPos femelle = zone();
        BlockPos male = femelle.offset(20, 0, 0);
        BlockState feuillageMale = Cultures.FEUILLAGE_PISTACHIER_MALE.get().defaultBlockState();
        // Male placed 20 blocks east of the female.
        niveau.setBlock(male, feuillageMale, 3);
        // Pollen knows only the males passed to ajouter; placing the block alone is not enough.
        Pollen.ajouter(niveau, male);
        assertTrue(Pollen.maleProche(niveau, femelle));
        // One block west the female is 21 blocks away, which is out of range.
        assertFalse(Pollen.maleProche(niveau, femelle.offset(-1, 0, 0)), "21 blocks away");
        // A male moving through its stages stays; one that is removed goes.
        assertEquals(1, tickerJusqua(male, FeuillageBlock.FRUITS, 1, 300));
        // Ticking the male to FRUITS 1 keeps it remembered.
        assertTrue(Pollen.maleProche(niveau, femelle));
        niveau.removeBlock(male, false);
        niveau.setBlock(male, feuillageMale, 3);
        // After removal, putting the block back without ajouter leaves it unknown.
        assertFalse(Pollen.maleProche(niveau, femelle), "placed back, not remembered");
        // A remembered male that is no longer there is forgotten when asked.
        BlockPos perime = femelle.offset(0, 0, 5);
        Pollen.ajouter(niveau, perime);
        // A remembered position holding no male does not count.
        assertFalse(Pollen.maleProche(niveau, femelle));
        niveau.setBlock(perime, feuillageMale, 3);
        // Placing a male there later still does not count, since the entry was dropped when
        // checked.
        assertFalse(Pollen.maleProche(niveau, femelle));
    }
}
