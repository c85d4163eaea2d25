// Stand-in for Minecraft 1.21.1's IntTag: a int in NBT data.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int value) {
        super(value, TAG_INT, "");
    }

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }
}
