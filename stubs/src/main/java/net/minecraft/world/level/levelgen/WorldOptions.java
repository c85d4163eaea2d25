// Stand-in for Minecraft 1.21.1's WorldOptions: the seed and options of a world to create (none is created here).
package net.minecraft.world.level.levelgen;

public class WorldOptions {
    public WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {
    }
}
