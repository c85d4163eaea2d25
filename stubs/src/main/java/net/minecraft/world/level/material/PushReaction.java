// Stand-in for Minecraft 1.21.1's PushReaction: what a piston does to a block, for running the mod here.
package net.minecraft.world.level.material;

public enum PushReaction {
    DESTROY
}
