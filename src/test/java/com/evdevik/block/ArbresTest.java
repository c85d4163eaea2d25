/*
 * Tests the tree generators in Arbres and the support rules of their pieces. Each generator places
 * trunk, stem, crown, bunch and foliage blocks around a foot taken from zone(). The helper pieces
 * scans a box around that foot to collect those pieces and to check that each one survives where
 * it sits. Breaking the foot must then leave nothing in the box. Other checks set single blocks by
 * hand to probe which cells a sloped trunk or a foliage branch code can hold. Fixed RandomSource
 * seeds keep every tree shape the same from run to run.
 */
package com.evdevik.block;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.Cultures;
import com.evdevik.EssaiMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class ArbresTest extends EssaiMod {

    /** Our tree blocks around the foot, each checked to hold there when asked. */
    private static List<BlockState> pieces(BlockPos pied, boolean tiennent) {
        // Collects states rather than positions, because betweenClosed hands out one reused
        // mutable position per step.
        List<BlockState> blocs = new ArrayList<>();
        // The box spans -4..+4 in x and z and 0..13 in y above the foot, which is 9 × 14 × 9 =
        // 1134 cells.
        for (BlockPos p : BlockPos.betweenClosed(pied.offset(-4, 0, -4), pied.offset(4, 13, 4))) {
            BlockState etat = niveau.getBlockState(p);
            Block b = etat.getBlock();
            if (b instanceof TroncBlock || b instanceof TigeBananierBlock || b instanceof CouronneBlock
                    || b instanceof RegimeBananierBlock || b instanceof FeuillageBlock) {
                blocs.add(etat);
                // With tiennent false the helper only gathers pieces, which is how the tests prove
                // after a break that none are left.
                if (tiennent) assertTrue(etat.canSurvive(niveau, p), etat + " at " + p);
            }
        }
        return blocs;
    }

    @Test
    void arbreCasseTombe() {
        BlockPos pied = zone();
        Arbres.kolatier(niveau, pied, RandomSource.create(3));
        // More than 8 foliage pieces are required first, so the empty list after the break shows
        // real removal and not a tree that never grew.
        assertTrue(pieces(pied, true).stream().filter(e -> e.getBlock() instanceof FeuillageBlock).count() > 8);
        casser(pied);
        assertEquals(List.of(), pieces(pied, false));

        // Twenty blocks east keeps this box (x ±4) clear of the kolatier box.
        BlockPos bananier = pied.offset(20, 0, 0);
        Arbres.bananier(niveau, bananier, RandomSource.create(3));
        List<BlockState> avant = pieces(bananier, true);
        assertTrue(avant.stream().anyMatch(e -> e.is(Cultures.REGIME_BANANIER.get()))
                && avant.stream().anyMatch(e -> e.is(Cultures.COURONNE_BANANIER.get())));
        casser(bananier);
        assertEquals(List.of(), pieces(bananier, false));
    }

    @Test
    void penteDuTroncEtCodesDeBranche() {
        BlockPos p = zone();
        BlockState couronne = Cultures.COURONNE_BANANIER.get().defaultBlockState();
        BlockState tronc = Cultures.TRONC_COCOTIER.get().defaultBlockState().setValue(TroncBlock.FACING, Direction.EAST);
        // bas 12 + pente 4 spills over the top: it carries the cell above its east side only.
        niveau.setBlock(p, tronc.setValue(TroncBlock.BAS, 12).setValue(TroncBlock.PENTE, 4), 3);
        // The cell straight above and the cell above the south side must both refuse the crown;
        // only the east one holds it.
        assertFalse(couronne.canSurvive(niveau, p.above()));
        assertTrue(couronne.canSurvive(niveau, p.offset(1, 1, 0)));
        assertFalse(couronne.canSurvive(niveau, p.offset(0, 1, 1)));
        // BAS 15 with PENTE at its default flips the result: the crown now holds straight above
        // and no longer to the east.
        niveau.setBlock(p, tronc.setValue(TroncBlock.BAS, 15), 3);
        assertTrue(couronne.canSurvive(niveau, p.above()));
        assertFalse(couronne.canSurvive(niveau, p.offset(1, 1, 0)));

        // Every grown tree, straight or leaning, holds together piece by piece.
        List<Arbres.Poseur> especes = List.of(Arbres::cocotier, Arbres::bananier, Arbres::avocatier,
                (n, pos, a) -> Arbres.pistachier(n, pos, a, null), Arbres::olivier, Arbres::oranger, Arbres::pecher,
                Arbres::kolatier, Arbres::citronnier, Arbres::limettier, Arbres::grenadier, Arbres::amandier,
                Arbres::noisetier);
        // Counts trunk states flagged by debordeEnHaut over 13 species × 20 seeds = 260 trees;
        // more than 20 are required overall.
        int penches = 0;
        for (Arbres.Poseur espece : especes) {
            BlockPos z = zone();
            for (int graine = 0; graine < 20; graine++) {
                // Feet 10 apart along x (0..190) keep the 9-wide boxes apart, and 190 + 4 stays
                // below the 300 between zones.
                BlockPos pied = z.offset(10 * graine, 0, 0);
                espece.poser(niveau, pied, RandomSource.create(graine));
                penches += pieces(pied, true).stream()
                        .filter(e -> e.getBlock() instanceof TroncBlock && TroncBlock.debordeEnHaut(e)).count();
            }
        }
        assertTrue(penches > 20);
    }

    @Test
    void feuillageTientPresDeSonTronc() {
        // Five blocks up, so trunks can be set below the tuft without touching the ground.
        BlockPos f = zone().above(5);
        BlockState touffe = Cultures.FEUILLAGE_OLIVIER.get().defaultBlockState()
                .setValue(FeuillageBlock.BRANCHE, FeuillageBlock.codeBranche(1, -1, 7));
        BlockState tronc = Cultures.TRONC_OLIVIER.get().defaultBlockState();
        BlockPos colonne = f.offset(-1, 0, 1);
        niveau.setBlock(colonne.below(5), tronc, 3);
        niveau.setBlock(f.offset(1, -4, -1), tronc, 3);
        niveau.setBlock(f.below(), tronc, 3);
        // Trunks at (-1,-5,+1), (+1,-4,-1) and (0,-1,0) from the tuft all fail to hold it.
        assertFalse(touffe.canSurvive(niveau, f), "trunk too low or in another column");
        // Only a trunk at (-1,-4,+1) from the tuft lets the tuft survive.
        niveau.setBlock(colonne.below(4), tronc, 3);
        assertTrue(touffe.canSurvive(niveau, f));
    }
}
