/*
 * Tests crop growth on tilled soil in four cases. These are ordinary crops, the maize with its
 * stage block above, the sunflower crop that turns into a vanilla sunflower, and wild plants that
 * can be put back only on soil. The helpers build a farmland spot, place a light-passing foliage
 * obstacle, read a crop's age, sow at a given age and run random ticks. The tests then loop random
 * ticks and check ages and block states. An obstacle above a tall crop must stop both its growth
 * and engrais at the ages the assertions fix.
 */
package com.evdevik.culture;

import static com.evdevik.Potager.*;
import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.Cultures;
import com.evdevik.EssaiMod;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.junit.jupiter.api.Test;

class PotagerTest extends EssaiMod {

    /** Une zone sur terre labourée. */
    static BlockPos champ() {
        BlockPos p = zone();
        // Farmland goes under p, leaving p free for the seed or crop.
        niveau.setBlock(p.below(), Blocks.FARMLAND.defaultBlockState(), 3);
        return p;
    }

    /** Un obstacle qui laisse passer la lumière, comme le feuillage d'un arbre. */
    static void feuillage(BlockPos p) {
        niveau.setBlock(p, Cultures.FEUILLAGE_KOLATIER.get().defaultBlockState(), 3);
    }

    static BlockState etat(BlockPos p) {
        return niveau.getBlockState(p);
    }

    static int age(BlockPos p) {
        return etat(p).getValue(CropBlock.AGE);
    }

    static void semer(BlockPos p, CropBlock b, int age) {
        // getStateForAge places the crop already at the given age, so no planting or growth is
        // needed.
        niveau.setBlock(p, b.getStateForAge(age), 3);
    }

    static void tics(BlockPos p, int n) {
        for (int i = 0; i < n; i++) tickAleatoire(p);
    }

    @Test
    void culturesPoussentJusquAMaturite() {
        // t, m and s get tomato, maize and sunflower; o is a tomato with foliage one block above
        // it.
        BlockPos t = champ(), m = champ(), s = champ(), o = champ();
        utiliser(new ItemStack(TOMATE.get()), t.below());
        utiliser(new ItemStack(MAIS.get()), m.below());
        utiliser(new ItemStack(GRAINES_DE_TOURNESOL.get()), s.below());
        utiliser(new ItemStack(TOMATE.get()), o.below());
        feuillage(o.above());
        // Runs until tomato and maize reach age 7 and s has become a vanilla sunflower, capped at
        // 5000 rounds so a stalled crop fails the later assertions instead of looping forever.
        for (int i = 0; i < 5000 && !(age(t) == 7 && age(m) == 7 && etat(s).is(Blocks.SUNFLOWER)); i++) {
            tickAleatoire(t);
            tickAleatoire(m);
            tickAleatoire(o);
            // Once s is a vanilla sunflower it is no longer ticked.
            if (!etat(s).is(Blocks.SUNFLOWER)) tickAleatoire(s);
            BlockState haut = etat(m.above());
            // Checked every round: from age 2 the maize has a MAIS_ETAGE above it with the same
            // age, and below age 2 the space above stays air.
            assertTrue(age(m) >= 2 ? haut.is(MAIS_ETAGE.get()) && haut.getValue(EtageBlock.AGE) == age(m) : haut.isAir());
        }
        // After 300 more ticks, o must still have stopped at age 3 under the foliage.
        tics(o, 300);
        assertTrue(etat(t).is(TOMATE_CROP.get()) && age(t) == 7);
        assertEquals(7, age(m));
        // The sunflower fills two blocks, with its upper half at s.above().
        assertEquals(DoubleBlockHalf.UPPER, etat(s.above()).getValue(DoublePlantBlock.HALF));
        assertEquals(3, age(o));
    }

    @Test
    void sauvagesSurTerreReposeesTellesQuelles() {
        // Keeps every mod item whose block is a SauvageBlock; there must be exactly 11.
        List<BlockItem> sauvages = objets().stream().map(o -> o.get())
                .filter(o -> o instanceof BlockItem b && b.getBlock() instanceof SauvageBlock).map(o -> (BlockItem) o).toList();
        assertEquals(11, sauvages.size());
        for (BlockItem objet : sauvages) {
            BlockPos p = zone();
            // Each wild item can be placed on the block below a zone position and shows up there.
            assertTrue(utiliser(new ItemStack(objet), p.below()).consumesAction());
            assertTrue(etat(p).is(objet.getBlock()));
            casser(p);
            List<ItemStack> tombes = ramasser(p, 1);
            assertTrue(tombes.size() == 1 && tombes.get(0).is(objet), objet.toString());
            // On stone, the same dropped item fails with FAIL and leaves air.
            niveau.setBlock(p.below(), Blocks.STONE.defaultBlockState(), 3);
            assertEquals(InteractionResult.FAIL, utiliser(tombes.get(0), p.below()));
            assertTrue(etat(p).isAir());
        }
        joueur.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    @Test
    void culturesHautesBloqueesParUnObstacle() {
        // Tournesol : deux cases libres au-dessus à partir de l'âge 4 ; engrais refusé quand bloqué.
        BlockPos s = champ();
        semer(s, (CropBlock) TOURNESOL_CROP.get(), 3);
        // Foliage two blocks up leaves only one free block, too few for the sunflower from age 4,
        // so it holds at age 3 and engrais is refused.
        feuillage(s.above(2));
        assertFalse(engrais(s));
        tics(s, 300);
        assertEquals(3, age(s));
        niveau.removeBlock(s.above(2), false);
        // With the way clear, engrais at age 6 turns the crop straight into a vanilla sunflower.
        semer(s, (CropBlock) TOURNESOL_CROP.get(), 6);
        assertTrue(engrais(s));
        assertTrue(etat(s).is(Blocks.SUNFLOWER));

        // Maïs : pousse sous un bloc jusqu'à l'âge 1, pas au-delà, même à l'engrais ; libre, l'engrais pose l'étage.
        BlockPos m = champ();
        semer(m, (CropBlock) MAIS_CROP.get(), 0);
        feuillage(m.above());
        // Maize under foliage one block up still accepts engrais and reaches age 1, but no more.
        assertTrue(engrais(m));
        tics(m, 300);
        assertEquals(1, age(m));
        assertFalse(engrais(m));
        // The refused engrais leaves the foliage in place.
        assertTrue(etat(m.above()).is(Cultures.FEUILLAGE_KOLATIER.get()));
        niveau.removeBlock(m.above(), false);
        assertTrue(engrais(m));
        // Once free, engrais places the stage block, which carries the plant's age.
        assertEquals(age(m), etat(m.above()).getValue(EtageBlock.AGE));

        // L'étage ôté revient au passage suivant ; casser l'étage casse le plant ; casser le plant ôte l'étage.
        niveau.removeBlock(m.above(), false);
        // A single random tick puts back a removed stage block.
        tickAleatoire(m);
        assertTrue(etat(m.above()).is(MAIS_ETAGE.get()));
        casser(m.above());
        // Breaking the stage clears both blocks and drops maize.
        assertTrue(etat(m).isAir() && etat(m.above()).isAir());
        assertTrue(ramasser(m, 1).stream().anyMatch(o -> o.is(MAIS.get())));
        semer(m, (CropBlock) MAIS_CROP.get(), 5);
        // Breaking the plant at age 5 also removes its stage block.
        casser(m);
        assertTrue(etat(m.above()).isAir());
        ramasser(m, 1);
    }
}
