// Stand-in for Minecraft 1.21.1's BlockBehaviour: a block's overridable behaviour and its Properties, for running the mod here.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    public BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public abstract Item asItem();

    protected abstract Block asBlock();

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The block entity goes with its block; a new state of the same block keeps it.
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) {
            level.removeBlockEntity(pos);
        }
    }

    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    protected boolean isRandomlyTicking(BlockState state) {
        return properties.isRandomlyTicking;
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hitResult) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
    }

    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state;
    }

    protected BlockState mirror(BlockState state, Mirror mirror) {
        return state;
    }

    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // A replaceable block gives way, except to more of itself.
        ItemStack held = context.getItemInHand();
        return properties.replaceable && (held.isEmpty() || !held.is(asItem()));
    }

    protected FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    // Without loot tables, a block drops its own item, or the item of the block it drops like.
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        // A block with no item gives an empty stack, so the list then comes back empty rather than
        // holding an empty stack.
        ItemStack stack = new ItemStack(properties.drops != null ? properties.drops : asBlock());
        if (!stack.isEmpty()) {
            drops.add(stack);
        }
        return drops;
    }

    public enum OffsetType {
        XZ
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A value);
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isRandomlyTicking;
        boolean replaceable;
        boolean forceSolidOn;
        boolean isAir;
        @Nullable
        Block drops;

        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        /**
         * Only the six flags this stub tracks are copied, whereas the game's copy also carries
         * strength, sound, light and the rest.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties from = block.properties;
            Properties copy = new Properties();
            copy.hasCollision = from.hasCollision;
            copy.isRandomlyTicking = from.isRandomlyTicking;
            copy.replaceable = from.replaceable;
            copy.forceSolidOn = from.forceSolidOn;
            copy.isAir = from.isAir;
            copy.drops = from.drops;
            return copy;
        }

        /**
         * The game's version also turns off occlusion; this one only clears hasCollision, which
         * getCollisionShape reads to return an empty shape.
         */
        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties randomTicks() {
            isRandomlyTicking = true;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        public Properties air() {
            isAir = true;
            return this;
        }

        public Properties forceSolidOn() {
            forceSolidOn = true;
            return this;
        }

        /**
         * The game keeps the other block's loot table; this stub keeps the block itself, whose
         * item getDrops then returns.
         */
        public Properties dropsLike(Block block) {
            drops = block;
            return this;
        }

        // Map colour, occlusion, strength, sound, piston reaction, offset, instrument, lava and
        // spawn rules play no part here.
        public Properties mapColor(MapColor color) {
            return this;
        }

        public Properties mapColor(Function<BlockState, MapColor> color) {
            return this;
        }

        public Properties noOcclusion() {
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties strength(float strength) {
            return this;
        }

        public Properties instabreak() {
            return this;
        }

        public Properties sound(SoundType soundType) {
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            return this;
        }

        public Properties offsetType(OffsetType offsetType) {
            return this;
        }

        public Properties instrument(NoteBlockInstrument instrument) {
            return this;
        }

        public Properties ignitedByLava() {
            return this;
        }

        public Properties isValidSpawn(StateArgumentPredicate<EntityType<?>> predicate) {
            return this;
        }
    }
}
