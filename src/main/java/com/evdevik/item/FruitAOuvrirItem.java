/*
 * An item that is opened by using it: on the server it gives a random number of a supplied seed
 * item, plays a wood-breaking sound and is used up unless the player can build instantly.
 */
package com.evdevik.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Un fruit qu'on ouvre en l'utilisant : il est consommé et donne entre min et max graines. */
public class FruitAOuvrirItem extends Item {

    private final Supplier<? extends Item> graine;
    private final int min;
    private final int max;

    public FruitAOuvrirItem(Item.Properties proprietes, Supplier<? extends Item> graine, int min, int max) {
        super(proprietes);
        this.graine = graine;
        this.min = min;
        this.max = max;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level niveau, Player joueur, InteractionHand main) {
        ItemStack fruit = joueur.getItemInHand(main);
        if (!niveau.isClientSide) {
            // nextInt(max - min + 1) returns 0 to max - min, so the count runs from min to max
            // inclusive; for example, min 2 and max 4 gives 2, 3 or 4.
            ItemStack noix = new ItemStack(graine.get(), min + niveau.random.nextInt(max - min + 1));
            // When add reports that not all of the stack fit, what is left of it is dropped at the
            // player instead.
            if (!joueur.getInventory().add(noix)) {
                joueur.drop(noix, false);
            }
            niveau.playSound(null, joueur.blockPosition(), SoundEvents.WOOD_BREAK,
                    SoundSource.PLAYERS, 0.6F, 1.4F);
            if (!joueur.getAbilities().instabuild) {
                fruit.shrink(1);
            }
        }
        // Both sides report success, while only the server side changes the stack.
        return InteractionResultHolder.sidedSuccess(fruit, niveau.isClientSide);
    }
}
