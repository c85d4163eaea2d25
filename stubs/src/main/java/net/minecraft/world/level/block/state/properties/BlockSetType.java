// Stand-in for Minecraft 1.21.1's BlockSetType: the named set a door, trapdoor, button and plate belong to, for running the mod here.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static BlockSetType register(BlockSetType type) {
        return type;
    }
}
