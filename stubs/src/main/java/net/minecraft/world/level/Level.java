// Stand-in for Minecraft 1.21.1's Level: a block map with the game's update rules, for running the mod here.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();

    private final Long2ObjectOpenHashMap<BlockState> states = new Long2ObjectOpenHashMap<>();
    /** The 16-block cubes, packed like positions, in which a state was ever set. */
    protected final LongSet sections = new LongOpenHashSet();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    protected long gameTime;
    protected long dayTime;

    // The game's constructor takes the level data, dimension and more; here only the side.
    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    @Override
    public int getMinBuildHeight() {
        return -64;
    }

    @Override
    public int getMaxBuildHeight() {
        return 320;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight();
    }

    /** Everything inside the build height counts as loaded here. */
    public boolean isLoaded(BlockPos pos) {
        return !isOutsideBuildHeight(pos);
    }

    // --- Blocks ---------------------------------------------------------------------

    /** The state of a position no one has set: air, unless a subclass has terrain. */
    protected BlockState baseState(BlockPos pos) {
        return Blocks.AIR.defaultBlockState();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        BlockState state = states.get(pos.asLong());
        return state != null ? state : baseState(pos);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    /**
     * Stores the state, lets the old state react to its removal and the new one to its placing,
     * keeps the block entity in step, then, unless UPDATE_KNOWN_SHAPE is set, asks the six
     * neighbours for their shape against the new state and applies the answers.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        BlockState old = getBlockState(pos);
        if (old == state) {
            return false;
        }
        BlockPos at = pos.immutable();
        states.put(at.asLong(), state);
        sections.add(BlockPos.asLong(at.getX() >> 4, at.getY() >> 4, at.getZ() >> 4));
        boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        boolean sameBlock = state.is(old.getBlock());

        // The old block entity is still there while the old state is told of its removal.
        if (!isClientSide) {
            old.onRemove(this, at, state, moved);
        }
        if (!sameBlock) {
            removeBlockEntity(at);
        }
        if (!getBlockState(at).is(state.getBlock())) {
            return false; // the removal replaced the block again
        }
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = blockEntities.get(at);
            if (blockEntity == null) {
                blockEntity = entityBlock.newBlockEntity(at, state);
                if (blockEntity != null) {
                    setBlockEntity(blockEntity);
                }
            } else {
                blockEntity.setBlockState(state);
            }
        }
        if (!isClientSide) {
            state.onPlace(this, at, old, moved);
        }

        if (getBlockState(at) == state && (flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            int neighbourFlags = flags & ~Block.UPDATE_NEIGHBORS;
            for (Direction direction : Direction.values()) {
                BlockPos neighbourPos = at.relative(direction);
                BlockState neighbour = getBlockState(neighbourPos);
                BlockState answer = neighbour.updateShape(direction.getOpposite(), state, this, neighbourPos, at);
                updateOrDestroy(neighbour, answer, neighbourPos, neighbourFlags, recursionLeft - 1);
            }
        }
        return true;
    }

    // A neighbour whose answer is air breaks, with its drops.
    private void updateOrDestroy(BlockState old, BlockState answer, BlockPos pos, int flags, int recursionLeft) {
        if (answer == old) {
            return;
        }
        if (answer.isAir()) {
            if (!isClientSide) {
                destroyBlock(pos, true, null, recursionLeft);
            }
        } else {
            setBlock(pos, answer, flags, recursionLeft);
        }
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | (isMoving ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    /** Breaks the block, dropping what its loot gives (its block entity included) when asked. */
    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (dropBlock) {
            Block.dropResources(state, this, pos, getBlockEntity(pos));
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL, recursionLeft);
    }

    /** Scans the column from the top for the first block the heightmap counts. */
    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (type.isOpaque().test(getBlockState(cursor.set(x, y, z)))) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    // --- Block entities -----------------------------------------------------------------

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (old != null && old != blockEntity) {
            old.setRemoved();
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.setRemoved();
        }
    }

    /** Runs the ticker each block entity's block gives, for every block entity still in place. */
    protected void tickBlockEntities() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            if (!blockEntity.isRemoved() && state.getBlock() instanceof EntityBlock entityBlock) {
                tickBlockEntity(entityBlock, state, blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, T blockEntity) {
        BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) {
            ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }

    // --- Entities -----------------------------------------------------------------

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    /** The entities of that class, not removed, whose box overlaps the area. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        entities.removeIf(Entity::isRemoved);
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(area)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // --- What only a game client would see or hear ------------------------------------

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }
}
