package com.evdevik.item;

import com.evdevik.block.LianeBlock;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Plante une liane sur de la terre ou un champ ; selon la part donnée, la liane
 * posée est mâle ou femelle.
 */
public class PlantLianeItem extends Item {

    private final Supplier<? extends LianeBlock> femelle;
    private final Supplier<? extends LianeBlock> male;
    private final float partDeMales;

    public PlantLianeItem(Item.Properties proprietes, Supplier<? extends LianeBlock> femelle,
            Supplier<? extends LianeBlock> male, float partDeMales) {
        super(proprietes);
        this.femelle = femelle;
        this.male = male;
        this.partDeMales = partDeMales;
    }

    @Override
    public InteractionResult useOn(UseOnContext contexte) {
        Level niveau = contexte.getLevel();
        BlockPos pos = contexte.getClickedPos();

        // On remplace le bloc cliqué s'il est remplaçable ; sinon on place la liane
        // sur la face visée.
        if (!niveau.getBlockState(pos).canBeReplaced()) {
            // Next the neighbour on the clicked face is tried. Clicking the top of dirt tries the
            // cell above.
            pos = pos.relative(contexte.getClickedFace());
        }
        if (!niveau.getBlockState(pos).canBeReplaced()) {
            return InteractionResult.FAIL;
        }

        // La liane se plante sur de la terre ou un champ, juste dessous.
        BlockState sol = niveau.getBlockState(pos.below());
        // Only the block directly below is checked: any block in the dirt tag, or farmland.
        if (!sol.is(BlockTags.DIRT) && !sol.is(Blocks.FARMLAND)) {
            return InteractionResult.FAIL;
        }

        // With male null, every vine is female. With partDeMales 0.25, about one in four is male.
        // At 0 or below none are male, and at 1 or above all are.
        LianeBlock bloc = male != null && niveau.random.nextFloat() < partDeMales ? male.get() : femelle.get();
        BlockState liane = bloc.accrocher(niveau, pos, 0);
        // These checks run on both sides, so a refusal returns FAIL to the client too.
        if (!liane.canSurvive(niveau, pos)) {
            return InteractionResult.FAIL;
        }

        // Only the server places the block, so only its male/female draw counts.
        if (!niveau.isClientSide) {
            niveau.setBlock(pos, liane, Block.UPDATE_ALL);
            niveau.playSound(null, pos, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1.0F, 1.0F);
            // With no player, the item is always used up.
            if (contexte.getPlayer() == null || !contexte.getPlayer().getAbilities().instabuild) {
                contexte.getItemInHand().shrink(1);
            }
        }
        return InteractionResult.sidedSuccess(niveau.isClientSide);
    }
}
