package com.evdevik.cannabis;

import javax.annotation.Nullable;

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
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Block entity du séchoir : six cases d'un plant chacune, et l'avancement du séchage de chaque
 * case. Tout est persistant et synchronisé auprès du client, qui dessine les plants pendus.
 */
public class HangingDryerBlockEntity extends BlockEntity {

    public static final int SLOTS = 6;
    /**
     * En ticks : deux minutes, plus que les 30 s de la vitrine des plantes, dont les trois plants
     * frais doivent le rester.
     */
    public static final int DRYING_TIME = 2400;

    /** Ticks de séchage déjà passés par le plant de chaque case. */
    private final int[] progress = new int[SLOTS];

    private final ItemStackHandler items = new ItemStackHandler(SLOTS) {
        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return accepts(stack);
        }

        @Override
        protected void onContentsChanged(int slot) {
            // Un nouveau plant recommence son séchage.
            progress[slot] = 0;
            setChangedAndSynced();
        }
    };

    public HangingDryerBlockEntity(BlockPos pos, BlockState state) {
        super(Cannabis.SECHOIR_BE.get(), pos, state);
    }

    /** Seuls les plants de cannabis récoltés, frais ou secs, se pendent au séchoir. */
    public static boolean accepts(ItemStack stack) {
        return stack.is(Cannabis.PLANT_FRAIS.get()) || stack.is(Cannabis.PLANT_SEC.get());
    }

    public ItemStackHandler getItemHandler() {
        return items;
    }

    public ItemStack getStack(int slot) {
        return items.getStackInSlot(slot);
    }

    /** Pend un plant de la pile dans la première case libre ; faux quand les six sont prises. */
    boolean hang(ItemStack stack) {
        for (int i = 0; i < SLOTS; i++) {
            if (items.getStackInSlot(i).isEmpty()) {
                items.setStackInSlot(i, stack.copyWithCount(1));
                return true;
            }
        }
        return false;
    }

    /** Décroche le dernier plant pendu, ou rend la pile vide. */
    ItemStack takeLast() {
        for (int i = SLOTS - 1; i >= 0; i--) {
            ItemStack stack = items.getStackInSlot(i);
            if (!stack.isEmpty()) {
                items.setStackInSlot(i, ItemStack.EMPTY);
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /** Un tick serveur : chaque plant frais avance, et devient sec de la même souche à terme. */
    void dryTick() {
        boolean avance = false;
        for (int i = 0; i < SLOTS; i++) {
            ItemStack stack = items.getStackInSlot(i);
            if (!stack.is(Cannabis.PLANT_FRAIS.get())) continue;
            avance = true;
            if (++progress[i] >= DRYING_TIME) {
                items.setStackInSlot(i, Cannabis.avecSouche(new ItemStack(Cannabis.PLANT_SEC.get()),
                        Cannabis.souche(stack)));
            }
        }
        // L'avancement fait partie de la sauvegarde : le chunk doit se savoir modifié.
        if (avance) setChanged();
    }

    private void setChangedAndSynced() {
        setChanged();
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    // --- Persistance -------------------------------------------------------------

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Items", items.serializeNBT(registries));
        tag.putIntArray("Progress", progress);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        items.deserializeNBT(registries, tag.getCompound("Items"));
        int[] saved = tag.getIntArray("Progress");
        System.arraycopy(saved, 0, progress, 0, Math.min(saved.length, SLOTS));
    }

    // --- Synchronisation client ------------------------------------------------

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
