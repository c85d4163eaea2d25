// Stand-in for Minecraft 1.21.1's PressurePlateBlock: a pressure plate (a plain block here), for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class PressurePlateBlock extends Block {
    public PressurePlateBlock(BlockSetType type, Properties properties) {
        super(properties);
    }
}
