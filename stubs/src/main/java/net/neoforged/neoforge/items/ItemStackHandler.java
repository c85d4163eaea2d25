// Stand-in for NeoForge's ItemStackHandler: a fixed row of item slots with insert/extract rules and an NBT round trip.
package net.neoforged.neoforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike NeoForge's ItemStackHandler, which also implements IItemHandlerModifiable and
 * INBTSerializable and has constructors with no arguments and for a NonNullList, this stub
 * implements only IItemHandler and takes a size alone.
 */
public class ItemStackHandler implements IItemHandler {
    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        setSize(size);
    }

    public void setSize(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        validateSlotIndex(slot);
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        return stacks.get(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        if (!isItemValid(slot, stack)) {
            return stack;
        }
        validateSlotIndex(slot);
        ItemStack present = stacks.get(slot);
        int room = getStackLimit(slot, stack);
        if (!present.isEmpty()) {
            if (!ItemStack.isSameItemSameComponents(stack, present)) {
                return stack;
            }
            room -= present.getCount();
        }
        if (room <= 0) {
            return stack;
        }
        int moved = Math.min(room, stack.getCount());
        if (!simulate) {
            if (present.isEmpty()) {
                stacks.set(slot, stack.copyWithCount(moved));
            } else {
                present.grow(moved);
            }
            onContentsChanged(slot);
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) {
            return ItemStack.EMPTY;
        }
        validateSlotIndex(slot);
        ItemStack present = stacks.get(slot);
        if (present.isEmpty()) {
            return ItemStack.EMPTY;
        }
        int taken = Math.min(amount, Math.min(present.getCount(), present.getMaxStackSize()));
        if (!simulate) {
            stacks.set(slot, taken == present.getCount() ? ItemStack.EMPTY : present.copyWithCount(present.getCount() - taken));
            onContentsChanged(slot);
        }
        return present.copyWithCount(taken);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 99;
    }

    protected int getStackLimit(int slot, ItemStack stack) {
        return Math.min(getSlotLimit(slot), stack.getMaxStackSize());
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).isEmpty()) {
                CompoundTag item = (CompoundTag) stacks.get(i).save(provider);
                item.putInt("Slot", i);
                items.add(item);
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.put("Items", items);
        tag.putInt("Size", stacks.size());
        return tag;
    }

    /** Loads the slots without calling onContentsChanged, as NeoForge does. */
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // NeoForge's deserializeNBT calls an onLoad hook after the slots are read; this stub has
        // no such hook, so a subclass cannot react to loading.
        setSize(tag.contains("Size", Tag.TAG_INT) ? tag.getInt("Size") : stacks.size());
        ListTag items = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.getCompound(i);
            int slot = item.getInt("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, ItemStack.parseOptional(provider, item));
            }
        }
    }

    protected void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
        }
    }

    protected void onContentsChanged(int slot) {
    }
}
