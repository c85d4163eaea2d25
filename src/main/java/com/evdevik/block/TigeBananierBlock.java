/*
 * A banana stem with a horizontal FACING and a fixed thin shape. It stays only while Arbres.porte
 * or Arbres.surLeSol accepts its position. When it is replaced by a different block,
 * Arbres.faireTomberLeHaut is asked to drop what it carried. RegimeBananierBlock checks for this
 * class beside it to decide whether a bunch can stay.
 */
package com.evdevik.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/// La tige d'un bananier. Quand elle disparaît, ce qu'elle portait tombe.
public class TigeBananierBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * 9 pixels wide, centred, full height.
     */
    private static final VoxelShape FORME = Block.box(3.5, 0, 3.5, 12.5, 16, 12.5);

    public TigeBananierBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.add(FACING);
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter niveau, BlockPos pos, CollisionContext contexte) {
        return FORME;
    }

    @Override
    protected boolean canSurvive(BlockState etat, LevelReader niveau, BlockPos pos) {
        // Either support is enough.
        return Arbres.porte(niveau, pos) || Arbres.surLeSol(niveau, pos);
    }

    @Override
    protected void onRemove(BlockState etat, Level niveau, BlockPos pos, BlockState nouveau, boolean parPiston) {
        super.onRemove(etat, niveau, pos, nouveau, parPiston);
        // A change of state within the same stem block, such as a new FACING, does not make the
        // top fall; only a real removal or replacement does.
        if (!nouveau.is(this)) {
            Arbres.faireTomberLeHaut(niveau, pos);
        }
    }
}
