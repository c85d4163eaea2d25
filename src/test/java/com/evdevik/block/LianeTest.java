/*
 * Tests climbing vines (LianeBlock) for kiwi, male kiwi and vanilla. Vines cling to neighbouring
 * supports through direction booleans, grow through STADE by random ticks and are picked by hand.
 * The liane helper builds states with accrocher, so their sides match the stone, trunks or roof
 * placed first. Random ticks drive climbing, spreading and fruit set. The tests show that a female
 * kiwi fruits only with a remembered male close by, that vanilla moves on only by hand, and that a
 * vine falls once its last hold goes. Planting needs dirt and a support, and in creative mode the
 * cutting stays in the hand.
 */
package com.evdevik.block;

import static com.evdevik.Cultures.*;
import static com.evdevik.block.LianeBlock.STADE;
import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.EssaiMod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class LianeTest extends EssaiMod {

    static void pierre(BlockPos p) {
        // Stone is the support that the vines cling to.
        niveau.setBlock(p, Blocks.STONE.defaultBlockState(), 3);
    }

    static void liane(BlockPos p, LianeBlock b, int stade) {
        // accrocher gives a state already attached to the supports around p, unlike
        // defaultBlockState, which knows nothing of its neighbours.
        niveau.setBlock(p, b.accrocher(niveau, p, stade), 3);
    }

    static BlockState etat(BlockPos p) {
        return niveau.getBlockState(p);
    }

    /** Passages jusqu'au stade voulu (ou la borne) ; rend le stade atteint. */
    static int jusquA(BlockPos p, int stade, int passages) {
        // Returns the stage actually reached, so callers compare it with the target to tell a
        // reached stage from a timeout.
        for (int i = 0; i < passages && etat(p).getValue(STADE) != stade; i++) tickAleatoire(p);
        return etat(p).getValue(STADE);
    }

    @Test
    void lianesPlanteesGrimpentNouentEtTombent() {
        BlockPos p = zone();
        // A stone column three high on the north side gives the vine something to climb.
        for (int y = 0; y < 3; y++) pierre(p.offset(0, y, -1));
        int males = 0;
        for (int i = 0; i < 2000; i++) {
            // Each kiwi used on the ground below must plant a vine clinging north, either female
            // or male.
            assertTrue(utiliser(new ItemStack(KIWI.get()), p.below()).consumesAction());
            assertTrue(etat(p).getValue(LianeBlock.NORTH));
            assertTrue(etat(p).is(LIANE_KIWI.get()) || etat(p).is(LIANE_KIWI_MALE.get()));
            if (etat(p).is(LIANE_KIWI_MALE.get())) males++;
            // Removing the vine frees the cell so the next of the 2000 plantings starts from the
            // same state.
            niveau.removeBlock(p, false);
        }
        // 340..460 males out of 2000 is about 17% to 23%.
        assertTrue(males >= 340 && males <= 460, "mâles : " + males);

        liane(p, LIANE_KIWI.get(), 0);
        // Ticks until the vine climbs into the cell above; that new vine must cling north to the
        // stone at y+1.
        for (int i = 0; i < 2000 && !etat(p.above()).is(LIANE_KIWI.get()); i++) tickAleatoire(p);
        assertTrue(etat(p.above()).getValue(LianeBlock.NORTH));
        // A stage 3 male two cells up gives the female a male within range to set fruit.
        liane(p.above(2), LIANE_KIWI_MALE.get(), 3);
        assertEquals(LianeBlock.RECOLTE, jusquA(p, LianeBlock.RECOLTE, 2000));
        int moins = 9, plus = 0;
        for (int i = 0; i < 30; i++) {
            // Flag 2 sends the change to clients without neighbour updates, so each round restarts
            // at RECOLTE.
            niveau.setBlock(p, etat(p).setValue(STADE, LianeBlock.RECOLTE), 2);
            utiliser(ItemStack.EMPTY, p);
            // Picking drops the vine back to stage 3.
            assertEquals(3, etat(p).getValue(STADE));
            int kiwis = ramasser(p, 1).stream().filter(o -> o.is(KIWI.get())).mapToInt(ItemStack::getCount).sum();
            moins = Math.min(moins, kiwis);
            plus = Math.max(plus, kiwis);
        }
        assertEquals(2, moins);
        // Over 30 picks the yield must span exactly 2 to 3 kiwis.
        assertEquals(3, plus);

        BlockPos v = zone();
        pierre(v.offset(0, 0, -1));
        liane(v, LIANE_VANILLE.get(), 4);
        utiliser(ItemStack.EMPTY, v);
        // An empty-handed use on vanilla at stage 4 moves it to stage 5.
        assertEquals(5, etat(v).getValue(STADE));

        niveau.removeBlock(p.offset(0, 0, -1), false);
        niveau.removeBlock(v.offset(0, 0, -1), false);
        // Taking away the only support turns both vines into air.
        assertTrue(etat(p).isAir() && etat(v).isAir());
        niveau.removeBlock(p.above(2), false);
    }

    @Test
    void sansMaleProchePasDeFruit() {
        // Femelle kiwi : un mâle à 21 blocs ou retiré ne compte pas ; vanille (à la main) et mâle ne nouent jamais.
        BlockPos p = zone(), q = zone();
        // A 22-long stone wall backs every vine placed along x 0..21.
        for (int x = 0; x < 22; x++) pierre(p.offset(x, 0, -1));
        pierre(q.offset(0, 0, -1));
        pierre(q.offset(1, 0, -1));
        // The male 21 blocks east is out of range.
        liane(p.offset(21, 0, 0), LIANE_KIWI_MALE.get(), 4);
        liane(p.offset(2, 0, 0), LIANE_KIWI_MALE.get(), 4);
        // This male is removed at once, so it must not count either.
        niveau.removeBlock(p.offset(2, 0, 0), false);
        liane(p, LIANE_KIWI.get(), 4);
        liane(q, LIANE_VANILLE.get(), 4);
        liane(q.offset(1, 0, 0), LIANE_KIWI_MALE.get(), 4);
        for (int i = 0; i < 400; i++) {
            for (BlockPos f : new BlockPos[] {p, q, q.offset(1, 0, 0)}) {
                // Any vine at stage 3 is pushed to 4, so every tick tests the step past 4, which
                // must never happen.
                if (etat(f).getValue(STADE) == 3) niveau.setBlock(f, etat(f).setValue(STADE, 4), 2);
                tickAleatoire(f);
                assertTrue(etat(f).getValue(STADE) <= 4, "à " + f);
            }
        }
        niveau.removeBlock(p.offset(21, 0, 0), false);
        niveau.removeBlock(q.offset(1, 0, 0), false);
    }

    @Test
    void accrochesEtPlantation() {
        // Sous un toit, le kiwi prend d'abord le plafond puis s'étend à l'horizontale ; la vanille l'ignore.
        BlockPos p = zone();
        pierre(p.offset(0, 0, -1));
        liane(p, LIANE_KIWI.get(), 3);
        pierre(p.above());
        pierre(p.offset(1, 0, 0).above());
        // Ticks until the kiwi reaches the east cell, which is also under a roof.
        for (int i = 0; i < 2000 && !etat(p.offset(1, 0, 0)).is(LIANE_KIWI.get()); i++) tickAleatoire(p);
        // Both the first vine and the spread one must cling to the roof above.
        assertTrue(etat(p).getValue(LianeBlock.UP) && etat(p.offset(1, 0, 0)).getValue(LianeBlock.UP));
        BlockPos v = zone();
        pierre(v.offset(0, 0, -1));
        pierre(v.above());
        liane(v, LIANE_VANILLE.get(), 3);
        for (int i = 0; i < 300; i++) tickAleatoire(v);
        // Under the same kind of roof, 300 ticks never make vanilla cling upward.
        assertFalse(etat(v).getValue(LianeBlock.UP));

        // Un tronc tient de côté ; perdre une prise garde la liane tant qu'une autre tient.
        BlockPos t = zone();
        niveau.setBlock(t.offset(-1, 0, 0), TRONC_COCOTIER.get().defaultBlockState(), 3);
        pierre(t.offset(0, 0, -1));
        liane(t, LIANE_VANILLE.get(), 0);
        // The cocotier trunk on the west side counts as a hold.
        assertTrue(etat(t).getValue(LianeBlock.WEST));
        niveau.removeBlock(t.offset(0, 0, -1), false);
        assertFalse(etat(t).getValue(LianeBlock.NORTH));
        // After the north stone goes, the vine drops that side but stays, held by the trunk.
        assertTrue(etat(t).is(LIANE_VANILLE.get()));

        // La plantation : sur terre, contre une prise ; en créatif l'objet reste.
        BlockPos s = zone();
        ItemStack bouture = new ItemStack(BOUTURE_DE_VANILLE.get());
        // Grass with no support beside it refuses the cutting.
        assertEquals(InteractionResult.FAIL, utiliser(bouture, s.below()));
        niveau.setBlock(s.below(), Blocks.SAND.defaultBlockState(), 3);
        pierre(s.offset(0, 0, -1));
        // Sand refuses it too, even with a support, and the stack keeps its single cutting.
        assertEquals(InteractionResult.FAIL, utiliser(bouture, s.below()));
        assertEquals(1, bouture.getCount());
        niveau.setBlock(s.below(), Blocks.DIRT.defaultBlockState(), 3);
        joueur.setGameMode(GameType.CREATIVE);
        // try/finally puts the player back in survival even if the assertion fails; the shared
        // reset in EssaiMod only clears the inventory and moves the player.
        try {
            assertTrue(utiliser(bouture, s.below()).consumesAction());
        } finally {
            joueur.setGameMode(GameType.SURVIVAL);
        }
        assertTrue(etat(s).is(LIANE_VANILLE.get()));
        // In creative mode the planting succeeds while the stack keeps its count of 1.
        assertEquals(1, bouture.getCount());
        joueur.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }
}
