// Stand-in for Minecraft 1.21.1's ClientboundBlockEntityDataPacket: a block entity's update tag for clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(CompoundTag tag) {
        this.tag = tag;
    }

    /** Built from the entity's getUpdateTag, with the game's registries (the only ones here). */
    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(
                blockEntity.getUpdateTag(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY)));
    }

    /** What a client loads into its copy of the block entity. */
    public CompoundTag getTag() {
        return tag;
    }
}
