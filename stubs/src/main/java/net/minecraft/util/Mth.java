// Stand-in for Minecraft 1.21.1's Mth: the few math helpers the mod and the stand-in use.
package net.minecraft.util;

import net.minecraft.core.Vec3i;

public final class Mth {
    private Mth() {}

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    /** A fixed hash of a position, the same for the same position on every run. */
    public static long getSeed(Vec3i pos) {
        long h = pos.getX() * 0x9E3779B97F4A7C15L + pos.getY() * 0xC2B2AE3D27D4EB4FL + pos.getZ() * 0x165667B19E3779F9L;
        h ^= h >>> 31;
        h *= 0xBF58476D1CE4E5B9L;
        return h ^ (h >>> 29);
    }
}
