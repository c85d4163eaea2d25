// Stand-in for Minecraft 1.21.1's ModelManager: the baked model table, filled by the model stage of a load (no model files are read here).
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ModelEvent;

public class ModelManager {
    private final BakedModel missingModel = new PlainModel(
            new ModelResourceLocation(ResourceLocation.withDefaultNamespace("builtin/missing"), "missing"));
    private final BlockModelShaper blockModelShaper = new BlockModelShaper(this);
    private Map<ModelResourceLocation, BakedModel> models = Map.of();

    public BakedModel getModel(ModelResourceLocation location) {
        return models.getOrDefault(location, missingModel);
    }

    public BlockModelShaper getBlockModelShaper() {
        return blockModelShaper;
    }

    /**
     * Stand-in for the model stage of a resource load: asks the mods for their extra models, gives
     * every block state and extra model its own quad-less model, lets the mods change the result
     * and keeps it.
     */
    public void bake(IEventBus modBus) {
        Set<ModelResourceLocation> extra = new HashSet<>();
        modBus.post(new ModelEvent.RegisterAdditional(extra));
        Map<ModelResourceLocation, BakedModel> baked = new HashMap<>();
        BuiltInRegistries.BLOCK.stream().forEach(block -> {
            for (BlockState state : block.getStateDefinition().getPossibleStates()) {
                ModelResourceLocation location = BlockModelShaper.stateToModelLocation(state);
                baked.put(location, new PlainModel(location));
            }
        });
        for (ModelResourceLocation location : extra) {
            baked.put(location, new PlainModel(location));
        }
        modBus.post(new ModelEvent.ModifyBakingResult(baked));
        models = baked;
    }

    /** A baked model without quads, known by its location. */
    private record PlainModel(ModelResourceLocation location) implements BakedModel {
        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
            return List.of();
        }
    }
}
