/*
 * A tall crop that hands random ticks and bonemeal growth to the parent class and then checks
 * whether the crop has reached its final age, in which case it turns into the vanilla two-block
 * sunflower.
 */
package com.evdevik.culture;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class TournesolBlock extends PlanteHauteBlock {

    public TournesolBlock(BlockBehaviour.Properties proprietes, Supplier<? extends ItemLike> graine, int premierAgeHaut,
            int blocsLibres) {
        super(proprietes, graine, premierAgeHaut, blocsLibres);
    }

    @Override
    protected void randomTick(BlockState etat, ServerLevel niveau, BlockPos pos, RandomSource alea) {
        // The parent growth runs first so that the check below sees the age this tick produced.
        super.randomTick(etat, niveau, pos, alea);
        fleurirSiMur(niveau, pos);
    }

    @Override
    public void growCrops(Level niveau, BlockPos pos, BlockState etat) {
        super.growCrops(niveau, pos, etat);
        fleurirSiMur(niveau, pos);
    }

    // Once fully grown, the crop is replaced by a vanilla sunflower if the space above is free.
    private void fleurirSiMur(Level niveau, BlockPos pos) {
        // The state is read again rather than taken from the caller, because the parent growth may
        // have changed or replaced the block.
        BlockState etat = niveau.getBlockState(pos);
        if (!etat.is(this) || !isMaxAge(etat) || !niveau.getBlockState(pos.above()).canBeReplaced()) {
            return;
        }
        // placeAt sets both the lower half at pos and the upper half above it, overwriting the
        // crop.
        DoublePlantBlock.placeAt(niveau, Blocks.SUNFLOWER.defaultBlockState(), pos, Block.UPDATE_ALL);
    }
}
