/*
 * Hooks the cannabis plant's client side into the given event bus. It registers block and item
 * tint handlers, extra variant models that must exist before baking, a post-bake pass that wraps
 * each plant block state in a CannabisPlantModel, and the dryer's block entity renderer. Both
 * plant halves take their strain and position seed from the foot block, so the upper half's tint
 * and variant match the block below it.
 */
package com.evdevik.cannabis.client;

import com.evdevik.cannabis.Cannabis;
import com.evdevik.cannabis.CannabisCropBlockEntity;
import com.evdevik.cannabis.CannabisTopBlock;
import com.evdevik.cannabis.StrainData;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/**
 * Enregistrement côté client du cannabis : teintes, modèles de variantes et
 * rendu du séchoir suspendu.
 */
public final class CannabisClient {

    private CannabisClient() {}

    public static void enregistrer(IEventBus bus) {
        bus.addListener(CannabisClient::couleurs);
        bus.addListener(CannabisClient::modelesEnPlus);
        bus.addListener(CannabisClient::envelopper);
        bus.addListener(CannabisClient::couleursDesObjets);
        // Binds the dryer's block entity type to its renderer.
        bus.addListener((EntityRenderersEvent.RegisterRenderers evenement) ->
                evenement.registerBlockEntityRenderer(
                        Cannabis.SECHOIR_BE.get(),
                        HangingDryerRenderer::new));
    }

    /** Index de teinte 0 des objets : couleur de la souche ; les autres restent blancs. */
    private static void couleursDesObjets(RegisterColorHandlersEvent.Item evenement) {
        // Setting the top byte makes the tint opaque, whatever alpha byte the strain color holds;
        // tint index 0 is shared by all three items.
        evenement.register((pile, teinte) ->
                        teinte == 0 ? 0xFF000000 | Cannabis.souche(pile).color() : 0xFFFFFFFF,
                Cannabis.GRAINES.get(), Cannabis.PLANT_FRAIS.get(), Cannabis.PLANT_SEC.get());
    }

    private static void couleurs(RegisterColorHandlersEvent.Block evenement) {
        // La moitié haute lit la souche et la graine de position du pied, un bloc plus bas.
        evenement.register((etat, monde, pos, teinte) -> teinte(monde, pos,
                        etat.getValue(CropBlock.AGE), teinte),
                Cannabis.PLANT.get());
        // pos may be null when no world position is given; the check avoids calling below() on it,
        // and teinte then falls back to defaults.
        evenement.register((etat, monde, pos, teinte) -> teinte(monde,
                        pos == null ? null : pos.below(),
                        etat.getValue(CannabisTopBlock.AGE), teinte),
                Cannabis.PLANT_HAUT.get());
    }

    /** Hors des index 0..3 ⇒ blanc ; sinon couleur plantée selon la souche et la position du pied. */
    private static int teinte(BlockAndTintGetter monde, BlockPos pied, int age, int teinte) {
        // Only the four indexes CannabisColors.planted knows (leaves, flower, leaf heart, stem)
        // are tinted; any other index stays white.
        if (teinte < 0 || teinte > 3) return 0xFFFFFFFF;
        // Without a world or position, the default strain and seed 0 apply.
        StrainData souche = StrainData.DEFAULT;
        long graine = 0L;
        if (monde != null && pied != null) {
            // The seed comes from the foot, so both halves of one plant get the same per-plant
            // shade and yellowing noise.
            graine = Mth.getSeed(pied);
            if (monde.getBlockEntity(pied) instanceof CannabisCropBlockEntity be) {
                souche = be.getStrain();
            }
        }
        // planted returns RGB only; setting the top byte makes the tint opaque.
        return 0xFF000000 | CannabisColors.planted(teinte, age, souche, graine);
    }

    /** Enregistre les 96 modèles de variantes (repli sur l'original dans envelopper si l'un manque). */
    private static void modelesEnPlus(ModelEvent.RegisterAdditional evenement) {
        // Registers 8 ages × 3 morphologies × 2 feet, once for each half. Below FIRST_TALL_AGE the
        // upper-half location has no _haut suffix, so ages 0 and 1 register the same location
        // twice and both halves share that model.
        for (int age = 0; age < CannabisPlantModel.AGES; age++) {
            for (int morpho = 0; morpho < CannabisPlantModel.MORPHOS.length; morpho++) {
                for (int pied = 0; pied < CannabisPlantModel.FEET; pied++) {
                    evenement.register(CannabisPlantModel.location(age, morpho, pied, false));
                    evenement.register(CannabisPlantModel.location(age, morpho, pied, true));
                }
            }
        }
    }

    /** Enveloppe chaque état des deux blocs de la plante dans un modèle portant ses variantes. */
    private static void envelopper(ModelEvent.ModifyBakingResult evenement) {
        Map<ModelResourceLocation, BakedModel> modeles = evenement.getModels();
        List<Block> blocs = List.of(
                Cannabis.PLANT.get(), Cannabis.PLANT_HAUT.get());
        for (Block bloc : blocs) {
            // Only the upper half is a CannabisTopBlock; this flag selects the age property and
            // the _haut model names.
            boolean haut = bloc instanceof CannabisTopBlock;
            for (BlockState etat : bloc.getStateDefinition().getPossibleStates()) {
                ModelResourceLocation clef = BlockModelShaper.stateToModelLocation(etat);
                BakedModel original = modeles.get(clef);
                if (original == null) continue;
                int age = haut ? etat.getValue(CannabisTopBlock.AGE)
                        : etat.getValue(CropBlock.AGE);
                // One slot per morphology and foot, filled at variantIndex; for example, sativa
                // (2) with foot 1 lands at 2*2+1 = 5.
                BakedModel[] formes = new BakedModel[CannabisPlantModel.MORPHOS.length
                        * CannabisPlantModel.FEET];
                for (int morpho = 0; morpho < CannabisPlantModel.MORPHOS.length; morpho++) {
                    for (int pied = 0; pied < CannabisPlantModel.FEET; pied++) {
                        BakedModel cuit = modeles.get(
                                CannabisPlantModel.location(age, morpho, pied, haut));
                        // A variant model missing from the baked map is replaced by the state's
                        // original model, so every slot holds a model.
                        formes[CannabisPlantModel.variantIndex(morpho, pied)] =
                                cuit != null ? cuit : original;
                    }
                }
                // The key is the same, so the game now renders the wrapper for this state.
                modeles.put(clef, new CannabisPlantModel(original, formes, haut));
            }
        }
    }
}
