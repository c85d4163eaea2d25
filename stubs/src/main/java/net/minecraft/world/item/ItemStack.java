// Stand-in for Minecraft 1.21.1's ItemStack: an item, a count, and the data components changed from the item's defaults; saved and loaded through codecs.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new HashMap<>());

    @Nullable
    private final Item item;
    private int count;
    /** Changes from the item's default components: a value, or empty for a removed default. */
    private final Map<DataComponentType<?>, Optional<?>> patch;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item == null ? null : item.asItem(), count, new HashMap<>());
    }

    private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) {
        this.item = item;
        this.count = count;
        this.patch = patch;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public ItemStack copyWithCount(int count) {
        return isEmpty() ? EMPTY : new ItemStack(item, count, new HashMap<>(patch));
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    // --- Data components ---

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) value(type);
    }

    @Nullable
    private Object value(DataComponentType<?> type) {
        Optional<?> changed = patch.get(type);
        if (changed != null) return changed.orElse(null);
        return item == null ? null : item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    /** Sets the value and returns the previous one; null removes it. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        Object previous = value(type);
        Object byDefault = item == null ? null : item.components().get(type);
        if (value == null && byDefault != null) patch.put(type, Optional.empty());
        else if (Objects.equals(value, byDefault)) patch.remove(type);
        else patch.put(type, Optional.of(value));
        return (T) previous;
    }

    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        T previous = get(type);
        set(type, null);
        return previous;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        return a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch);
    }

    // --- Damage ---

    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    /** Kept between 0 and the max damage. */
    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    // --- Names and use ---

    /** The custom name when there is one, else the item's name. */
    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }

    /**
     * Only hands the call to the item in this stub, unlike the game, which first refuses the use
     * in adventure mode when the stack may not be placed on that block, and awards the item-used
     * statistic after a use that counts.
     */
    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    // --- Saving: {id, count, components} with each persistent component through its codec ---

    /** Saves a non-empty stack. */
    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        // The registries argument is ignored in this stub, while the game encodes with
        // registry-aware ops built from it.
        return Codecs.STACK.encodeStart(NbtOps.INSTANCE, this).getOrThrow();
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        // A tag that fails to parse gives an empty Optional silently in this stub, while the game
        // also logs the error; the registries argument is ignored.
        return Codecs.STACK.parse(NbtOps.INSTANCE, tag).result();
    }

    /** An empty tag or one that does not parse gives EMPTY. */
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }

    /** Built on first use, once the registries exist. */
    private static final class Codecs {
        static final Codec<Map<DataComponentType<?>, Optional<?>>> PATCH = new PatchCodec();
        static final Codec<ItemStack> STACK = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
                Codec.intRange(1, 99).fieldOf("count").orElse(1).forGetter(ItemStack::getCount),
                PATCH.optionalFieldOf("components", Map.of()).forGetter(s -> s.patch)
        ).apply(i, (item, count, patch) -> new ItemStack(item, count, new HashMap<>(patch))));
    }

    /** Components by registry id; a removed default is written "!id". Transient components are not saved. */
    private static final class PatchCodec implements Codec<Map<DataComponentType<?>, Optional<?>>> {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<DataComponentType<?>, Optional<?>> patch) {
            Map<T, T> out = new LinkedHashMap<>();
            for (Map.Entry<DataComponentType<?>, Optional<?>> entry : patch.entrySet()) {
                DataComponentType<?> type = entry.getKey();
                ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
                if (id == null || type.isTransient()) continue;
                if (entry.getValue().isEmpty()) {
                    out.put(ops.createString("!" + id), ops.createMap(Map.of()));
                    continue;
                }
                DataResult<T> value = encodeValue(type, entry.getValue().get(), ops);
                if (value.isError()) return value;
                out.put(ops.createString(id.toString()), value.getOrThrow());
            }
            return DataResult.success(ops.createMap(out));
        }

        @SuppressWarnings("unchecked")
        private static <T, V> DataResult<T> encodeValue(DataComponentType<V> type, Object value, DynamicOps<T> ops) {
            return type.codec().encodeStart(ops, (V) value);
        }

        public <T> DataResult<Map<DataComponentType<?>, Optional<?>>> parse(DynamicOps<T> ops, T input) {
            DataResult<Stream<Pair<T, T>>> entries = ops.getMapValues(input);
            if (entries.isError()) return DataResult.error(entries.error().get().messageSupplier());
            Map<DataComponentType<?>, Optional<?>> patch = new HashMap<>();
            for (Pair<T, T> entry : entries.getOrThrow().toList()) {
                String key = ops.getStringValue(entry.getFirst()).result().orElse("");
                boolean removed = key.startsWith("!");
                DataResult<ResourceLocation> id = ResourceLocation.read(removed ? key.substring(1) : key);
                DataComponentType<?> type = id.result().map(BuiltInRegistries.DATA_COMPONENT_TYPE::get).orElse(null);
                if (type == null) return DataResult.error(() -> "No component with type: " + key);
                if (removed) {
                    patch.put(type, Optional.empty());
                    continue;
                }
                if (type.isTransient()) return DataResult.error(() -> "Component " + key + " is not persistent");
                DataResult<?> value = type.codec().parse(ops, entry.getSecond());
                if (value.isError()) return DataResult.error(() -> key + ": " + value.error().get().message());
                patch.put(type, value.result());
            }
            return DataResult.success(patch);
        }
    }
}
