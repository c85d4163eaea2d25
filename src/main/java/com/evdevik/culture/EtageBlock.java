/*
 * Defines the upper cell of a tall crop, a block that exists only while the crop directly below is
 * this stage's owner and reports that it reaches past its own cell. The placement check, the
 * neighbour update from below and player breaking all share the same support test,
 * porteParSonPlant, so the stage disappears as soon as its crop stops holding it up. Breaking the
 * stage also breaks the crop beneath it, and pick-block returns the crop's item instead of this
 * block's.
 */
package com.evdevik.culture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class EtageBlock extends Block {

    /**
     * Age from 0 to 7 carried in each state; the constructor fixes the default at 0.
     */
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    /**
     * Box coordinates are in sixteenths of a block, so this is a centred column 12 wide on x and z
     * and a full 16 tall.
     */
    private static final VoxelShape SHAPE = box(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    public EtageBlock(final BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.registerDefaultState(this.stateDefinition.any().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The base constructor collects this definition before the constructor body runs, so AGE
        // already exists when the constructor sets the default to 0.
        pBuilder.add(AGE);
    }

    @Override
    public VoxelShape getShape(final BlockState pState, final BlockGetter pLevel, final BlockPos pPos, final CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public boolean canSurvive(final BlockState pState, final LevelReader pLevel, final BlockPos pPos) {
        // Placement and survival use the same test as neighbour updates, so a stage can't be set
        // on anything but its own crop.
        return this.porteParSonPlant(pLevel, pPos);
    }

    // True when the block below is the tall crop owning this upper stage and it extends past its own cell.
    private boolean porteParSonPlant(final LevelReader pLevel, final BlockPos pPos) {
        final BlockState dessous = pLevel.getBlockState(pPos.below());
        return dessous.getBlock() instanceof final CultureHauteBlock plant && plant.etage() == this && plant.debordeDeSaCase(dessous);
    }

    @Override
    public BlockState updateShape(final BlockState pState, final Direction pDirection, final BlockState pNeighborState, final LevelAccessor pLevel, final BlockPos pPos, final BlockPos pNeighborPos) {
        // Only a change from the block below can remove support, so other directions fall through
        // to the default handling.
        if (pDirection == Direction.DOWN && !this.porteParSonPlant(pLevel, pPos)) {
            // Becoming air removes the orphaned stage once the crop below is gone or no longer
            // reaches upward.
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(pState, pDirection, pNeighborState, pLevel, pPos, pNeighborPos);
    }

    @Override
    public BlockState playerWillDestroy(final Level pLevel, final BlockPos pPos, final BlockState pState, final Player pPlayer) {
        // The support check keeps an unrelated block below from being broken; drops happen only
        // for players not in creative mode.
        if (this.porteParSonPlant(pLevel, pPos)) {
            pLevel.destroyBlock(pPos.below(), !pPlayer.isCreative(), pPlayer);
        }
        return super.playerWillDestroy(pLevel, pPos, pState, pPlayer);
    }

    @Override
    public ItemStack getCloneItemStack(final LevelReader pLevel, final BlockPos pPos, final BlockState pState) {
        // Pick-block is forwarded to the crop at its own position, so it returns the crop's item;
        // with any other block below the result is empty.
        final BlockState dessous = pLevel.getBlockState(pPos.below());
        if (dessous.getBlock() instanceof final CultureHauteBlock plant) {
            return plant.getCloneItemStack(pLevel, pPos.below(), dessous);
        }
        return ItemStack.EMPTY;
    }
}
