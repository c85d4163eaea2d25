// Stand-in for Minecraft 1.21.1's GameType: the game modes and the abilities each one grants.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    SPECTATOR;

    // Of the abilities a mode grants, only instabuild is read here.
    public void updatePlayerAbilities(Abilities abilities) {
        abilities.instabuild = this == CREATIVE;
    }
}
