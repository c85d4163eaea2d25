// Stand-in for Minecraft 1.21.1's PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** The live list; the start adds its player here. */
    public List<ServerPlayer> getPlayers() {
        return players;
    }
}
