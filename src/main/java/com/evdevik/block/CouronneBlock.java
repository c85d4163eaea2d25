/*
 * A horizontally facing tree crown with an appearance variant, one small centred shape, and
 * survival that depends only on whether Arbres.porte accepts its position. The default state faces
 * north with variant 0, and subclasses extend the state definition by calling the parent first.
 */
package com.evdevik.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Couronne d'arbre orientée horizontalement, avec une {@link #VARIANTE} d'aspect.
 * Ne tient que si {@link Arbres#porte} la considère portée par un arbre.
 */
public class CouronneBlock extends Block {
    /** Nombre de variantes d'aspect. */
    public static final int VARIANTES = 3;

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Covers 0 to VARIANTES - 1, which is 0 to 2 with three variants.
     */
    public static final IntegerProperty VARIANTE = IntegerProperty.create("variante", 0, VARIANTES - 1);

    /** Forme centrée, posée en bas du bloc. */
    private static final VoxelShape COEUR = Block.box(4, 0, 4, 12, 10, 12);

    public CouronneBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        // Every registered property needs a value here; a subclass that adds its own property sets
        // that default afterwards.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(VARIANTE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> constructeur) {
        // The coconut crown subclass calls this before adding its fruit property.
        constructeur.add(FACING, VARIANTE);
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter niveau, BlockPos pos, CollisionContext contexte) {
        // The same 8 by 10 by 8 pixel box applies to every facing and variant.
        return COEUR;
    }

    @Override
    protected boolean canSurvive(BlockState etat, LevelReader niveau, BlockPos pos) {
        // The state is ignored, so the position alone decides.
        return Arbres.porte(niveau, pos);
    }
}
