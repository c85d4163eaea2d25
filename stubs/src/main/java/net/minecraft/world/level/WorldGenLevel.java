// Stand-in for Minecraft 1.21.1's WorldGenLevel: the level a feature places into.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends LevelAccessor {
    ServerLevel getLevel();
}
