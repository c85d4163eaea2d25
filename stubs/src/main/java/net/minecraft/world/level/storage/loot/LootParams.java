// Stand-in for Minecraft 1.21.1's LootParams: the level and named values a block's drops are worked out from, for running the mod here.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    private LootParams() {
    }

    public static class Builder {
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        // The game's builder keeps the level for the loot tables; none is read here.
        public Builder(ServerLevel level) {
        }

        public <T> Builder withOptionalParameter(LootContextParam<T> param, @Nullable T value) {
            if (value != null) {
                params.put(param, value);
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public <T> T getOptionalParameter(LootContextParam<T> param) {
            return (T) params.get(param);
        }
    }
}
