// Stand-in for Minecraft 1.21.1's HangingSignItem: places a hanging sign under a block, or a wall hanging sign.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class HangingSignItem extends StandingAndWallBlockItem {
    public HangingSignItem(Block block, Block wallBlock, Properties properties) {
        super(block, wallBlock, properties, Direction.UP);
    }
}
