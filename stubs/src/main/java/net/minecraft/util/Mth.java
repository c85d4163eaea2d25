// Stand-in for Minecraft 1.21.1's Mth: the few math helpers the mod and the stand-in use.
package net.minecraft.util;

import net.minecraft.core.Vec3i;

public final class Mth {
    private Mth() {}

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    /** A fixed hash of a position, the same for the same position on every run. */
    public static long getSeed(int x, int y, int z) {
        long h = x * 0x9E3779B97F4A7C15L + y * 0xC2B2AE3D27D4EB4FL + z * 0x165667B19E3779F9L;
        h ^= h >>> 31;
        h *= 0xBF58476D1CE4E5B9L;
        return h ^ (h >>> 29);
    }

    public static long getSeed(Vec3i pos) {
        return getSeed(pos.getX(), pos.getY(), pos.getZ());
    }
}
