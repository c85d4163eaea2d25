package com.evdevik.cannabis;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity de cannabis : conserve la souche de la plante (couleur des
 * particules et du butin), plus l'état de pollinisation et de rendement. Tout est
 * persistant ; un changement de souche est synchronisé auprès du client.
 */
public class CannabisCropBlockEntity extends BlockEntity {

    /**
     * Starts as DEFAULT until setPlacedBy or a load sets it.
     */
    private StrainData strain = StrainData.DEFAULT;
    /** Souche du donneur de pollen, ou {@code null} si la plante n'a pas encore été pollinisée. */
    @Nullable
    private StrainData pollinatedBy = null;
    /** Vrai si le rendement est augmenté : la récolte mûre donne une plante fraîche supplémentaire. */
    private boolean yieldBoosted = false;

    public CannabisCropBlockEntity(BlockPos pos, BlockState state) {
        super(Cannabis.PLANT_BE.get(), pos, state);
    }

    public StrainData getStrain() {
        return strain;
    }

    public void setStrain(StrainData strain) {
        this.strain = strain;
        // Only the strain is pushed to the client; the particle colour depends on it.
        setChangedAndSynced();
    }

    @Nullable
    public StrainData getPollinatedBy() {
        return pollinatedBy;
    }

    /** Vrai si une pollinisation a déjà été enregistrée, bloquant toute nouvelle pollinisation. */
    public boolean isPollinated() {
        return pollinatedBy != null;
    }

    public void setPollinatedBy(@Nullable StrainData partner) {
        this.pollinatedBy = partner;
        // Marks for saving only; no block update is sent to the client.
        setChanged();
    }

    public boolean isYieldBoosted() {
        return yieldBoosted;
    }

    public void setYieldBoosted(boolean yieldBoosted) {
        this.yieldBoosted = yieldBoosted;
        setChanged();
    }

    /**
     * Enregistre l'état persistant et, côté serveur, déclenche une mise à jour de bloc
     * réseau pour que le client reçoive la nouvelle souche.
     */
    private void setChangedAndSynced() {
        setChanged();
        // Before the entity is in a level, and on the client, it only marks the entity for saving.
        if (level != null && !level.isClientSide()) {
            // Old and new states are the same, so only the entity data is resent.
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    // --- Persistance -------------------------------------------------------------

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        writeStrain(tag, "Strain", strain);
        // No Pollen key means not pollinated; load depends on this absence.
        if (pollinatedBy != null) writeStrain(tag, "Pollen", pollinatedBy);
        tag.putBoolean("YieldBoosted", yieldBoosted);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        strain = readStrain(tag, "Strain", StrainData.DEFAULT);
        // A missing key restores the null state, so the plant can still be pollinated.
        pollinatedBy = tag.contains("Pollen") ? readStrain(tag, "Pollen", StrainData.DEFAULT) : null;
        // An absent key reads as false.
        yieldBoosted = tag.getBoolean("YieldBoosted");
    }

    private static void writeStrain(CompoundTag parent, String key, StrainData data) {
        CompoundTag t = new CompoundTag();
        t.putInt("color", data.color());
        t.putFloat("lean", data.sativaLean());
        // Keys must match readStrain exactly, or saved strains load as zero values.
        t.putString("name", data.name());
        parent.put(key, t);
    }

    private static StrainData readStrain(CompoundTag parent, String key, StrainData fallback) {
        // Missing strain data falls back instead of building a strain from empty fields.
        if (!parent.contains(key)) return fallback;
        CompoundTag t = parent.getCompound(key);
        return new StrainData(t.getInt("color"), t.getFloat("lean"), t.getString("name"));
    }

    // --- Synchronisation client ------------------------------------------------

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Puts the full saved state into the update tag, so the strain reaches clients on chunk
        // load too.
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries this entity's update tag, sent after sendBlockUpdated.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
