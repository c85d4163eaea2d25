// Stand-in for Minecraft 1.21.1's WoodType: a named wood with its block set, known to signs and boats, for running the mod here.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name, BlockSetType setType) {
    public static WoodType register(WoodType type) {
        return type;
    }
}
