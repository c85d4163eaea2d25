// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf: the buffer data components are synchronised through; here a growable heap buffer starting with a copy of the source's readable bytes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(UnpooledByteBufAllocator.DEFAULT, Math.max(256, source.readableBytes()), Integer.MAX_VALUE);
        writeBytes(source, source.readerIndex(), source.readableBytes());
    }
}
