/*
 * Tests saplings (PousseBlock) and their growth into trees. The avocado sapling is planted from
 * its fruit and random ticks are tried under darkness, with a blocked volume and with a free
 * volume. Only the free volume turns the sapling into a trunk, and bonemeal alone can also finish
 * the growth. Arbres.aLaPlace is probed at the edges of the space a tree needs. pousserSauvage is
 * tried on sand, stone, water and farmland for the orange and coconut saplings.
 */
package com.evdevik.block;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.Cultures;
import com.evdevik.EssaiMod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class PousseBlockTest extends EssaiMod {
    /**
     * The one stone state used for every obstacle and every cover.
     */
    private static final BlockState PIERRE = Blocks.STONE.defaultBlockState();

    private static void ticks(BlockPos pos, int n) {
        // Stops as soon as the cell is no longer a sapling, so a grown tree is not ticked further.
        for (int i = 0; i < n && niveau.getBlockState(pos).is(Cultures.POUSSE_AVOCATIER.get()); i++) tickAleatoire(pos);
    }

    @Test
    void pousseDevientArbre() {
        BlockPos pos = zone();
        // The avocado used on the grass below must plant the sapling in the air cell.
        assertTrue(utiliser(new ItemStack(Cultures.AVOCAT.get()), pos.below()).consumesAction());
        assertTrue(niveau.getBlockState(pos).is(Cultures.POUSSE_AVOCATIER.get()));
        // Darkness: stone above the room the avocado needs (height 7).
        niveau.setBlock(pos.above(9), PIERRE, 3);
        ticks(pos, 300);
        // After 300 dark ticks the sapling is still a sapling.
        assertTrue(niveau.getBlockState(pos).is(Cultures.POUSSE_AVOCATIER.get()));
        niveau.removeBlock(pos.above(9), false);
        // No room: stone at the far corner of the volume, beside the light column.
        niveau.setBlock(pos.offset(2, 7, 2), PIERRE, 3);
        ticks(pos, 300);
        // Bonemeal is refused while the room is blocked.
        assertFalse(engrais(pos));
        assertTrue(niveau.getBlockState(pos).is(Cultures.POUSSE_AVOCATIER.get()));
        niveau.removeBlock(pos.offset(2, 7, 2), false);
        ticks(pos, 300);
        // With the obstacle gone, the same 300 ticks must grow a trunk.
        assertTrue(niveau.getBlockState(pos).is(Cultures.TRONC_AVOCATIER.get()));

        BlockPos autre = zone();
        utiliser(new ItemStack(Cultures.AVOCAT.get()), autre.below());
        for (int i = 0; i < 100 && niveau.getBlockState(autre).is(Cultures.POUSSE_AVOCATIER.get()); i++) {
            // Each bonemeal must be accepted while the sapling remains, with at most 100 tries.
            assertTrue(engrais(autre));
        }
        assertTrue(niveau.getBlockState(autre).is(Cultures.TRONC_AVOCATIER.get()));
    }

    @Test
    void placeEtSolDeLArbre() {
        BlockPos pos = zone();
        niveau.setBlock(pos, Cultures.POUSSE_ORANGER.get().defaultBlockState(), 3);
        // The sapling itself does not count; the volume's corners are inclusive, the foot level too.
        niveau.setBlock(pos.offset(3, 5, 2), PIERRE, 3);
        niveau.setBlock(pos.offset(2, 6, 2), PIERRE, 3);
        // With 5 and 2, stone at x=+3 or at y=+6 lies outside the checked volume, so the tree
        // still fits.
        assertTrue(Arbres.aLaPlace(niveau, pos, 5, 2));
        niveau.setBlock(pos.offset(-2, 0, -2), PIERRE, 3);
        // Stone at (-2,0,-2), a corner on the foot level, is inside and blocks the tree.
        assertFalse(Arbres.aLaPlace(niveau, pos, 5, 2));

        PousseBlock oranger = Cultures.POUSSE_ORANGER.get();
        PousseBlock cocotier = Cultures.POUSSE_COCOTIER.get();
        // Sites 20, 40, 60 and 80 blocks east each get their own ground without touching the first
        // one.
        BlockPos sable = pos.offset(20, 0, 0);
        niveau.setBlock(sable.below(), Blocks.SAND.defaultBlockState(), 3);
        assertFalse(oranger.pousserSauvage(niveau, sable, niveau.random));
        // Sand suits the coconut but not the orange, and the coconut must leave a trunk at the
        // sapling cell.
        assertTrue(cocotier.pousserSauvage(niveau, sable, niveau.random));
        assertTrue(niveau.getBlockState(sable).getBlock() instanceof TroncBlock);
        assertFalse(cocotier.pousserSauvage(niveau, sable, niveau.random), "cell taken");

        BlockPos pierre = pos.offset(40, 0, 0);
        niveau.setBlock(pierre.below(), PIERRE, 3);
        assertFalse(oranger.pousserSauvage(niveau, pierre, niveau.random));
        BlockPos eau = pos.offset(60, 0, 0);
        niveau.setBlock(eau, Blocks.WATER.defaultBlockState(), 3);
        // A cell already filled with water is refused even though its ground is the default grass.
        assertFalse(oranger.pousserSauvage(niveau, eau, niveau.random));
        BlockPos champ = pos.offset(80, 0, 0);
        niveau.setBlock(champ.below(), Blocks.FARMLAND.defaultBlockState(), 3);
        // Farmland is accepted for the orange, which must then stand as its trunk.
        assertTrue(oranger.pousserSauvage(niveau, champ, niveau.random));
        assertTrue(niveau.getBlockState(champ).is(Cultures.TRONC_ORANGER.get()));
    }
}
