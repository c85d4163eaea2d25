/*
 * Checks on the client side how the cannabis crop is tinted and which model variant it uses.
 * MARQUE is a CannabisPlantModel whose six variants each return a quad tinted with their own
 * index, so the tint index of its first quad reveals the variant chosen from the model data.
 * variante computes that data from the registered model of a state at a position unless data is
 * passed in. The last part checks that, for every state of the base and top blocks, each of the
 * six variants is the model registered under CannabisPlantModel.location.
 */
package com.evdevik.cannabis.client;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.EssaiMod;
import com.evdevik.cannabis.Cannabis;
import com.evdevik.cannabis.CannabisTest;
import com.evdevik.cannabis.CannabisTopBlock;
import com.evdevik.cannabis.StrainData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.junit.jupiter.api.Test;

class CannabisClientTest extends EssaiMod {
    /** Six variantes marquées : chacune rend un quad dont l'index de teinte est son numéro. */
    private static final CannabisPlantModel MARQUE = new CannabisPlantModel(null, new BakedModel[] {
            marque(0), marque(1), marque(2), marque(3), marque(4), marque(5)}, false);

    private static BakedModel marque(int n) {
        // An empty vertex array is enough because only the tint index is read.
        return (etat, cote, alea) -> List.of(new BakedQuad(new int[0], n, Direction.UP, null, false));
    }

    private static ModelManager modeles() {
        return Minecraft.getInstance().getModelManager();
    }

    /** La variante que le modèle enregistré de l'état choisit à cette position. */
    private static int variante(BlockState etat, BlockPos pos, ModelData donnees) {
        if (donnees == null) {
            // The model data here is what the real registered model computes for this level
            // position.
            donnees = modeles().getModel(BlockModelShaper.stateToModelLocation(etat)).getModelData(niveau, pos, etat, ModelData.EMPTY);
        }
        return MARQUE.getQuads(etat, null, niveau.random, donnees, null).get(0).getTintIndex();
    }

    @Test
    void teintesEtModelesDesVariantesSelonSoucheAgeEtPosition() {
        // A wild seed tints layer 0 with its colour at full alpha and leaves layer 1 white.
        ItemStack graine = Cannabis.graineSauvage(0x3B6BE2, 1f);
        assertEquals(0xFF3B6BE2, Minecraft.getInstance().getItemColors().getColor(graine, 0));
        assertEquals(0xFFFFFFFF, Minecraft.getInstance().getItemColors().getColor(graine, 1));

        BlockColors couleurs = Minecraft.getInstance().getBlockColors();
        BlockPos p = zone();
        var be = CannabisTest.planter(p, new StrainData(0xE23B3B, 1f, ""), 7);
        BlockState pied = niveau.getBlockState(p), haut = niveau.getBlockState(p.above());
        int fleur = couleurs.getColor(pied, niveau, p, CannabisColors.TINT_FLOWER);
        // The flower tint depends on age: the same position at age 2 gives another colour.
        assertNotEquals(fleur, couleurs.getColor(Cannabis.PLANT.get().getStateForAge(2), niveau, p, CannabisColors.TINT_FLOWER));
        for (int teinte = 0; teinte < 4; teinte++) {
            // Tints 0 to 3 are opaque and are the same for the top block above; tint 4 stays
            // white.
            assertEquals(0xFF000000, couleurs.getColor(pied, niveau, p, teinte) & 0xFF000000);
            assertEquals(couleurs.getColor(pied, niveau, p, teinte), couleurs.getColor(haut, niveau, p.above(), teinte));
        }
        assertEquals(0xFFFFFFFF, couleurs.getColor(pied, niveau, p, 4));
        // Halving the variant index gives a group that follows the strain's parameter: 1 gives
        // group 2, and after the setStrain below, 0 gives group 0. The top takes the same variant
        // as the base.
        assertEquals(2, variante(pied, p, null) / 2);
        assertEquals(variante(pied, p, null), variante(haut, p.above(), null));
        be.setStrain(new StrainData(0x3B6BE2, 0f, ""));
        assertNotEquals(fleur, couleurs.getColor(pied, niveau, p, CannabisColors.TINT_FLOWER));
        assertEquals(0, variante(pied, p, null) / 2);

        // Sans pied, la souche par défaut (hybride) ; la position seule change teinte et pied.
        Set<Integer> feuilles = new HashSet<>(), pieds = new HashSet<>();
        // Sixteen positions off to the side: the leaf tint varies and the variant stays in group
        // 2, as either 2 or 3 depending on position.
        for (int i = 0; i < 16; i++) {
            BlockPos q = p.offset(i, 0, 5);
            feuilles.add(couleurs.getColor(pied, niveau, q, CannabisColors.TINT_LEAVES));
            pieds.add(variante(pied, q, null));
        }
        assertTrue(feuilles.size() > 1);
        assertEquals(Set.of(2, 3), pieds);
        // With empty model data the choice falls back to variant 2.
        assertEquals(2, variante(pied, p, ModelData.EMPTY));

        // The model returned for a name that is not registered, used to prove that no variant is
        // this fallback.
        BakedModel manquant = modeles().getModel(ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath("morefood_crops", "absent")));
        Set<BakedModel> variantes = new HashSet<>();
        for (Block bloc : List.of(Cannabis.PLANT.get(), Cannabis.PLANT_HAUT.get())) {
            for (BlockState etat : bloc.getStateDefinition().getPossibleStates()) {
                // The cast requires every registered model of both blocks to be a
                // CannabisPlantModel.
                CannabisPlantModel modele = (CannabisPlantModel) modeles().getModel(BlockModelShaper.stateToModelLocation(etat));
                for (int i = 0; i < 6; i++) {
                    BakedModel v = modele.variant(i);
                    assertSame(modeles().getModel(CannabisPlantModel.location(etat.getValue(CannabisTopBlock.AGE), i / 2, i % 2,
                            bloc == Cannabis.PLANT_HAUT.get())), v);
                    assertNotSame(manquant, v);
                    variantes.add(v);
                }
            }
        }
        // Les hauts des âges 0 et 1 reprennent les modèles du bas : 96 enregistrements, 84 modèles distincts.
        assertEquals(84, variantes.size());
    }
}
