// Stand-in for Minecraft 1.21.1's ItemRenderer: an item is sent to the buffers as one flat, centred square, as a sprite-drawn item lies.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private static final float[][] CORNERS = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};

    /**
     * Ignores display context, level and seed and looks up no model; the game draws the item's
     * baked model instead.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay,
            PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
        if (stack.isEmpty()) return;
        VertexConsumer buffer = bufferSource.getBuffer(RenderType.cutout());
        PoseStack.Pose pose = poseStack.last();
        for (float[] corner : CORNERS) {
            buffer.addVertex(pose, corner[0] - 0.5f, corner[1] - 0.5f, 0)
                    .setColor(255, 255, 255, 255)
                    .setUv(corner[0], 1 - corner[1])
                    .setOverlay(packedOverlay)
                    .setLight(packedLight)
                    .setNormal(pose, 0, 0, 1);
        }
    }
}
