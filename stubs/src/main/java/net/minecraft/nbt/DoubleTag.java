// Stand-in for Minecraft 1.21.1's DoubleTag: a double in NBT data.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double value) {
        super(value, TAG_DOUBLE, "d");
    }

    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }
}
