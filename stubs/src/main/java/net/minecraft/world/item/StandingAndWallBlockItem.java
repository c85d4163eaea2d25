// Stand-in for Minecraft 1.21.1's StandingAndWallBlockItem: places the standing block or, against a wall, the wall block.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.wallBlock = wallBlock;
        this.attachmentDirection = attachmentDirection;
    }

    /**
     * The standing block when the clicked face looks away from its attachment (a sign on top of a block,
     * a hanging sign under one), else the wall block; the other one when the first cannot stand there.
     */
    @Nullable
    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        boolean standing = context.getClickedFace().getOpposite() == attachmentDirection;
        for (Block block : standing ? List.of(getBlock(), wallBlock) : List.of(wallBlock, getBlock())) {
            BlockState state = block.getStateForPlacement(context);
            if (state != null && canPlace(context, state)) return state;
        }
        return null;
    }

    @Override
    public void registerBlocks(Map<Block, Item> blockToItem, Item item) {
        super.registerBlocks(blockToItem, item);
        blockToItem.put(wallBlock, item);
    }
}
