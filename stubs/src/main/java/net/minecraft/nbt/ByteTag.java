// Stand-in for Minecraft 1.21.1's ByteTag: a byte in NBT data.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte value) {
        super(value, TAG_BYTE, "b");
    }

    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }
}
