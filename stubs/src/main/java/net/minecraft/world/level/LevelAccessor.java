// Stand-in for Minecraft 1.21.1's LevelAccessor: read and write access to a level.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    RandomSource getRandom();

    boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);

    default boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // 512 is how deep a chain of neighbour updates may go before it stops.
        return setBlock(pos, state, flags, 512);
    }

    boolean removeBlock(BlockPos pos, boolean isMoving);

    boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft);

    default boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
        return destroyBlock(pos, dropBlock, entity, 512);
    }

    default boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    boolean addFreshEntity(Entity entity);
}
