// Stand-in for Minecraft 1.21.1's LevelReader: read access to a level, with heights and sky light.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter {
    /** The y just above the highest block of the column that the heightmap counts. */
    int getHeight(Heightmap.Types type, int x, int z);

    int getMinBuildHeight();

    int getMaxBuildHeight();

    boolean isClientSide();

    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    default boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /**
     * Light is all sky light here: 15 where nothing stands there or above it that blocks motion
     * or holds fluid (leaves and blocks without collision let the light through), else 0.
     */
    default int getMaxLocalRawBrightness(BlockPos pos) {
        return pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ()) ? 15 : 0;
    }
}
