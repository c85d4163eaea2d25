// Stand-in for Minecraft 1.21.1's ByteBufCodecs: stream codecs of plain values over netty byte buffers.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);

    /** A string as the var-int length of its UTF-8 bytes, then the bytes; longer than maxLength characters is refused. */
    static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
        return StreamCodec.of((buffer, text) -> {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            // Failures here throw IllegalArgumentException, where the game throws netty's
            // EncoderException on write and DecoderException on read.
            if (text.length() > maxLength || bytes.length > maxLength * 3)
                throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
            writeVarInt(buffer, bytes.length);
            buffer.writeBytes(bytes);
        }, buffer -> {
            int size = readVarInt(buffer);
            if (size > maxLength * 3 || size > buffer.readableBytes())
                throw new IllegalArgumentException("String of " + size + " bytes does not fit (max " + maxLength * 3 + ")");
            String text = buffer.readCharSequence(size, StandardCharsets.UTF_8).toString();
            if (text.length() > maxLength)
                throw new IllegalArgumentException("String too long (" + text.length() + " > " + maxLength + ")");
            return text;
        });
    }

    private static void writeVarInt(ByteBuf buffer, int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buffer.writeByte(value);
    }

    private static int readVarInt(ByteBuf buffer) {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buffer.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalArgumentException("VarInt too big");
    }
}
