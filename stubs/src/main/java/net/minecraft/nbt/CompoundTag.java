// Stand-in for Minecraft 1.21.1's CompoundTag: named NBT values; a missing or mistyped key reads as zero or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here, and toString prints them in that order with no quoting; the
     * game's tag uses a hash map and sorts keys when printing.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() {
        return TAG_COMPOUND;
    }

    public Tag put(String key, Tag tag) {
        if (tag == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, tag);
    }

    public void putInt(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    public void putLong(String key, long value) {
        tags.put(key, LongTag.valueOf(value));
    }

    public void putFloat(String key, float value) {
        tags.put(key, FloatTag.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, ByteTag.valueOf((byte) (value ? 1 : 0)));
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public void putIntArray(String key, int[] value) {
        tags.put(key, new IntArrayTag(value));
    }

    public void putLongArray(String key, long[] value) {
        tags.put(key, new LongArrayTag(value));
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    /** True when the key holds a tag of that type. */
    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        // The game treats type 99 as any numeric tag; here 99 matches no tag, so such checks are
        // always false.
        return tag != null && tag.getId() == type;
    }

    private NumericTag number(String key) {
        return tags.get(key) instanceof NumericTag n ? n : IntTag.valueOf(0);
    }

    public int getInt(String key) {
        return number(key).getAsInt();
    }

    public long getLong(String key) {
        return number(key).getAsLong();
    }

    public float getFloat(String key) {
        return number(key).getAsFloat();
    }

    public boolean getBoolean(String key) {
        return number(key).getAsByte() != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public int[] getIntArray(String key) {
        return tags.get(key) instanceof IntArrayTag a ? a.getAsArray() : new int[0];
    }

    public long[] getLongArray(String key) {
        return tags.get(key) instanceof LongArrayTag a ? a.getAsArray() : new long[0];
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The list under the key when its elements are of the given type (or it is empty), else a new empty list. */
    public ListTag getList(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type)) return list;
        return new ListTag();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public int size() {
        return tags.size();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        tags.forEach((key, tag) -> out.append(out.length() > 1 ? "," : "").append(key).append(':').append(tag));
        return out.append('}').toString();
    }
}
