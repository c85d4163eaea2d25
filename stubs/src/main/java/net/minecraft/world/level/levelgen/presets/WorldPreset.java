// Stand-in for Minecraft 1.21.1's WorldPreset: a world type offered at world creation.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPreset {
    public WorldDimensions createWorldDimensions() {
        return new WorldDimensions();
    }
}
