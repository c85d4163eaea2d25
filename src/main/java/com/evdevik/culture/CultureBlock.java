/*
 * A crop block that keeps the base crop behaviour but reports a seed item supplied by the caller.
 */
package com.evdevik.culture;

import java.util.function.Supplier;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Une culture qui fonctionne comme un blé, avec sa propre graine. */
public class CultureBlock extends CropBlock {

    private final Supplier<? extends ItemLike> graine;

    public CultureBlock(BlockBehaviour.Properties proprietes, Supplier<? extends ItemLike> graine) {
        super(proprietes);
        this.graine = graine;
    }

    @Override
    protected ItemLike getBaseSeedId() {
        // The supplier is read on each call rather than at construction, so the seed item need not
        // exist when the block is built.
        return graine.get();
    }
}
