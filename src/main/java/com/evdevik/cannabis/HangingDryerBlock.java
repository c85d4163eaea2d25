/*
 * Lets a dryer hung under a sturdy face hold up to six harvested cannabis plants, one per slot of
 * its HangingDryerBlockEntity, which dries the fresh ones. canSurvive decides where it may hang,
 * and updateShape removes it once the block above stops holding it; onRemove then spills every
 * slot. useItemOn hangs one plant per click into the lowest free slot, and useWithoutItem, with an
 * empty main hand, takes back the plant in the highest filled slot. Slot changes go through the
 * entity's item handler, which restarts that slot's drying and syncs clients, while a server-only
 * ticker advances drying.
 */
package com.evdevik.cannabis;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Séchoir suspendu : pendu sous un bloc, il porte jusqu'à six plants de cannabis récoltés et
 * sèche les frais. Une plante en main l'accroche ; la main vide reprend la dernière accrochée.
 */
public class HangingDryerBlock extends Block implements EntityBlock {

    /**
     * In this code it is set only at placement; slots and drying ignore it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public HangingDryerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Tourné vers le joueur qui le pose.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    // --- Suspension -------------------------------------------------------------

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Le bloc du dessus doit tenir le séchoir par sa face du bas.
        BlockPos above = pos.above();
        // updateShape reuses this check, so a dryer stays only while the block above keeps a
        // sturdy bottom face.
        return level.getBlockState(above).isFaceSturdy(level, above, Direction.DOWN);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbor,
            LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Sans son support, le séchoir tombe avec ses plants.
        if (direction == Direction.UP && !canSurvive(state, level, pos)) {
            // Turning into air goes through onRemove with a non-dryer new state, so the hung
            // plants drop.
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighbor, level, pos, neighborPos);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Casser ou faire tomber le séchoir lâche ce qui y pend.
        if (!newState.is(this) && level.getBlockEntity(pos) instanceof HangingDryerBlockEntity be) {
            // A state change that keeps this block, such as a new FACING, fails the check above
            // and leaves the plants hung; any other new block, air included, spills all six slots.
            for (int i = 0; i < HangingDryerBlockEntity.SLOTS; i++) {
                Block.popResource(level, pos, be.getStack(i));
            }
        }
        // super runs last because it removes the block entity once the block changes, and the loop
        // above still reads that entity.
        super.onRemove(state, level, pos, newState, moved);
    }

    // --- Utilisation --------------------------------------------------------------

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // Any other item, or a missing block entity, falls through to useWithoutItem, which then
        // acts only with an empty main hand.
        if (!HangingDryerBlockEntity.accepts(stack)
                || !(level.getBlockEntity(pos) instanceof HangingDryerBlockEntity be)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Un seul plant à la fois, souche comprise ; refusé quand les six cases sont prises.
        if (!level.isClientSide && !be.hang(stack)) {
            // The client never calls hang, so this branch fails only on the server, when hang
            // finds no empty slot.
            return ItemInteractionResult.FAIL;
        }
        if (!level.isClientSide && !player.getAbilities().instabuild) {
            // Reached on the server only after hang succeeded; instabuild keeps the held stack
            // whole, and hang stores a one-item copy rather than the held stack.
            stack.shrink(1);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        // Only the main hand must be empty; an item in the off hand does not stop a plant being
        // taken.
        if (!player.getMainHandItem().isEmpty() || !(level.getBlockEntity(pos) instanceof HangingDryerBlockEntity be)) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide) {
            // takeLast scans from slot 5 down while hang fills from slot 0 up: with slots 0, 1 and
            // 3 filled, slot 3 is emptied first.
            ItemStack last = be.takeLast();
            if (last.isEmpty()) return InteractionResult.PASS;
            // The plant goes into the inventory, or is dropped at the player when it does not fit.
            player.getInventory().placeItemBackInInventory(last);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    // --- Block entity --------------------------------------------------------------

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new HangingDryerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Le séchage ne se fait que côté serveur ; le client reçoit les plants par synchronisation.
        if (level.isClientSide() || type != Cannabis.SECHOIR_BE.get()) return null;
        // The cast holds because the type was compared to SECHOIR_BE above; the lambda's level,
        // position and state are unused.
        return (lvl, pos, st, be) -> ((HangingDryerBlockEntity) be).dryTick();
    }
}
