// Stand-in for Minecraft 1.21.1's ListTag: a list of NBT values.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte getId() {
        return TAG_LIST;
    }

    /** The compound at i, or a new empty one when there is none. */
    public CompoundTag getCompound(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public Tag get(int i) {
        return list.get(i);
    }

    @Override
    public void add(int i, Tag tag) {
        list.add(i, tag);
    }

    @Override
    public int size() {
        return list.size();
    }
}
