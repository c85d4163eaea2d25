// Stand-in for Minecraft 1.21.1's MultiBufferSource: whoever runs a renderer supplies the vertex buffers, one per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);
}
