// Stand-in for Minecraft 1.21.1's Block: a block type with its states, drops and hooks, for running the mod here.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.ItemAbility;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_MOVE_BY_PISTON = 64;
    public static final int UPDATE_ALL = 3;

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    protected final void registerDefaultState(BlockState state) {
        defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    // Called before a player breaks the block; returns the state that is being broken.
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Returns the state with no side effects in this stub, whereas vanilla also spawns break
        // particles, angers guarding piglins and sends a block-destroy game event.
        return state;
    }

    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    // NeoForge's hook for axes, hoes and shovels; plain blocks do not change.
    @Nullable
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ItemAbility itemAbility, boolean simulate) {
        // Always null here, whereas NeoForge's default gives stripped, path or farmland states for
        // axes, shovels and hoes.
        return null;
    }

    public String getDescriptionId() {
        return Util.makeDescriptionId("block", BuiltInRegistries.BLOCK.getKey(this));
    }

    @Override
    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }

    @Override
    protected Block asBlock() {
        return this;
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }

    // A box given in sixteenths of a block.
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return Shapes.box(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    public static boolean isFaceFull(VoxelShape shape, Direction face) {
        // The face is full when the boxes reaching that side of the block cover all of it.
        int axis = face.getAxis().ordinal();
        boolean positive = face.getStepX() + face.getStepY() + face.getStepZ() > 0;
        List<double[]> touching = new ArrayList<>();
        for (double[] b : boxes(shape)) {
            if (positive ? b[axis + 3] >= 1.0 - 1.0E-7 : b[axis] <= 1.0E-7) {
                touching.add(b);
            }
        }
        // Checked on a 16 x 16 grid of cell centres, enough for shapes built from sixteenths.
        double[] p = new double[3];
        // Sampling only cell centres misses gaps finer than a sixteenth, while vanilla compares
        // the exact face shape with a full square.
        for (int u = 0; u < 16; u++) {
            for (int v = 0; v < 16; v++) {
                p[(axis + 1) % 3] = (u + 0.5) / 16;
                p[(axis + 2) % 3] = (v + 0.5) / 16;
                if (!covers(touching, p, axis)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static List<double[]> boxes(VoxelShape shape) {
        List<double[]> boxes = new ArrayList<>();
        shape.forAllBoxes((x1, y1, z1, x2, y2, z2) -> boxes.add(new double[] {x1, y1, z1, x2, y2, z2}));
        return boxes;
    }

    // True when one of the boxes holds the point, leaving out the skipped axis.
    private static boolean covers(List<double[]> boxes, double[] p, int skippedAxis) {
        for (double[] b : boxes) {
            boolean inside = true;
            for (int a = 0; a < 3 && inside; a++) {
                inside = a == skippedAxis || p[a] >= b[a] && p[a] <= b[a + 3];
            }
            if (inside) {
                return true;
            }
        }
        return false;
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Unlike vanilla, the block-drops game rule is not checked here, so drops appear even when
        // it is off.
        if (level.isClientSide || stack.isEmpty()) {
            return;
        }
        // The item appears near the centre of the block, a little off at random.
        double x = pos.getX() + 0.5 + (level.random.nextDouble() - 0.5) * 0.5;
        double y = pos.getY() + 0.5 + (level.random.nextDouble() - 0.5) * 0.5 - 0.125;
        double z = pos.getZ() + 0.5 + (level.random.nextDouble() - 0.5) * 0.5;
        level.addFreshEntity(new ItemEntity(level, x, y, z, stack));
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity) {
        // Only the block entity goes into the loot parameters, whereas vanilla also passes the
        // origin and an empty tool.
        return state.getDrops(new LootParams.Builder(level).withOptionalParameter(LootContextParams.BLOCK_ENTITY, blockEntity));
    }

    public static void dropResources(BlockState state, LevelAccessor level, BlockPos pos, @Nullable BlockEntity blockEntity) {
        // Vanilla also calls spawnAfterBreak after the drops, but this stub does not.
        if (level instanceof ServerLevel server) {
            for (ItemStack stack : getDrops(state, server, pos, blockEntity)) {
                popResource(server, pos, stack);
            }
        }
    }
}
