// Stand-in for Minecraft 1.21.1's Registry: ids to values and back, in registration order; an id or a value registered twice throws.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * In the game Registry is an interface over several registry implementations; here it is one
 * concrete class that anything can construct.
 */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public static <T> T register(Registry<? super T> registry, String id, T value) {
        return register(registry, ResourceLocation.parse(id), value);
    }

    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        registry.add(id, value);
        return value;
    }

    /**
     * Duplicates throw as they do in the game, but unlike the game's registries this one is never
     * frozen, so values can be added at any time.
     */
    private void add(ResourceLocation id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + key.location());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value " + value + " already registered as " + byValue.get(value));
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    @Nullable
    public T get(@Nullable ResourceLocation id) {
        return byId.get(id);
    }

    public Optional<T> getOptional(@Nullable ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Set<ResourceLocation> keySet() {
        return java.util.Collections.unmodifiableSet(byId.keySet());
    }

    public Stream<T> stream() {
        return byId.values().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return java.util.Collections.unmodifiableCollection(byId.values()).iterator();
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> valueKey) {
        T value = byId.get(valueKey.location());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key.location() + ": " + valueKey.location());
        }
        return new Holder.Reference<>(valueKey, value);
    }

    /** Encodes a value as its id; an unknown id or an unregistered value is an error. */
    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.flatXmap(
                id -> getOptional(id).map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id)),
                value -> Optional.ofNullable(getKey(value)).map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry element in " + key.location() + ": " + value)));
    }
}
