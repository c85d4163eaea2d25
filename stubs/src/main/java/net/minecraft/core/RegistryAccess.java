// Stand-in for Minecraft 1.21.1's RegistryAccess: finds a registry by its key among the registries it was made from.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);

    static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
                return (Registry<E>) registries.getOptional(key.location())
                        .orElseThrow(() -> new IllegalStateException("Missing registry: " + key.location()));
            }
        };
    }
}
