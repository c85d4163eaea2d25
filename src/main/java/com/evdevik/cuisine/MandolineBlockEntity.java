/*
 * Holds the mandoline's blade and the last item sliced, together with the game tick of that cut.
 * Only the blade goes to saved data; the cut item and its tick travel in the update tag sent to
 * clients, where loadAdditional reads them for the renderer. The block calls couper first and then
 * userLame for each slice, and it keeps its LAME flag matching aUneLame.
 */
package com.evdevik.cuisine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Données de la mandoline : la lame posée et le dernier aliment coupé (affiché
 * par le renderer pour l'animation).
 */
public class MandolineBlockEntity extends BlockEntity {

    private ItemStack lame = ItemStack.EMPTY;
    private ItemStack coupe = ItemStack.EMPTY;
    /**
     * Half of Long.MIN_VALUE, so that game time minus this value stays a huge positive number
     * instead of overflowing; the renderer then gets a fraction far above 1 and plays no animation
     * before the first cut.
     */
    private long heureDeCoupe = Long.MIN_VALUE / 2;

    public MandolineBlockEntity(BlockPos pos, BlockState etat) {
        super(Cuisine.MANDOLINE_BE.get(), pos, etat);
    }

    public boolean aUneLame() {
        return !lame.isEmpty();
    }

    public void poserLame(ItemStack nouvelle) {
        // Keeps the stack it is given; the block passes a one-item copy.
        lame = nouvelle;
        setChanged();
    }

    public ItemStack prendreLame() {
        // Hands over the blade and leaves EMPTY behind; with no blade it returns EMPTY.
        ItemStack l = lame;
        lame = ItemStack.EMPTY;
        setChanged();
        return l;
    }

    /** Remplace l'aliment coupé affiché (lance l'animation chez les clients). */
    public void couper(ItemStack entier) {
        // Needs a level; the tick stored here is what the renderer counts its 4-tick animation
        // from.
        coupe = entier.copyWithCount(1);
        heureDeCoupe = level.getGameTime();
        if (!level.isClientSide()) {
            // Sends the update packet so clients get the new cut item and tick; nothing is marked
            // changed because neither value is saved.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    public ItemStack coupe() {
        return coupe;
    }

    public long heureDeCoupe() {
        return heureDeCoupe;
    }

    /** Use la lame ; true si elle casse. */
    public boolean userLame() {
        // One damage per cut; with a max damage of 100, the 100th cut breaks it and empties the
        // slot, and the caller then clears LAME.
        lame.setDamageValue(lame.getDamageValue() + 1);
        setChanged();
        if (lame.getDamageValue() >= lame.getMaxDamage()) {
            lame = ItemStack.EMPTY;
            return true;
        }
        return false;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registres) {
        super.saveAdditional(tag, registres);
        // An empty blade writes no key, and loadAdditional reads a missing key as EMPTY.
        if (!lame.isEmpty()) tag.put("lame", lame.save(registres));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registres) {
        super.loadAdditional(tag, registres);
        lame = tag.contains("lame") ? ItemStack.parseOptional(registres, tag.getCompound("lame")) : ItemStack.EMPTY;
        coupe = tag.contains("coupe") ? ItemStack.parseOptional(registres, tag.getCompound("coupe")) : ItemStack.EMPTY;
        // A missing tick keeps the current value, unlike the two stacks above.
        if (tag.contains("heure_de_coupe")) heureDeCoupe = tag.getLong("heure_de_coupe");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registres) {
        CompoundTag tag = super.getUpdateTag(registres);
        // The client copy carries the blade, plus the cut item and tick only after a cut has
        // happened.
        saveAdditional(tag, registres);
        if (!coupe.isEmpty()) {
            tag.put("coupe", coupe.save(registres));
            tag.putLong("heure_de_coupe", heureDeCoupe);
        }
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag, so clients receive the cut item and tick along
        // with it.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
