// Stand-in for Minecraft 1.21.1's ItemDisplayContext: where an item is drawn; only the one the mod names (in a frame).
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}
