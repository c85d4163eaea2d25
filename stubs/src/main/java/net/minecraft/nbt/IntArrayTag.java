// Stand-in for Minecraft 1.21.1's IntArrayTag: an array of ints in NBT data.
package net.minecraft.nbt;

import java.util.Arrays;

/**
 * An int array NBT value whose equality and hashing go by the array's contents.
 */
public class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) {
        this.data = data;
    }

    public int[] getAsArray() {
        return data;
    }

    public byte getId() {
        return TAG_INT_ARRAY;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "[I;" + Arrays.toString(data).replaceAll("[\\[\\] ]", "") + "]";
    }
}
