// Stand-in for Minecraft 1.21.1's Inventory: a player's 36 slots, selected hotbar slot and off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /**
     * Moves the stack in, onto stacks of the same item and components first (the selected slot
     * before the others), then into empty slots. True when all of it went in; a creative player
     * takes what does not fit.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        store(stack);
        if (!stack.isEmpty() && player.isCreative()) {
            stack.setCount(0);
        }
        return stack.isEmpty();
    }

    /** Puts the stack back in the inventory, and drops at the player what does not fit. */
    public void placeItemBackInInventory(ItemStack stack) {
        store(stack);
        if (!stack.isEmpty()) {
            player.drop(stack, false);
        }
    }

    private void store(ItemStack stack) {
        List<Integer> order = new ArrayList<>();
        order.add(selected);
        for (int i = 0; i < items.size(); i++) {
            if (i != selected) order.add(i);
        }
        for (int i : order) {
            ItemStack slot = items.get(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                if (moved > 0) {
                    slot.grow(moved);
                    stack.shrink(moved);
                }
            }
            if (stack.isEmpty()) return;
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                items.set(i, stack.copyWithCount(moved));
                stack.shrink(moved);
            }
        }
    }
}
