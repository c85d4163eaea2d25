// Stand-in for Minecraft 1.21.1's DoubleHighBlockItem: places a two-block-high block (a door); the block above is cleared first.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    /** The upper half is set by the block's setPlacedBy. */
    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        context.getLevel().setBlock(context.getClickedPos().above(), Blocks.AIR.defaultBlockState(), 27);
        return super.placeBlock(context, state);
    }
}
