// Stand-in for Minecraft 1.21.1's LongTag: a long in NBT data.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private LongTag(long value) {
        super(value, TAG_LONG, "L");
    }

    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }
}
