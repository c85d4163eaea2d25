// Stand-in for Minecraft 1.21.1's Tag: one value of the game's NBT data (numbers, strings, lists, compounds).
package net.minecraft.nbt;

public interface Tag {
    int TAG_BYTE = 1;
    int TAG_INT = 3;
    int TAG_LONG = 4;
    int TAG_FLOAT = 5;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
    int TAG_INT_ARRAY = 11;
    int TAG_LONG_ARRAY = 12;

    byte getId();

    default String getAsString() {
        return toString();
    }
}
