// Stand-in for Minecraft 1.21.1's FloatTag: a float in NBT data.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float value) {
        super(value, TAG_FLOAT, "f");
    }

    public static FloatTag valueOf(float value) {
        return new FloatTag(value);
    }
}
