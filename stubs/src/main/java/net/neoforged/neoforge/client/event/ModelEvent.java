// Stand-in for NeoForge 21.1's ModelEvent: extra model registration and the baking result, on the mod bus (see ModelManager.bake).
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    /** Models to bake beyond those of the block states; only standalone locations are accepted. */
    public static class RegisterAdditional extends ModelEvent {
        private final Set<ModelResourceLocation> models;

        public RegisterAdditional(Set<ModelResourceLocation> models) {
            this.models = models;
        }

        public void register(ModelResourceLocation model) {
            if (!ModelResourceLocation.STANDALONE_VARIANT.equals(model.variant())) {
                throw new IllegalArgumentException("Extra models must use the standalone variant: " + model);
            }
            models.add(model);
        }
    }

    /** The baked models, which listeners may replace or wrap before they are kept. */
    public static class ModifyBakingResult extends ModelEvent {
        private final Map<ModelResourceLocation, BakedModel> models;

        public ModifyBakingResult(Map<ModelResourceLocation, BakedModel> models) {
            this.models = models;
        }

        public Map<ModelResourceLocation, BakedModel> getModels() {
            return models;
        }
    }
}
