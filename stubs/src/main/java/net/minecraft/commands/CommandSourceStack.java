// Stand-in for Minecraft 1.21.1's CommandSourceStack: who runs a command, where, with which permission; keeps the feedback sent.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerLevel level;
    private final int permissionLevel;
    @Nullable
    private final Entity entity;
    /** Stand-in field: what sendSuccess sent, in order, for reading. */
    public final List<Component> feedback = new ArrayList<>();

    /**
     * Stand-in constructor (the game's takes more): a player source passes the player as entity.
     * The position and the server are taken as the game's source has them; nothing here reads them.
     */
    public CommandSourceStack(Vec3 position, ServerLevel level, int permissionLevel, MinecraftServer server, @Nullable Entity entity) {
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** Kept in feedback and, as in the game, shown to the player who ran the command. */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        Component text = message.get();
        feedback.add(text);
        tell(text);
    }

    public void sendFailure(Component message) {
        tell(message);
    }

    private void tell(Component message) {
        if (entity instanceof Player player) {
            player.sendSystemMessage(message);
        }
    }
}
