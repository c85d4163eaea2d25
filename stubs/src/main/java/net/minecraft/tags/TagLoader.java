// Stand-in for Minecraft 1.21.1's TagLoader: tag contents from the vanilla defaults here and from
// data/<namespace>/tags/<registry>/<name>.json files on the class path, for running the mod here.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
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
        return id != null && entries(tag.registry().location().getPath(), tag.location()).contains(id);
    }

    private static Set<ResourceLocation> entries(String folder, ResourceLocation tag) {
        String key = folder + "/" + tag;
        Set<ResourceLocation> cached = CACHE.get(key);
        if (cached == null) {
            cached = Set.copyOf(read(folder, tag, new HashSet<>()));
            CACHE.put(key, cached);
        }
        return cached;
    }

    private static Set<ResourceLocation> read(String folder, ResourceLocation tag, Set<String> visiting) {
        Set<ResourceLocation> ids = new HashSet<>();
        String key = folder + "/" + tag;
        if (!visiting.add(key)) {
            throw new IllegalStateException("Tag " + tag + " includes itself");
        }
        for (String entry : VANILLA.getOrDefault(key, List.of())) {
            add(ids, folder, entry, visiting);
        }
        String file = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
        try {
            ClassLoader loader = TagLoader.class.getClassLoader();
            Enumeration<URL> found = loader.getResources(file);
            while (found.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(found.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        ids.clear();
                    }
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        // An entry is an id, or an object with an "id" (optional entries name
                        // things that may be absent; an id that never registers simply never matches).
                        String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        add(ids, folder, id, visiting);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read tag " + tag, e);
        }
        visiting.remove(key);
        return ids;
    }

    private static void add(Set<ResourceLocation> ids, String folder, String entry, Set<String> visiting) {
        if (entry.startsWith("#")) {
            ids.addAll(read(folder, ResourceLocation.parse(entry.substring(1)), visiting));
        } else {
            ids.add(ResourceLocation.parse(entry));
        }
    }
}
