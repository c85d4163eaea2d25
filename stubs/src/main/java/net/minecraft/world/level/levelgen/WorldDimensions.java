// Stand-in for Minecraft 1.21.1's WorldDimensions: the dimensions of a world to create; nothing is generated here.
package net.minecraft.world.level.levelgen;

public class WorldDimensions {
}
