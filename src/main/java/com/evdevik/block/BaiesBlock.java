/*
 * A berry bush that keeps the parent bush's stages, growth and bone meal but replaces hand
 * harvesting. Only a flowering bush can be picked: it drops 2 to 4 fruit and becomes stripped,
 * while every other stage passes the interaction on.
 */
package com.evdevik.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Buisson à baies : un {@link BuissonBlock} qui ne se récolte qu'en fleurs et
 * lâche alors de 2 à 4 fruits par terre avant de s'effeuiller.
 */
public class BaiesBlock extends BuissonBlock {
    private final Supplier<? extends Item> fruit;

    public BaiesBlock(BlockBehaviour.Properties proprietes, Supplier<? extends Item> fruit) {
        // The same supplier fills both the leaf slot and the seed slot of the parent.
        super(proprietes, fruit, fruit);
        this.fruit = fruit;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState etat, Level niveau, BlockPos pos,
                                               Player joueur, BlockHitResult impact) {
        // Unlike the parent, a leafy bush (stage 2) yields nothing here.
        if (etat.getValue(STADE) != EN_FLEURS) return InteractionResult.PASS;
        if (!niveau.isClientSide) {
            // This runs on the server only, so the drop happens once; nextInt(3) gives 0 to 2, so
            // a roll of 1 drops 3 fruit.
            popResource(niveau, pos, new ItemStack(fruit.get(), 2 + niveau.random.nextInt(3)));
            niveau.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F, 1.0F);
            niveau.setBlock(pos, etat.setValue(STADE, EFFEUILLE), Block.UPDATE_CLIENTS);
        }
        return InteractionResult.sidedSuccess(niveau.isClientSide());
    }
}
