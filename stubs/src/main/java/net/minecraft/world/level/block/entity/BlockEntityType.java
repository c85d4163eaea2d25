// Stand-in for Minecraft 1.21.1's BlockEntityType: makes a kind of block entity and lists the blocks it serves.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    // No vanilla sign block stands in for the game's here, so these start with no blocks; mods add theirs.
    public static final BlockEntityType<SignBlockEntity> SIGN = Builder.of(SignBlockEntity::new).build(null);
    public static final BlockEntityType<HangingSignBlockEntity> HANGING_SIGN =
            Builder.of(HangingSignBlockEntity::new).build(null);

    /** Stand-in: mutable, so that BlockEntityTypeAddBlocksEvent can add blocks to it. */
    public final Set<Block> validBlocks;

    private BlockEntityType(Set<Block> validBlocks) {
        this.validBlocks = validBlocks;
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    // The game's type also makes its block entities through the factory; here the blocks make them.
    public static final class Builder<T extends BlockEntity> {
        private final Set<Block> validBlocks;

        private Builder(Set<Block> validBlocks) {
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(new HashSet<>(List.of(blocks)));
        }

        public BlockEntityType<T> build(@Nullable Type<?> dataType) {
            return new BlockEntityType<>(validBlocks);
        }
    }
}
