// Stand-in for Minecraft 1.21.1's DimensionDataStorage: a level's saved data by name, saved to tags kept in memory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> loaded = new HashMap<>();
    // Stands for the data files: what save() wrote, by name. Nothing goes to disk.
    private final Map<String, CompoundTag> saved = new HashMap<>();
    @Nullable
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(@Nullable HolderLookup.Provider registries) {
        this.registries = registries;
    }

    /** The data of that name: already loaded, or read from what was saved, or else made fresh. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        SavedData data = loaded.get(name);
        if (data == null) {
            CompoundTag tag = saved.get(name);
            data = tag != null ? factory.deserializer().apply(tag, registries) : factory.constructor().get();
            loaded.put(name, data);
        }
        return (T) data;
    }

    /** Writes every changed data to its tag. */
    public void save() {
        loaded.forEach((name, data) -> {
            if (data.isDirty()) {
                saved.put(name, data.save(new CompoundTag(), registries));
                data.setDirty(false);
            }
        });
    }

    /**
     * Stand-in only: saves, then forgets the loaded data, as when the world is opened again; the
     * next read of each name goes through its Factory's deserializer.
     */
    public void reload() {
        save();
        loaded.clear();
    }
}
