// Stand-in for Minecraft 1.21.1's ItemFrame: a frame hung on a block face, showing one item.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    /** A frame in the cell {@code pos}, facing {@code direction}, against the block behind it. */
    public ItemFrame(Level level, BlockPos pos, Direction direction) {
        super(EntityType.ITEM_FRAME, level);
        double inset = 0.46875;
        setPos(pos.getX() + 0.5 - direction.getStepX() * inset, pos.getY() + 0.5 - direction.getStepY() * inset,
                pos.getZ() + 0.5 - direction.getStepZ() * inset);
        setYRot(direction.toYRot());
    }

    public ItemStack getItem() {
        return item;
    }

    /** Shows one item of the stack. */
    public void setItem(ItemStack stack, boolean updateNeighbours) {
        item = stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1);
    }
}
