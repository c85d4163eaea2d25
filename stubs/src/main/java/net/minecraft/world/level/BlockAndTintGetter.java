// Stand-in for Minecraft 1.21.1's BlockAndTintGetter: the block view colour handlers and models read.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
