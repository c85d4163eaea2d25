package com.evdevik.cannabis.client;

import com.evdevik.cannabis.Cannabis;
import com.evdevik.cannabis.HangingDryerBlock;
import com.evdevik.cannabis.HangingDryerBlockEntity;
import com.evdevik.cannabis.StrainData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * Rendu du séchoir suspendu : une corde et jusqu'à six plants récoltés pendus
 * tête en bas, teintés selon leur souche et leur état de séchage.
 */
public class HangingDryerRenderer implements BlockEntityRenderer<HangingDryerBlockEntity> {

    /** Stade des modèles et des teintes des plants pendus. */
    private static final int HANGING_AGE = 7;
    /** Échelle des plants pendus. */
    private static final float SCALE = 0.55f;

    /** Haut de la corde et demi-épaisseur. */
    private static final float ROPE_TOP = 0.94f;
    private static final float ROPE_HALF = 0.022f;

    /** Écart vertical entre deux nœuds. */
    private static final float SPACING = 0.42f;
    private static final float FIRST_KNOT = 0.1f;
    private static final float ROPE_PAST_LAST = 0.15f;

    /** Décalage latéral alterné des plants. */
    private static final float SIDE_OFFSET = 0.034f;
    /** Inclinaison alternée des plants. */
    private static final float LEAN_DEGREES = 14f;

