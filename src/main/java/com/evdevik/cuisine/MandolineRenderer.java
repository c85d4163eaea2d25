package com.evdevik.cuisine;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Animation de coupe : l'aliment glisse le long de la lame inclinée.
 * Dure 4 ticks, à l'horloge du monde.
 */
public class MandolineRenderer implements BlockEntityRenderer<MandolineBlockEntity> {

    // durée de l'animation, en ticks
    private static final float DUREE = 4.0F;
    /**
     * About 0.414: rise per sixteenth along z for a 22.5° blade.
     */
    private static final float PENTE = (float) Math.tan(Math.toRadians(22.5));

    public MandolineRenderer(BlockEntityRendererProvider.Context contexte) {
    }

    @Override
    public void render(MandolineBlockEntity mandoline, float partiel, PoseStack pose, MultiBufferSource tampons,
            int lumiere, int recouvrement) {
        if (mandoline.coupe().isEmpty() || mandoline.getLevel() == null) return;
        // Runs from 0 to 1 over DUREE ticks, e.g. 2 ticks after the cut with partial 0.5 gives 2.5
        // / 4 = 0.625.
        float f = (mandoline.getLevel().getGameTime() - mandoline.heureDeCoupe() + partiel) / DUREE;
        if (f < 0.0F || f >= 1.0F) return;

        Direction face = mandoline.getBlockState().getValue(MandolineBlock.FACING);
        // position en seizièmes de bloc, le long de la pente de la lame
        float z = 13.5F - 9.0F * f;
        float y = 0.75F + (z - 2.0F) * PENTE;

        pose.pushPose();
        pose.translate(0.5D, 0.0D, 0.5D);
        // Rotates around the block centre so the slide follows FACING; NORTH (yaw 180) needs no
        // turn.
        pose.mulPose(Axis.YP.rotationDegrees(-face.toYRot() + 180.0F));
        pose.translate(-0.5D, 0.0D, -0.5D);
        pose.translate(0.5F, y / 16.0F + 0.02F, z / 16.0F);
        pose.mulPose(Axis.XP.rotationDegrees(-22.5F));  // suit la lame inclinée
        pose.mulPose(Axis.XP.rotationDegrees(-90.0F));  // plat sur la lame
        pose.scale(0.3F, 0.3F, 0.3F);
        Minecraft.getInstance().getItemRenderer().renderStatic(mandoline.coupe(), ItemDisplayContext.FIXED, lumiere,
                OverlayTexture.NO_OVERLAY, pose, tampons, mandoline.getLevel(), 0);
        pose.popPose();
    }
}
