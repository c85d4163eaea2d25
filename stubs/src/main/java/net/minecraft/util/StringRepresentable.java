// Stand-in for Minecraft 1.21.1's StringRepresentable: a value with a serialized name, for running the mod here.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
