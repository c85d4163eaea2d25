// Stand-in for NeoForge 21.1's ChunkRenderTypeSet: the render layers a block model is drawn in.
package net.neoforged.neoforge.client;

import java.util.List;

import net.minecraft.client.renderer.RenderType;

public final class ChunkRenderTypeSet {
    private final List<RenderType> types;

    private ChunkRenderTypeSet(List<RenderType> types) {
        this.types = types;
    }

    public static ChunkRenderTypeSet of(RenderType... types) {
        return new ChunkRenderTypeSet(List.of(types));
    }

    public List<RenderType> asList() {
        return types;
    }
}
