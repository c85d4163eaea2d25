/*
 * A banana bunch that hangs beside a stem and ripens through stages 0 to MUR. It stays only while
 * a TigeBananierBlock stands on the side opposite its FACING. Random ticks raise the stage until
 * MUR, where ticking stops. A hand use on a ripe bunch drops a bunch and a sucker on the server
 * and resets the stage to 0, so the same block ripens again.
 */
package com.evdevik.block;

import com.evdevik.Cultures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/// Le régime qui pend à côté d'une tige de bananier. Mûr, il se cueille à la main
/// et la tige en reforme un.
public class RegimeBananierBlock extends Block {
    /**
     * Points away from the stem: with FACING east, the stem must be the west neighbour.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /// Stade où le régime est prêt à la cueillette.
    public static final int MUR = 3;

    /**
     * Runs from 0 to MUR, that is 0 to 3.
     */
    public static final IntegerProperty STADE = IntegerProperty.create("stade", 0, MUR);

    private static final VoxelShape REGIME = Block.box(3, 0, 3, 13, 16, 13);

    public RegimeBananierBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(STADE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.add(FACING, STADE);
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter niveau, BlockPos pos, CollisionContext contexte) {
        return REGIME;
    }

    @Override
    protected boolean canSurvive(BlockState etat, LevelReader niveau, BlockPos pos) {
        // The stem is looked for on the side opposite FACING; anything else there, air included,
        // makes the bunch unable to stay.
        var tige = pos.relative(etat.getValue(FACING).getOpposite());
        return niveau.getBlockState(tige).getBlock() instanceof TigeBananierBlock;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState etat) {
        // A ripe bunch gets no random ticks, so randomTick never pushes the stage past MUR.
        return etat.getValue(STADE) < MUR;
    }

    @Override
    protected void randomTick(BlockState etat, ServerLevel niveau, BlockPos pos, RandomSource alea) {
        // A 1 in 3 chance per tick to move up one stage: about three ticks per stage, so about
        // nine ticks from 0 to MUR.
        if (alea.nextInt(3) == 0) {
            niveau.setBlock(pos, etat.setValue(STADE, etat.getValue(STADE) + 1), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState etat, Level niveau, BlockPos pos, Player joueur, BlockHitResult impact) {
        // Unripe bunches return PASS and don't take the click.
        if (etat.getValue(STADE) < MUR) {
            return InteractionResult.PASS;
        }
        // Drops, sound and reset happen only on the server; both sides still return success for
        // the ripe bunch.
        if (!niveau.isClientSide) {
            popResource(niveau, pos, new ItemStack(Cultures.REGIME_DE_BANANES.get()));
            // Un rejet vient avec le régime.
            popResource(niveau, pos, new ItemStack(Cultures.REJET_DE_BANANIER.get()));
            // Pitch 0.8 makes the picking sound lower than at 1.0.
            niveau.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0f, 0.8f);
            // Le régime repart du premier stade.
            niveau.setBlock(pos, etat.setValue(STADE, 0), Block.UPDATE_CLIENTS);
        }
        return InteractionResult.sidedSuccess(niveau.isClientSide);
    }
}
