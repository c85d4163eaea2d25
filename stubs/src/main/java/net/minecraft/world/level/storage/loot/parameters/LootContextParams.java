// Stand-in for Minecraft 1.21.1's LootContextParams: the loot parameters a block break passes, for running the mod here.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LootContextParams {
    public static final LootContextParam<BlockEntity> BLOCK_ENTITY =
            new LootContextParam<>(ResourceLocation.withDefaultNamespace("block_entity"));
}
