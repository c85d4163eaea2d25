/*
 * An item that, when used, opens the book screen for the mod id it was built with; the screen
 * opens only on the client.
 */
package com.evdevik.livre;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Le livre d'un mod : un objet non empilable qui, utilisé, ouvre l'écran du livre
 * côté client.
 */
public class LivreItem extends Item {
    private final String mod;

    public LivreItem(Item.Properties proprietes, String mod) {
        // stacksTo(1) is applied after the caller's properties, so this item never stacks.
        super(proprietes.stacksTo(1));
        this.mod = mod;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level niveau, Player joueur, InteractionHand main) {
        if (niveau.isClientSide) {
            LivreEcran.ouvrir(mod);
        }
        // The held stack is returned without being consumed, so the book can be opened again.
        return InteractionResultHolder.sidedSuccess(joueur.getItemInHand(main), niveau.isClientSide);
    }
}
