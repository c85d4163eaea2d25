// Stand-in for Minecraft 1.21.1's ServerPlayer: the player on the server, with game mode and operator level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    // The game's constructor also takes the game profile and client information; this player is
    // named "Dev", as in NeoForge's development runs.
    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level, level.getSharedSpawnPos(), 0, "Dev");
        this.server = server;
    }

    public boolean setGameMode(GameType gameType) {
        return gameMode.changeGameModeForPlayer(gameType);
    }

    /** The game reads the operator list of the server; this player is the boot's operator, of level 4. */
    @Override
    public int getPermissionLevel() {
        return 4;
    }

    public void teleportTo(ServerLevel newLevel, double x, double y, double z, float yRot, float xRot) {
        if (newLevel != level()) {
            setLevel(newLevel);
        }
        moveTo(x, y, z, yRot, xRot);
    }
}
