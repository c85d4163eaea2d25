// Stand-in for Minecraft 1.21.1's MinecraftServer: one overworld, its players and commands, ticked on request.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;

    /** Stand-in constructor: the server and its flat overworld. */
    public MinecraftServer() {
        overworld = new ServerLevel(this);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    /** A console source: no entity, full permission. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(Vec3.ZERO, overworld, 4, this, null);
    }

    /** Runs the task now, as the game does on the server thread; here everything runs on that thread. */
    public void execute(Runnable task) {
        task.run();
    }

    /** One server tick: the overworld's tick, then ServerTickEvent.Post on the game bus. */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
    }
}