    private static final ResourceLocation ROPE_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "morefood_crops", "block/sechoir_suspendu_corde");

    private final BlockRenderDispatcher blockRenderer;
    private final BlockState cropState;
    private final BlockState topState;
    /** Quads par variante, moitié basse et moitié haute du plant, mis en cache au premier rendu. */
    private final List<BakedQuad>[] bottomQuads;
    private final List<BakedQuad>[] topQuads;

    public HangingDryerRenderer(BlockEntityRendererProvider.Context contexte) {
        this.blockRenderer = contexte.getBlockRenderDispatcher();
        // Both blocks must expose BlockStateProperties.AGE_7, because setValue throws otherwise.
        // Stage 7 selects the models hung on the dryer.
        this.cropState = Cannabis.PLANT.get().defaultBlockState()
                .setValue(BlockStateProperties.AGE_7, HANGING_AGE);
        this.topState = Cannabis.PLANT_HAUT.get().defaultBlockState()
                .setValue(BlockStateProperties.AGE_7, HANGING_AGE);
        int variants = CannabisPlantModel.MORPHOS.length * CannabisPlantModel.FEET;
        // One entry per variant (3 × 2 = 6), indexed by variantIndex.
        this.bottomQuads = new List[variants];
        this.topQuads = new List[variants];
    }

    /** Quads bruts de la variante {@code variant}, lus sur le modèle enveloppé s'il l'est. */
    private static List<BakedQuad> quadsOf(BakedModel modele, BlockState etat, int variant) {
        if (modele instanceof CannabisPlantModel wrapper) {
            modele = wrapper.variant(variant);
        }
        // A null side returns only the quads not bound to a cullable face. The model data is empty
        // because the variant is already chosen.
        return modele.getQuads(etat, null, RandomSource.create(), ModelData.EMPTY, null);
    }

    @Override
    public void render(HangingDryerBlockEntity be, float partialTick, PoseStack poses,
            MultiBufferSource buffers, int light, int overlay) {
        VertexConsumer consumer = buffers.getBuffer(RenderType.cutout());
        BlockState state = be.getBlockState();
        // A state without FACING renders as if facing north.
        Direction facing = state.hasProperty(HangingDryerBlock.FACING)
                ? state.getValue(HangingDryerBlock.FACING) : Direction.NORTH;
        // Finds the highest non-empty slot, or -1 when all six are empty. With slot 5 filled, the
        // rope ends at knot(5) - 0.15 = -1.41.
        int occupied = -1;
        for (int i = 0; i < HangingDryerBlockEntity.SLOTS; i++) {
            if (!be.getStack(i).isEmpty()) occupied = i;
        }
        // La corde s'arrête sous le dernier nœud occupé.
        float ends = occupied < 0
                ? 0.64f
                : knot(occupied) - ROPE_PAST_LAST;

        poses.pushPose();
        // Rotates about the block centre; everything after this is in centred local space.
        poses.translate(0.5, 0, 0.5);
        poses.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        renderRope(consumer, poses, ends, light, overlay);
        for (int i = 0; i < HangingDryerBlockEntity.SLOTS; i++) {
            ItemStack stack = be.getStack(i);
            if (stack.isEmpty()) continue;
            StrainData strain = Cannabis.souche(stack);
            boolean dry = stack.is(Cannabis.PLANT_SEC.get());
            // Le pied alterne d'une case à l'autre ; la morphologie vient de la souche.
            int variant = CannabisPlantModel.variantIndex(
                    CannabisPlantModel.morphoOf(strain), i % CannabisPlantModel.FEET);
            // Quads mis en cache une fois par variante.
            if (bottomQuads[variant] == null) {
                // Both arrays are filled together, so checking bottomQuads alone is enough. The
                // quads are built on the first use of each variant and kept for as long as this
                // renderer exists.
                bottomQuads[variant] = quadsOf(blockRenderer.getBlockModel(cropState), cropState, variant);
                topQuads[variant] = quadsOf(blockRenderer.getBlockModel(topState), topState, variant);
            }
            // Décalage et inclinaison alternés de part et d'autre de la corde.
            float side = i % 2 == 0 ? 1f : -1f;
            poses.pushPose();
            // The transforms apply to vertices in reverse order: centre, scale, flip, spin, lean,
            // then move to the knot. After the flip, the model's 0..2 height hangs from 0 down to
            // -1.1 below the knot.
            poses.translate(side * SIDE_OFFSET, knot(i), 0);
            poses.mulPose(Axis.ZP.rotationDegrees(side * LEAN_DEGREES));
            // Rotation propre à chaque case pour varier la grappe.
            poses.mulPose(Axis.YP.rotationDegrees(67f * i));
            // Retourné : le plant pend tête en bas.
            poses.mulPose(Axis.XP.rotationDegrees(180));
            poses.scale(SCALE, SCALE, SCALE);
            poses.translate(-0.5, 0, -0.5);
            // Moitié basse du modèle, puis la moitié haute un bloc au-dessus.
            putQuads(consumer, poses, bottomQuads[variant], strain, dry, light, overlay);
            // One block up in model space, which after the flip means further down.
            poses.translate(0, 1, 0);
            putQuads(consumer, poses, topQuads[variant], strain, dry, light, overlay);
            poses.popPose();
        }
        poses.popPose();
    }

    /** Y du nœud {@code i} dans l'espace local. */
    private static float knot(int i) {
        // Gives 0.84 for slot 0, stepping down to -1.26 for slot 5.
        return 0.84f - i * SPACING;
    }

    /** Corde à quatre faces, du haut jusqu'à {@code bottomY}, texturée par tronçons d'un bloc. */
    private static void renderRope(VertexConsumer consumer, PoseStack poses, float bottomY,
                                   int light, int overlay) {
        TextureAtlasSprite sprite = Minecraft.getInstance()
                .getTextureAtlas(TextureAtlas.LOCATION_BLOCKS).apply(ROPE_TEXTURE);
        PoseStack.Pose pose = poses.last();
        float x0 = -ROPE_HALF;
        float x1 = ROPE_HALF;
        float z0 = -ROPE_HALF;
        float z1 = ROPE_HALF;
        // Draws one-block sections from 0.94 downward, with the last one shortened to stop at
        // bottomY. For slot 5 the sections are 0.94 to -0.06, -0.06 to -1.06, and -1.06 to -1.41.
        for (float y1 = ROPE_TOP; y1 > bottomY; y1--) {
            float y0 = Math.max(bottomY, y1 - 1f);
            float h = y1 - y0;
            ropeFace(consumer, pose, sprite, h, light, overlay, 0, 0, 1, x0, y1, z1, x0, y0, z1, x1, y0, z1, x1, y1, z1);
            ropeFace(consumer, pose, sprite, h, light, overlay, 0, 0, -1, x1, y1, z0, x1, y0, z0, x0, y0, z0, x0, y1, z0);
            ropeFace(consumer, pose, sprite, h, light, overlay, 1, 0, 0, x1, y1, z1, x1, y0, z1, x1, y0, z0, x1, y1, z0);
            ropeFace(consumer, pose, sprite, h, light, overlay, -1, 0, 0, x0, y1, z0, x0, y0, z0, x0, y0, z1, x0, y1, z1);
        }
    }

    private static void ropeFace(VertexConsumer consumer, PoseStack.Pose pose, TextureAtlasSprite sprite,
                                 float h, int light, int overlay, float nx, float ny, float nz,
                                 float tlx, float tly, float tlz, float blx, float bly, float blz,
                                 float brx, float bry, float brz, float trx, float try_, float trz) {
        float u0 = sprite.getU0();
        float u1 = sprite.getU1();
        float vTop = sprite.getV0();
        // V scales with the section height, so a full block spans the whole sprite and a 0.35
        // section uses 35% of it.
        float vBot = vTop + (sprite.getV1() - vTop) * h;
        ropeVertex(consumer, pose, tlx, tly, tlz, u0, vTop, light, overlay, nx, ny, nz);
        ropeVertex(consumer, pose, blx, bly, blz, u0, vBot, light, overlay, nx, ny, nz);
        ropeVertex(consumer, pose, brx, bry, brz, u1, vBot, light, overlay, nx, ny, nz);
        ropeVertex(consumer, pose, trx, try_, trz, u1, vTop, light, overlay, nx, ny, nz);
    }

    private static void ropeVertex(VertexConsumer consumer, PoseStack.Pose pose,
                                   float x, float y, float z, float u, float v,
                                   int light, int overlay, float nx, float ny, float nz) {
        consumer.addVertex(pose, x, y, z)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(overlay)
                .setLight(light)
                .setNormal(pose, nx, ny, nz);
    }

    /** Émet les quads, teintés selon la souche et le séchage pour les faces qui le demandent. */
    private static void putQuads(VertexConsumer consumer, PoseStack poses, List<BakedQuad> quads,
            StrainData strain, boolean dry, int light, int overlay) {
        for (BakedQuad quad : quads) {
            float r = 1f, g = 1f, b = 1f;
            if (quad.isTinted()) {
                // Uses the harvested colour at stage 7. Untinted quads stay white.
                int couleur = CannabisColors.harvested(quad.getTintIndex(), HANGING_AGE, strain, dry);
                r = ((couleur >> 16) & 0xFF) / 255f;
                g = ((couleur >> 8) & 0xFF) / 255f;
                b = (couleur & 0xFF) / 255f;
            }
            consumer.putBulkData(poses.last(), quad, r, g, b, 1f, light, overlay, false);
        }
    }

    @Override
    public AABB getRenderBoundingBox(HangingDryerBlockEntity be) {
        // Descend sous le dernier nœud de la hauteur d'un plant de deux blocs à l'échelle SCALE.
        BlockPos pos = be.getBlockPos();
        // Gives -1.26 - 1.1 = -2.36 below the block. X and z extend half a block each way to cover
        // the lean and the side offset.
        double low = knot(5) - (double) (2 * SCALE);
        return new AABB(pos.getX() - 0.5, pos.getY() + low, pos.getZ() - 0.5,
                pos.getX() + 1.5, pos.getY() + 1.0, pos.getZ() + 1.5);
    }
}
