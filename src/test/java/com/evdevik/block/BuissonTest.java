/*
 * Tests bushes whose STADE property runs through a cycle. A bush is planted from seed at stage 0
 * and random ticks bring it to stage 3. An empty-handed use then picks it to stage 4, and ramasser
 * gathers and removes the drops. The helpers set a stage directly, read it back and count items.
 * cueillir repeats the pick from stage 3 forty times to record the smallest and largest yield per
 * item. The last checks cover the tea and coffee bushes at the leafy stage, bonemeal, random
 * ticking, blocked light and mint spreading to nearby ground.
 */
package com.evdevik.block;

import static com.evdevik.Cultures.*;
import static com.evdevik.block.BuissonBlock.STADE;
import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.EssaiMod;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class BuissonTest extends EssaiMod {

    static int stade(BlockPos p) {
        // getValue throws if the block at p has no STADE, so callers must only pass bush cells.
        return niveau.getBlockState(p).getValue(STADE);
    }

    static void poser(BlockPos p, Block b, int stade) {
        // Flag 3 notifies neighbours and sends the change to clients, as a normal placement would.
        niveau.setBlock(p, b.defaultBlockState().setValue(STADE, stade), 3);
    }

    static int compter(List<ItemStack> objets, Item item) {
        // Adds stack counts, so a yield split over several dropped stacks is still counted in
        // full.
        return objets.stream().filter(o -> o.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    /** Cueille 40 fois le buisson remis en fleurs ; rend, par objet, le moins et le plus obtenus. */
    static int[][] cueillir(BlockPos p, Block b, Item... objets) {
        // Each row is {least, most}; 99 and 0 make the first harvest replace both.
        int[][] bornes = new int[objets.length][];
        for (int k = 0; k < objets.length; k++) bornes[k] = new int[] {99, 0};
        for (int i = 0; i < 40; i++) {
            // Resetting to stage 3 every round makes each pick start from the same state, whatever
            // the last one left.
            poser(p, b, 3);
            assertTrue(utiliser(ItemStack.EMPTY, p).consumesAction());
            assertEquals(4, stade(p));
            // Radius 1 is a 3×3×3 box; the drops are removed so the next round counts only its
            // own.
            List<ItemStack> recolte = ramasser(p, 1);
            for (int k = 0; k < objets.length; k++) {
                bornes[k][0] = Math.min(bornes[k][0], compter(recolte, objets[k]));
                bornes[k][1] = Math.max(bornes[k][1], compter(recolte, objets[k]));
            }
        }
        return bornes;
    }

    @Test
    void buissonsCyclentDonnentEtSeRepandent() {
        BlockPos p = zone();
        // The seed used on the grass below places the bush in the air cell p.
        utiliser(new ItemStack(GRAINES_DE_COCA), p.below());
        assertEquals(0, stade(p));
        // Stops once stage 3 is reached, so ticks cannot carry it past the flowering stage.
        for (int i = 0; i < 1000 && stade(p) < 3; i++) tickAleatoire(p);
        assertEquals(3, stade(p));
        // Exact bounds: over 40 picks coca must give 2 to 4 leaves and 1 to 2 seeds, and both ends
        // must occur.
        assertArrayEquals(new int[][] {{2, 4}, {1, 2}}, cueillir(p, COCAIER.get(), FEUILLES_DE_COCA.get(), GRAINES_DE_COCA.get()));
        assertTrue(engrais(p));
        // From the picked stage 4 the test expects bonemeal to bring the bush to stage 2.
        assertEquals(2, stade(p));
        assertArrayEquals(new int[][] {{2, 4}}, cueillir(zone(), FRAMBOISIER.get(), FRAMBOISE.get()));

        BlockPos m = zone();
        poser(m, MENTHE_PLANT.get(), 2);
        boolean etendue = false;
        for (int i = 0; i < 3000 && !etendue; i++) {
            tickAleatoire(m);
            for (BlockPos v : BlockPos.betweenClosed(m.offset(-1, -1, -1), m.offset(1, 1, 1))) {
                // Any of the 26 neighbours, in the layers below, level with and above, counts as a
                // spread.
                etendue |= !v.equals(m) && niveau.getBlockState(v).is(MENTHE_PLANT.get());
            }
        }
        assertTrue(etendue);
    }

    @Test
    void reglesDesStades() {
        // Un buisson feuillu donne des feuilles sans graines ; un buisson à baies feuillu ne donne rien.
        BlockPos p = zone();
        poser(p, THEIER.get(), 2);
        utiliser(ItemStack.EMPTY, p);
        List<ItemStack> recolte = ramasser(p, 1);
        assertTrue(compter(recolte, FEUILLES_DE_THE.get()) >= 2);
        assertEquals(0, compter(recolte, GRAINES_DE_THE.get()));
        BlockPos c = zone();
        poser(c, CAFEIER.get(), 2);
        // A coffee bush at stage 2 refuses the pick with PASS, drops nothing and keeps its stage.
        assertEquals(InteractionResult.PASS, utiliser(ItemStack.EMPTY, c));
        assertTrue(ramasser(c, 1).isEmpty());
        assertEquals(2, stade(c));

        // En fleurs : pas d'engrais, pas de passage sauf pour la menthe qui s'étend.
        poser(p, COCAIER.get(), 3);
        // Stage 3 refuses bonemeal and stops random ticks, except for mint, which keeps ticking to
        // spread.
        assertFalse(engrais(p));
        assertFalse(niveau.getBlockState(p).isRandomlyTicking());
        poser(p, MENTHE_PLANT.get(), 3);
        assertTrue(niveau.getBlockState(p).isRandomlyTicking());
        poser(p, COCAIER.get(), 0);
        assertTrue(engrais(p));
        assertEquals(1, stade(p));

        // Muré dans le noir, rien ne pousse.
        for (BlockPos v : BlockPos.betweenClosed(p.offset(-1, 0, -1), p.offset(1, 2, 1))) {
            // Fills every cell of the 3×3×3 box outside p's column plus the cell two above p,
            // sealing p and p.above() in stone.
            if (v.getX() != p.getX() || v.getZ() != p.getZ() || v.getY() == p.getY() + 2) niveau.setBlock(v, Blocks.STONE.defaultBlockState(), 3);
        }
        // With the light cut off, 200 ticks must leave the bush at stage 1.
        for (int i = 0; i < 200; i++) tickAleatoire(p);
        assertEquals(1, stade(p));

        // La menthe ne s'étend que sur un sol de terre.
        BlockPos m = zone();
        for (BlockPos v : BlockPos.betweenClosed(m.offset(-1, -1, -1), m.offset(1, -1, 1))) {
            // The eight cells around the grass under m become sand, so only m's own ground is
            // soil.
            if (!v.equals(m.below())) niveau.setBlock(v, Blocks.SAND.defaultBlockState(), 3);
        }
        poser(m, MENTHE_PLANT.get(), 2);
        for (int i = 0; i < 1000; i++) tickAleatoire(m);
        for (BlockPos v : BlockPos.betweenClosed(m.offset(-1, 0, -1), m.offset(1, 1, 1))) {
            // After 1000 ticks, no cell around or above m may hold anything but the original mint.
            assertTrue(v.equals(m) || niveau.isEmptyBlock(v));
        }
    }
}
