// Stand-in for Minecraft 1.21.1's MinecraftServer: one overworld, its players and commands, ticked on request.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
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
    private final Thread serverThread = Thread.currentThread();
    private final Queue<Runnable> pending = new ArrayDeque<>();
    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;

    /** Stand-in constructor: the server and its flat overworld; the thread that makes it is the server thread. */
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

    /** Runs the task now on the server thread; from another thread, at the start of the next tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
        } else {
            synchronized (pending) {
                pending.add(task);
            }
        }
    }

    /** One server tick: queued tasks, the overworld's tick, then ServerTickEvent.Post on the game bus. */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        Runnable task;
        while ((task = nextTask()) != null) {
            task.run();
        }
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
    }

    private Runnable nextTask() {
        synchronized (pending) {
            return pending.poll();
        }
    }
}
