// Stand-in for Minecraft 1.21.1's LevelSettings: the settings of a world to create (no world is created here).
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public final class LevelSettings {
    public LevelSettings(String levelName, GameType gameType, boolean hardcore, Difficulty difficulty,
            boolean allowCommands, GameRules gameRules, WorldDataConfiguration dataConfiguration) {
    }
}
