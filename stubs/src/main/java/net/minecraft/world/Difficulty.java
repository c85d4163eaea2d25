// Stand-in for Minecraft 1.21.1's Difficulty: only the one the mod names.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL
}
