/*
 * Pillar block that an axe turns into its stripped counterpart, which is given as a supplier so it
 * can point to a block registered separately.
 */
package com.evdevik.bois;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

/**
 * Bûche ou bois, écorçable à la hache.
 */
public class BucheBlock extends RotatedPillarBlock {

    /** La version écorcée : null pour les blocs déjà écorcés. */
    @Nullable
    private final Supplier<? extends Block> ecorcee;

    public BucheBlock(BlockBehaviour.Properties proprietes, @Nullable Supplier<? extends Block> ecorcee) {
        super(proprietes);
        this.ecorcee = ecorcee;
    }

    @Override
    @Nullable
    public BlockState getToolModifiedState(BlockState etat, UseOnContext contexte, ItemAbility geste, boolean simulation) {
        // Only axe stripping is handled, with the same result whether or not it is a simulation.
        // AXIS is copied so a log lying along X stays along X. Blocks built with null, and any
        // other ability, fall back to the parent.
        if (ecorcee != null && geste == ItemAbilities.AXE_STRIP) {
            return ecorcee.get().defaultBlockState().setValue(AXIS, etat.getValue(AXIS));
        }
        return super.getToolModifiedState(etat, contexte, geste, simulation);
    }
}
