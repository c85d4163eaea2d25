// Stand-in for Minecraft 1.21.1's LongArrayTag: an array of longs in NBT data.
package net.minecraft.nbt;

import java.util.Arrays;

public class LongArrayTag implements Tag {
    private final long[] data;

    public LongArrayTag(long[] data) {
        this.data = data;
    }

    public long[] getAsArray() {
        return data;
    }

    public byte getId() {
        return TAG_LONG_ARRAY;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Elements lack the L suffix the game adds to each one.
        return "[L;" + Arrays.toString(data).replaceAll("[\\[\\] ]", "") + "]";
    }
}
