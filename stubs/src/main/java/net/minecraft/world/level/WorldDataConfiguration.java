// Stand-in for Minecraft 1.21.1's WorldDataConfiguration: the data packs and features of a new world.
package net.minecraft.world.level;

public final class WorldDataConfiguration {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration();

    private WorldDataConfiguration() {}
}
