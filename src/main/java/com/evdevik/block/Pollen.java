package com.evdevik.block;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/// Les positions des plantes mâles du monde, tenues par une donnée du niveau.
public class Pollen extends SavedData {
    /// Distance en blocs à laquelle un mâle pollinise une femelle.
    public static final int PORTEE = 20;

    /**
     * Key of the saved data. Renaming it loses every male already recorded.
     */
    private static final String NOM = "morefood_crops_pollen";

    /**
     * Positions are stored packed with BlockPos.asLong and read back with BlockPos.of.
     */
    private final LongSet males = new LongOpenHashSet();

    public static Pollen de(ServerLevel niveau) {
        return niveau.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(Pollen::new, Pollen::charger, null), NOM);
    }

    private static Pollen charger(CompoundTag etiquette, HolderLookup.Provider registres) {
        var pollen = new Pollen();
        for (var pos : etiquette.getLongArray("males")) {
            pollen.males.add(pos);
        }
        return pollen;
    }

    @Override
    public CompoundTag save(CompoundTag etiquette, HolderLookup.Provider registres) {
        etiquette.putLongArray("males", males.toLongArray());
        return etiquette;
    }

    /// Inscrit un mâle à cette position.
    public static void ajouter(ServerLevel niveau, BlockPos pos) {
        var pollen = de(niveau);
        if (pollen.males.add(pos.asLong())) {
            pollen.setDirty();
        }
    }

    /// Retire le mâle de cette position.
    public static void retirer(ServerLevel niveau, BlockPos pos) {
        var pollen = de(niveau);
        if (pollen.males.remove(pos.asLong())) {
            pollen.setDirty();
        }
    }

    /// Un mâle est-il à portée ? Un mâle dans une zone non chargée compte. Les entrées
    /// chargées qui ne portent plus de mâle sont retirées au passage.
    public static boolean maleProche(ServerLevel niveau, BlockPos pos) {
        var pollen = de(niveau);
        var morts = new LongArrayList();
        // Squared distances are compared: a range of 20 gives 400, so a male 12 east and 16 north
        // (144 + 256) is just in range.
        var portee = (double) PORTEE * PORTEE;
        boolean trouve = false;
        // The search stops at the first live male in range. Stale entries after it stay until a
        // later call.
        for (var cle : pollen.males) {
            var male = BlockPos.of(cle);
            if (male.distSqr(pos) > portee) {
                continue;
            }
            // Males in unloaded chunks are counted without checking the block.
            if (niveau.isLoaded(male) && !estMale(niveau, male)) {
                morts.add(cle);
                continue;
            }
            trouve = true;
            break;
        }
        // Stale entries are removed after the loop, not while the set is being walked.
        if (!morts.isEmpty()) {
            pollen.males.removeAll(morts);
            pollen.setDirty();
        }
        return trouve;
    }

    private static boolean estMale(ServerLevel niveau, BlockPos pos) {
        return niveau.getBlockState(pos).getBlock() instanceof Sexue plante && plante.estMale();
    }
}
