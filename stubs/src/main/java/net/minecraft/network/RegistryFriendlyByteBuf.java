// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf: the buffer type data components are synchronised through; only the type is needed here, as nothing is sent.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public abstract class RegistryFriendlyByteBuf extends ByteBuf {
}
