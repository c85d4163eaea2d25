// Stand-in for Minecraft 1.21.1's DataFixTypes: named only by SavedData.Factory; nothing is upgraded here.
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
