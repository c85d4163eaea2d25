// Stand-in for Minecraft 1.21.1's NumericTag: an NBT number, read as whichever Java number is asked for.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number value;
    private final byte id;
    private final String suffix;

    NumericTag(Number value, int id, String suffix) {
        this.value = value;
        this.id = (byte) id;
        this.suffix = suffix;
    }

    public byte getId() {
        return id;
    }

    public Number getAsNumber() {
        return value;
    }

    public int getAsInt() {
        // A float reads as an int by truncation here, so -1.5 gives -1; the game floors it to -2.
        return value.intValue();
    }

    public long getAsLong() {
        return value.longValue();
    }

    public float getAsFloat() {
        return value.floatValue();
    }

    public byte getAsByte() {
        return value.byteValue();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag t && t.id == id && t.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value + suffix;
    }
}
