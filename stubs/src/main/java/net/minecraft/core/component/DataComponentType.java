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
    @Nullable
    private final StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

    private DataComponentType(@Nullable Codec<T> codec, @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        this.codec = codec;
        this.streamCodec = streamCodec;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    @Nullable
    public Codec<T> codec() {
        return codec;
    }

    @Nullable
    public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
        return streamCodec;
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
        @Nullable
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>(codec, streamCodec);
        }
    }
}
