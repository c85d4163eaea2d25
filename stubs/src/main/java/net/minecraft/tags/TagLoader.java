// Stand-in for Minecraft 1.21.1's TagLoader: tag contents from the vanilla defaults here and from
// data/<namespace>/tags/<registry>/<name>.json files on the class path, for running the mod here.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class TagLoader {
    // What the game's own data puts in the vanilla tags, limited to the vanilla content of this stand-in.
    private static final Map<String, List<String>> VANILLA = Map.of(
            "block/minecraft:dirt", List.of("minecraft:dirt", "minecraft:grass_block"),
            "block/minecraft:sand", List.of("minecraft:sand"),
            "block/minecraft:logs", List.of("minecraft:oak_log"),
            "block/minecraft:leaves", List.of());
    private static final Map<String, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

    private TagLoader() {
    }

    // True when the entry with this id belongs to the tag. Ids are compared, so entries
    // registered after the tag was first read still count.
    public static boolean contains(TagKey<?> tag, @Nullable ResourceLocation id) {
        String folder = tag.registry().location().getPath();
        return id != null && CACHE.computeIfAbsent(folder + "/" + tag.location(), key -> read(key, folder, tag.location()))
                .contains(id);
    }

    // The tag's file holds plain ids in "values", as the mod's tags do (no "#tag" entries, no "replace").
    private static Set<ResourceLocation> read(String key, String folder, ResourceLocation tag) {
        Set<ResourceLocation> ids = new HashSet<>();
        for (String entry : VANILLA.getOrDefault(key, List.of())) {
            ids.add(ResourceLocation.parse(entry));
        }
        String file = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
        InputStream in = TagLoader.class.getClassLoader().getResourceAsStream(file);
        if (in != null) {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                    ids.add(ResourceLocation.parse(value.getAsString()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read tag " + tag, e);
            }
        }
        return Set.copyOf(ids);
    }
}
