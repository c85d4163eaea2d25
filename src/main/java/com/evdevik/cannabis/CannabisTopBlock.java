package com.evdevik.cannabis;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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

/**
 * Partie haute du cannabis. Elle n'existe que tant que la partie basse la porte, au même stade,
 * et lui renvoie la casse et la sélection.
 */
public class CannabisTopBlock extends Block {

    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CannabisTopBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return carriedByItsPlant(level, pos);
    }

    /** Vrai quand la partie basse, dessous, est assez grande pour porter une partie haute. */
    private static boolean carriedByItsPlant(LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return below.getBlock() instanceof CannabisCropBlock plant && plant.outgrowsItsBlock(below);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbor,
            LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Seul un changement dessous peut retirer le support.
        if (direction == Direction.DOWN && !carriedByItsPlant(level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighbor, level, pos, neighborPos);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Casser le haut casse aussi le pied, avec son butin sauf en créatif.
        if (carriedByItsPlant(level, pos)) {
            level.destroyBlock(pos.below(), !player.isCreative(), player);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        BlockState below = level.getBlockState(pos.below());
        if (below.getBlock() instanceof CannabisCropBlock plant) {
            return plant.getCloneItemStack(level, pos.below(), below);
        }
        return ItemStack.EMPTY;
    }
}
