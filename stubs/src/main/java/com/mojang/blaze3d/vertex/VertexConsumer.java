// Stand-in for Minecraft 1.21.1's VertexConsumer (with NeoForge's bulk quad call): whoever runs a renderer supplies it and receives the vertices.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;

import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);

    /** Overlay coordinates. */
    VertexConsumer setUv1(int u, int v);

    /** Light coordinates. */
    VertexConsumer setUv2(int u, int v);

    VertexConsumer setNormal(float x, float y, float z);

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f p = pose.pose().transformPosition(x, y, z, new Vector3f());
        return addVertex(p.x, p.y, p.z);
    }

    default VertexConsumer setOverlay(int packedOverlay) {
        return setUv1(packedOverlay & 0xFFFF, packedOverlay >>> 16);
    }

    default VertexConsumer setLight(int packedLight) {
        return setUv2(packedLight & 0xFFFF, packedLight >>> 16);
    }

    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f n = pose.normal().transform(x, y, z, new Vector3f()).normalize();
        return setNormal(n.x, n.y, n.z);
    }

    /**
     * Sends the quad's four vertices through the pose, tinted by the given colour (times the
     * vertex colour when readExistingColor). Vertex layout: 8 ints each, x y z as float bits,
     * colour as ABGR, u v as float bits, light, normal.
     */
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue,
            float alpha, int packedLight, int packedOverlay, boolean readExistingColor) {
        int[] data = quad.getVertices();
        Direction face = quad.getDirection();
        for (int i = 0; i + 8 <= data.length; i += 8) {
            float r = red, g = green, b = blue, a = alpha;
            if (readExistingColor) {
                int abgr = data[i + 3];
                r *= (abgr & 0xFF) / 255f;
                g *= (abgr >> 8 & 0xFF) / 255f;
                b *= (abgr >> 16 & 0xFF) / 255f;
                a *= (abgr >>> 24) / 255f;
            }
            addVertex(pose, Float.intBitsToFloat(data[i]), Float.intBitsToFloat(data[i + 1]),
                    Float.intBitsToFloat(data[i + 2]))
                    .setColor(Math.round(r * 255), Math.round(g * 255), Math.round(b * 255), Math.round(a * 255))
                    .setUv(Float.intBitsToFloat(data[i + 4]), Float.intBitsToFloat(data[i + 5]))
                    .setOverlay(packedOverlay)
                    .setLight(packedLight)
                    .setNormal(pose, face.getStepX(), face.getStepY(), face.getStepZ());
        }
    }
}
