/*
 * Declares a small wild plant that keeps all of BushBlock's placement and survival rules and adds
 * only a fixed outline shape.
 */
package com.evdevik.culture;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SauvageBlock extends BushBlock {

    /**
     * Centred 12 by 12 footprint, 14 sixteenths tall, just short of a full block.
     */
    private static final VoxelShape SHAPE = box(2.0, 0.0, 2.0, 14.0, 14.0, 14.0);

    public SauvageBlock(final BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        // A unit codec always yields this same block instance, since the block carries no
        // configurable fields to serialize.
        return MapCodec.unit(this);
    }

    @Override
    public VoxelShape getShape(final BlockState pState, final BlockGetter pLevel, final BlockPos pPos, final CollisionContext pContext) {
        return SHAPE;
    }
}
