// Stand-in for Minecraft 1.21.1's DataComponentType: a kind of data an item stack can carry; persistent ones have a codec and are saved.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    @Nullable
    private final Codec<T> codec;

    private DataComponentType(@Nullable Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    @Nullable
    public Codec<T> codec() {
        return codec;
    }

    /** Not saved with the stack. */
    public boolean isTransient() {
        return codec == null;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
    }

    public static class Builder<T> {
        @Nullable
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /** The stream codec only matters to sending stacks to clients, which nothing does here. */
        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>(codec);
        }
    }
}
