/*
 * Wraps a plant block's baked model and renders one of six variant models chosen per block
 * position. getModelData picks the variant from the foot block's strain type and a bit of its
 * position seed, and stores that choice in the model data. getQuads and getRenderTypes then
 * delegate to that variant, falling back to DEFAULT_VARIANT when the data carries none.
 * CannabisClient builds one wrapper per block state, and the dryer renderer reads variants
 * directly through variant().
 */
package com.evdevik.cannabis.client;

import com.evdevik.cannabis.CannabisCropBlockEntity;
import com.evdevik.cannabis.StrainData;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.data.ModelProperty;

/**
 * Modèle de la plante de cannabis : pour chaque pied, choisit l'une des
 * variantes (morphologie de la souche × pied tiré de la position).
 */
public class CannabisPlantModel extends BakedModelWrapper<BakedModel> {

    /**
     * Indexed by morphoOf, which returns the strain type's ordinal, so this order must match the
     * type enum's order.
     */
    public static final String[] MORPHOS = {"indica", "hybride", "sativa"};
    public static final int FEET = 2;
    public static final int AGES = 8;
    /** Premier stade dont la moitié haute a son propre modèle ({@code _haut}). */
    public static final int FIRST_TALL_AGE = 2;

    /**
     * Carries the chosen variant index from getModelData to pick.
     */
    private static final ModelProperty<Integer> VARIANT = new ModelProperty<>();
    /** Variante utilisée sans données de modèle (hybride, pied 0). */
    private static final int DEFAULT_VARIANT = 2;

    private final BakedModel[] variants;
    private final boolean top;

    public CannabisPlantModel(BakedModel original, BakedModel[] variants, boolean top) {
        super(original);
        this.variants = variants;
        this.top = top;
    }

    /** Identifiant du modèle de la variante ({@code top} : suffixé {@code _haut} dès {@link #FIRST_TALL_AGE}). */
    public static ModelResourceLocation location(int age, int morpho, int foot, boolean top) {
        // For example, age 5, morpho 2, foot 1 with top gives
        // block/cannabis_plant/age5_sativa_1_haut; age 1 with top gives the same name as the lower
        // half.
        String name = "block/cannabis_plant/age" + age + "_" + MORPHOS[morpho] + "_" + foot
                + (top && age >= FIRST_TALL_AGE ? "_haut" : "");
        return ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath("morefood_crops", name));
    }

    public static int morphoOf(StrainData souche) {
        return souche.type().ordinal();
    }

    public static int variantIndex(int morpho, int foot) {
        // Morphology-major, so indexes run 0..5; for example, morpho 1 with foot 0 gives 2, the
        // default variant.
        return morpho * FEET + foot;
    }

    /** Variante {@code index} (0..5) — {@link #variantIndex(int, int)}. */
    public BakedModel variant(int index) {
        return variants[index];
    }

    @Override
    public ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state,
            ModelData modelData) {
        // The upper half reads the foot one block down, so both halves pick the same variant.
        BlockPos pied = top ? pos.below() : pos;
        StrainData souche = level.getBlockEntity(pied) instanceof CannabisCropBlockEntity be
                ? be.getStrain() : StrainData.DEFAULT;
        // floorMod keeps the result at 0 or 1 even for negative seeds; in effect it is bit 16 of
        // the position seed.
        int footIndex = (int) Math.floorMod(Mth.getSeed(pied) >> 16, (long) FEET);
        return modelData.derive()
                .with(VARIANT, variantIndex(morphoOf(souche), footIndex))
                .build();
    }

    private BakedModel pick(ModelData data) {
        Integer v = data.get(VARIANT);
        // Data that never went through getModelData, such as ModelData.EMPTY, has no VARIANT and
        // gets the default.
        return variants[v == null ? DEFAULT_VARIANT : v];
    }

    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
            RandomSource rand, ModelData data, @Nullable RenderType renderType) {
        return pick(data).getQuads(state, side, rand, data, renderType);
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data) {
        return pick(data).getRenderTypes(state, rand, data);
    }
}
