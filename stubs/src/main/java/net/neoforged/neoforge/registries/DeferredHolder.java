// Stand-in for NeoForge's DeferredHolder: a registry entry known by id, whose value is there once its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike NeoForge's DeferredHolder, whose equals and hashCode go by the registry key, this stub
 * keeps Object identity, so two holders for the same id are not equal.
 */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, valueName));
    }

    /** The registered value; throws while the registry has not received it. */
    @Override
    @SuppressWarnings("unchecked")
    public T value() {
        if (value == null) {
            value = (T) lookUp().orElseThrow(() -> new IllegalStateException("Trying to access unbound value: " + key));
        }
        return value;
    }

    private Optional<?> lookUp() {
        return BuiltInRegistries.REGISTRY.getOptional(key.registry()).flatMap(registry -> registry.getOptional(key.location()));
    }

    @Override
    public T get() {
        return value();
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }

    public boolean isBound() {
        return value != null || lookUp().isPresent();
    }

    public ResourceLocation getId() {
        return key.location();
    }
}
