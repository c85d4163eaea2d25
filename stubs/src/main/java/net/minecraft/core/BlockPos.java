// Stand-in for Minecraft 1.21.1's BlockPos: a block position with offsets, packing and box walks.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import net.minecraft.util.Mth;

/**
 * A block position that packs into one long (x high, z middle, y low), moves by offsets and
 * directions, and walks boxes with one reused mutable cursor, which MutableBlockPos.immutable
 * copies out.
 */
public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    // Packing as in the game: x in the top 26 bits, z in the next 26, y in the low 12, each in two's complement.
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static long asLong(int x, int y, int z) {
        return ((long) x & ((1L << XZ_BITS) - 1)) << (XZ_BITS + Y_BITS)
                | ((long) z & ((1L << XZ_BITS) - 1)) << Y_BITS
                | ((long) y & ((1L << Y_BITS) - 1));
    }

    public long asLong() {
        return asLong(getX(), getY(), getZ());
    }

    public static BlockPos of(long packed) {
        int x = (int) (packed >> (XZ_BITS + Y_BITS));
        int z = (int) (packed << XZ_BITS >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new BlockPos(x, y, z);
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public BlockPos offset(int dx, int dy, int dz) {
        // This always builds a new position, even for a zero offset, where the game's BlockPos
        // returns this.
        return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos above(int n) {
        return offset(0, n, 0);
    }

    public BlockPos below() {
        return below(1);
    }

    public BlockPos below(int n) {
        return offset(0, -n, 0);
    }

    public BlockPos relative(Direction direction) {
        return relative(direction, 1);
    }

    public BlockPos relative(Direction direction, int n) {
        return offset(direction.getStepX() * n, direction.getStepY() * n, direction.getStepZ() * n);
    }

    public BlockPos immutable() {
        return this;
    }

    /**
     * Every position of the box between two corners, both included, x fastest, then y, then z.
     * The iterator hands out one mutable position that it moves each step.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        int minX = Math.min(a.getX(), b.getX()), maxX = Math.max(a.getX(), b.getX());
        int minY = Math.min(a.getY(), b.getY()), maxY = Math.max(a.getY(), b.getY());
        int minZ = Math.min(a.getZ(), b.getZ()), maxZ = Math.max(a.getZ(), b.getZ());
        long sizeX = maxX - minX + 1, sizeY = maxY - minY + 1, total = sizeX * sizeY * (maxZ - minZ + 1);
        return () -> new Iterator<>() {
            private final MutableBlockPos cursor = new MutableBlockPos();
            private long index;

            @Override
            public boolean hasNext() {
                return index < total;
            }

            @Override
            public BlockPos next() {
                if (index >= total) throw new NoSuchElementException();
                long i = index++;
                return cursor.set(minX + (int) (i % sizeX), minY + (int) (i / sizeX % sizeY),
                        minZ + (int) (i / sizeX / sizeY));
            }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos set(int x, int y, int z) {
            setCoordinates(x, y, z);
            return this;
        }

        @Override
        public BlockPos immutable() {
            return new BlockPos(getX(), getY(), getZ());
        }
    }
}
