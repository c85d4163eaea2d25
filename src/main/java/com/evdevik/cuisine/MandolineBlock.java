/*
 * Runs a horizontally facing slicing block whose entity holds a blade and turns held food items
 * into portions. Holding the blade item installs one copy of it, and holding an item that Decoupes
 * knows about slices it, but only while a blade is present. Each slice hands out the product,
 * starts the cut animation through couper, then wears the blade through userLame. Sneaking with an
 * empty hand takes the blade back, and breaking the block drops it. The LAME state flag must stay
 * in step with the entity's blade, so every path that changes one also changes the other.
 */
package com.evdevik.cuisine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Mandoline : pose ta lame de mandoline dedans et passe tes légumes dessus pour
 * les couper en tranches.
 */
public class MandolineBlock extends Block implements EntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Every useItemOn branch reads this block-state flag rather than asking the entity, which is
     * why each blade change is followed by a setBlock that updates it.
     */
    public static final BooleanProperty LAME = BooleanProperty.create("lame");

    /**
     * Box in sixteenths from 2 to 14 on X and Z and 0 to 5 high, so a 12×5×12 pixel slab centred
     * in the cell; it is symmetric, so FACING needs no rotated shape.
     */
    private static final VoxelShape FORME = Block.box(2, 0, 2, 14, 5, 14);

    public MandolineBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(LAME, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.add(FACING, LAME);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext contexte) {
        // Opposite of the player's horizontal look, so a player looking north places a block with
        // FACING south, front toward them.
        return defaultBlockState().setValue(FACING, contexte.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter monde, BlockPos pos, CollisionContext contexte) {
        return FORME;
    }

    @Override
    protected BlockState rotate(BlockState etat, Rotation rotation) {
        return etat.setValue(FACING, rotation.rotate(etat.getValue(FACING)));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected BlockState mirror(BlockState etat, Mirror miroir) {
        // The mirror is turned into the rotation it equals for the current facing and applied
        // through rotate, so only FACING changes and LAME is kept.
        return etat.rotate(miroir.getRotation(etat.getValue(FACING)));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState etat) {
        return new MandolineBlockEntity(pos, etat);
    }

    /** Pose la lame, ou coupe à la main. */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde, BlockPos pos,
            Player joueur, InteractionHand main, BlockHitResult vise) {
        if (!(monde.getBlockEntity(pos) instanceof MandolineBlockEntity mandoline)) {
            // With no mandoline entity at pos, the block behaves as if it had no item handling.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        boolean lame = etat.getValue(LAME);

        if (tenu.is(Cuisine.LAME.get())) {
            // Only one blade at a time; with a blade already in place, the blade item gets the
            // default interaction instead.
            if (lame) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
            // Only the server changes state; the client still gets sidedSuccess (SUCCESS there,
            // CONSUME on the server) so the hand swing plays.
            if (!monde.isClientSide()) {
                // A one-item copy is stored before the held stack shrinks, so the stored blade is
                // not affected by that shrink.
                mandoline.poserLame(tenu.copyWithCount(1));
                // Creative players keep the item they used.
                if (!joueur.getAbilities().instabuild) tenu.shrink(1);
                // UPDATE_ALL updates neighbours and sends the new state to clients.
                monde.setBlock(pos, etat.setValue(LAME, true), Block.UPDATE_ALL);
                monde.playSound(null, pos, SoundEvents.ARMOR_EQUIP_IRON.value(), SoundSource.BLOCKS, 0.6F, 1.6F);
            }
            return ItemInteractionResult.sidedSuccess(monde.isClientSide());
        }

        var decoupe = Decoupes.de(tenu);
        // Items with no cut defined fall through to the default interaction.
        if (decoupe.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (!lame) {
            if (!monde.isClientSide()) {
                joueur.displayClientMessage(Component.translatable("message.morefood_crops.mandoline.sans_lame"), true);
            }
            // A cuttable item without a blade is refused; the action-bar message is sent from the
            // server only, so it appears once.
            return ItemInteractionResult.FAIL;
        }
        if (!monde.isClientSide()) {
            // Copied before the shrink, because the held stack may become empty; this copy feeds
            // both the animation and the particles.
            ItemStack entier = tenu.copyWithCount(1);
            mandoline.couper(entier);
            if (!joueur.getAbilities().instabuild) tenu.shrink(1);
            // Gives portions items of the cut product, e.g. portions 4 gives a stack of four.
            joueur.getInventory().placeItemBackInInventory(
                    new ItemStack(decoupe.get().objet().get(), decoupe.get().portions()));
            // Pitch varies randomly between 1.3 and 1.6.
            monde.playSound(null, pos, SoundEvents.SHEEP_SHEAR, SoundSource.BLOCKS, 0.5F, 1.3F + monde.random.nextFloat() * 0.3F);
            ((ServerLevel) monde).sendParticles(new ItemParticleOption(ParticleTypes.ITEM, entier),
                    pos.getX() + 0.5, pos.getY() + 0.35, pos.getZ() + 0.5, 6, 0.12D, 0.05D, 0.12D, 0.03D);
            // Wear comes after the product is handed out, so the cut that breaks the blade still
            // yields; userLame has already emptied the entity, so only LAME is cleared here.
            if (mandoline.userLame()) {
                monde.setBlock(pos, etat.setValue(LAME, false), Block.UPDATE_ALL);
                monde.playSound(null, pos, SoundEvents.ITEM_BREAK, SoundSource.BLOCKS, 0.8F, 1.0F);
                joueur.displayClientMessage(Component.translatable("message.morefood_crops.mandoline.lame_usee"), true);
            }
        }
        return ItemInteractionResult.sidedSuccess(monde.isClientSide());
    }

    /** Maj (vide) : reprend la lame. */
    @Override
    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos, Player joueur, BlockHitResult vise) {
        // Reached only with an empty hand, and only while sneaking with a blade in place.
        if (!joueur.isSecondaryUseActive() || !etat.getValue(LAME)) return InteractionResult.PASS;
        if (monde.getBlockEntity(pos) instanceof MandolineBlockEntity mandoline) {
            if (!monde.isClientSide()) {
                // The empty main hand receives the blade stack, worn damage included.
                joueur.setItemInHand(InteractionHand.MAIN_HAND, mandoline.prendreLame());
                monde.setBlock(pos, etat.setValue(LAME, false), Block.UPDATE_ALL);
                monde.playSound(null, pos, SoundEvents.ARMOR_EQUIP_IRON.value(), SoundSource.BLOCKS, 0.6F, 1.2F);
            }
            return InteractionResult.sidedSuccess(monde.isClientSide());
        }
        return InteractionResult.PASS;
    }

    @Override
    protected void onRemove(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
        // Runs only when a different block replaces this one; the LAME changes made by setBlock
        // above keep the same block and must not drop the blade.
        if (!etat.is(nouvel.getBlock())) {
            if (!monde.isClientSide() && monde.getBlockEntity(pos) instanceof MandolineBlockEntity mandoline
                    && mandoline.aUneLame()) {
                popResource(monde, pos, mandoline.prendreLame());
            }
        }
        // The parent removes the block entity, so the blade has to be taken out before this call.
        super.onRemove(etat, monde, pos, nouvel, deplace);
    }
}
