// Stand-in for NeoForge's start: boots the mod as the game does (mod bus, registration, setup, a server with one operator) and runs a command console.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    private static Launcher instance;

    static {
        // The bus logs through log4j's API; without this it first complains that no logger is installed.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    public final Dist dist;
    public final IEventBus modBus;
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    /** Boots once per JVM; later calls return the same instance, whatever side they ask for. */
    public static synchronized Launcher boot(Dist dist) {
        if (instance == null) {
            instance = new Launcher(dist);
        }
        return instance;
    }

    private Launcher(Dist dist) {
        this.dist = dist;
        this.modBus = BusBuilder.builder().build();
        // The game's own content registers itself first.
        initialise(Blocks.class);
        initialise(Items.class);

        List<Class<?>> classes = scanClassPath();
        constructMods(classes);
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }

        // Registration, one registry after the other (blocks, then items, then the rest).
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new BlockEntityTypeAddBlocksEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        Minecraft client = dist.isClient() ? Minecraft.getInstance() : null;
        if (client != null) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterColorHandlersEvent.Block(client.getBlockColors()));
            modBus.post(new RegisterColorHandlersEvent.Item(client.getItemColors()));
            client.getModelManager().bake(modBus);
        }

        server = new MinecraftServer();
        level = server.overworld();
        player = new ServerPlayer(server, level);
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().getPlayers().add(player);
        level.addFreshEntity(player);
        if (client != null) {
            client.level = level;
            client.player = player;
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    /** Stand-in: the player's command source, at the player's operator level. */
    public CommandSourceStack playerSource() {
        return new CommandSourceStack(player.position(), level, player.getPermissionLevel(), server, player);
    }

    private static void initialise(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds each @Mod class for this side with the mod bus (and the side, if asked), the common ones first. */
    private void constructMods(List<Class<?>> classes) {
        List<Class<?>> mods = new ArrayList<>();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && Arrays.asList(mod.dist()).contains(dist)) {
                mods.add(type);
            }
        }
        mods.sort(Comparator.comparingInt(type -> -type.getAnnotation(Mod.class).dist().length));
        for (Class<?> type : mods) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructors()[0];
                Object[] args = Arrays.stream(constructor.getParameterTypes())
                        .map(p -> p == IEventBus.class ? modBus : p == Dist.class ? dist : null)
                        .toArray();
                constructor.setAccessible(true);
                constructor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct mod class " + type.getName(), e);
            }
        }
    }

    /**
     * Classes of the class path's directories (the mod's build output), loaded without being
     * initialised so that their annotations can be read. The stand-in's own packages are skipped.
     */
    private static List<Class<?>> scanClassPath() {
        ClassLoader loader = Launcher.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources(""))) {
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                Path root = Path.of(url.toURI());
                List<String> names;
                try (Stream<Path> files = Files.walk(root)) {
                    names = files.map(f -> root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), "."))
                            .filter(n -> n.endsWith(".class") && !n.endsWith("-info.class"))
                            .map(n -> n.substring(0, n.length() - ".class".length()))
                            .filter(n -> !n.startsWith("net.minecraft.") && !n.startsWith("net.neoforged.") && !n.startsWith("com.mojang."))
                            .sorted()
                            .toList();
                }
                for (String name : names) {
                    try {
                        classes.add(Class.forName(name, false, loader));
                    } catch (ClassNotFoundException | LinkageError e) {
                        // Not loadable here (a missing dependency): it cannot be a mod class of ours.
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not scan the class path", e);
        }
        return classes;
    }

    /**
     * A dedicated server on the console: 20 ticks a second, each line typed is run as the player's
     * command and what the player is told is printed; "stop" or the end of the input ends it.
     */
    public static void main(String[] args) throws InterruptedException {
        Launcher launcher = boot(Dist.DEDICATED_SERVER);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                System.err.println("Console closed: " + e);
            }
            lines.add("stop");
        }, "console");
        reader.setDaemon(true);
        reader.start();
        System.out.println("Server ready: each line runs as the player's command; stop ends it");

        long nextTick = System.nanoTime();
        while (true) {
            String line = lines.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line != null) {
                line = line.trim();
                if (line.equals("stop") || line.equals("/stop")) {
                    break;
                }
                if (!line.isEmpty()) {
                    launcher.runCommand(line);
                }
            }
            if (System.nanoTime() - nextTick > 2_000_000_000L) {
                // Far behind (a long command): skip the missed ticks, as the game does.
                nextTick = System.nanoTime();
            }
            if (System.nanoTime() >= nextTick) {
                nextTick += 50_000_000L;
                long deadline = nextTick;
                launcher.server.tickServer(() -> System.nanoTime() < deadline);
            }
        }
        System.out.println("Stopping the server");
    }

    private void runCommand(String line) {
        int seen = player.messages.size();
        server.getCommands().performPrefixedCommand(playerSource(), line);
        for (int i = seen; i < player.messages.size(); i++) {
            System.out.println(player.messages.get(i).getString());
        }
    }
}
