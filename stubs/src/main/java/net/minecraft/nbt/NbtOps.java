// Stand-in for Minecraft 1.21.1's NbtOps: lets codecs write and read NBT tags.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    /** The codecs here write ints, floats and (for booleans) bytes. */
    public Tag createNumeric(Number value) {
        if (value instanceof Integer i) return IntTag.valueOf(i);
        if (value instanceof Float f) return FloatTag.valueOf(f);
        if (value instanceof Byte b) return ByteTag.valueOf(b);
        // The game's createNumeric turns any number into a double tag; this keeps ints, floats and
        // bytes as their own tags and throws for other types.
        throw new IllegalArgumentException("No NBT number for " + value.getClass().getSimpleName());
    }

    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    public Tag createMap(Map<Tag, Tag> map) {
        CompoundTag compound = new CompoundTag();
        map.forEach((key, value) -> compound.put(key.getAsString(), value));
        return compound;
    }

    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        if (!(input instanceof CompoundTag compound)) return DataResult.error(() -> "Not a map: " + input);
        return DataResult.success(compound.getAllKeys().stream()
                .map(key -> Pair.<Tag, Tag>of(StringTag.valueOf(key), compound.get(key))));
    }
}
