// Stand-in for Minecraft 1.21.1's SignItem: places a standing sign, or a wall sign against a wall.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class SignItem extends StandingAndWallBlockItem {
    public SignItem(Properties properties, Block standingBlock, Block wallBlock) {
        super(standingBlock, wallBlock, properties, Direction.DOWN);
    }
}
