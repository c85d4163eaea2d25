/*
 * Tests the two world-generation features, the wild tree grown from a sapling block and the wild
 * kiwi vines placed among trunks with an optional share of male vines. lianes builds a
 * checkerboard of five-block oak logs around a point and places the vine feature there. It then
 * counts the female vines, the male vines and the non-log ground positions with something above
 * them. Other tests check refusals: no logs nearby, a non-sapling block, sand, and an obstacle
 * above. They also check the bounds the config codecs enforce.
 */
package com.evdevik.monde;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.Cultures;
import com.evdevik.EssaiMod;
import com.evdevik.block.Pollen;
import com.mojang.serialization.JavaOps;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

import org.junit.jupiter.api.Test;

class MondeTest extends EssaiMod {

    private static boolean arbre(BlockPos pos, Block pousse) {
        // Places ARBRE_SAUVAGE at pos with the level's own random and a config naming the sapling
        // block; returns whether placement succeeded.
        return Monde.ARBRE_SAUVAGE.get().place(new FeaturePlaceContext<>(niveau, niveau.random, pos,
                new ArbreSauvageFeature.Config(pousse)));
    }

    /** Une forêt en damier de troncs de cinq blocs, puis les lianes posées au milieu ; rend {femelles, mâles, hautes}. */
    private static int[] lianes(BlockPos o, Optional<Block> male, float partDeMales) {
        // Logs fill a 13x5x13 box where x+z is even; Java's % keeps the sign, so (-3+1)%2 is 0
        // (log) and (-1+0)%2 is -1 (no log).
        for (BlockPos p : BlockPos.betweenClosed(o.offset(-6, 0, -6), o.offset(6, 4, 6))) {
            if ((p.getX() + p.getZ()) % 2 == 0) niveau.setBlock(p, Blocks.OAK_LOG.defaultBlockState(), 3);
        }
        // Female kiwi vine, optional male, male share, and 16 as lianes; the codec rejects 0 and
        // 17 for that field.
        var config = new LianeSauvageFeature.Config(Cultures.LIANE_KIWI.get(), male, partDeMales, 16);
        assertTrue(Monde.LIANE_SAUVAGE.get().place(new FeaturePlaceContext<>(niveau, niveau.random, o, config)));
        int[] n = new int[3];
        // Counts the y=0 layer only: n[0] female vines, n[1] male vines, n[2] non-log positions
        // with any block above.
        for (BlockPos p : BlockPos.betweenClosed(o.offset(-6, 0, -6), o.offset(6, 0, 6))) {
            if (niveau.getBlockState(p).is(Cultures.LIANE_KIWI.get())) n[0]++;
            if (niveau.getBlockState(p).is(Cultures.LIANE_KIWI_MALE.get())) n[1]++;
            if (!niveau.getBlockState(p.above()).isAir() && (p.getX() + p.getZ()) % 2 != 0) n[2]++;
        }
        return n;
    }

    @Test
    void arbreEtLianesSauvages() {
        BlockPos ici = zone();
        assertTrue(arbre(ici, Cultures.POUSSE_OLIVIER.get()));
        // The base position becomes the olive trunk.
        assertSame(Cultures.TRONC_OLIVIER.get(), niveau.getBlockState(ici).getBlock());

        BlockPos o = zone();
        int[] n = lianes(o, Optional.of(Cultures.LIANE_KIWI_MALE.get()), 0.5f);
        // With a 0.5 male share, all three counts must be positive; the array is printed on
        // failure.
        assertTrue(n[0] > 0 && n[1] > 0 && n[2] > 0, java.util.Arrays.toString(n));
        // maleProche must find a male near o.
        assertTrue(Pollen.maleProche(niveau, o));
    }

    @Test
    void sansMaleNiPlaceRienDeSauvage() {
        BlockPos o = zone();
        // With no male block, even a male share of 1 gives female vines only.
        int[] n = lianes(o, Optional.empty(), 1f);
        assertTrue(n[0] > 0 && n[1] == 0);
        assertFalse(Pollen.maleProche(niveau, o));
        BlockPos nu = zone();
        // A fresh zone with no logs built around it gives no placement.
        assertFalse(Monde.LIANE_SAUVAGE.get().place(new FeaturePlaceContext<>(niveau, niveau.random, nu,
                new LianeSauvageFeature.Config(Cultures.LIANE_KIWI.get(), Optional.empty(), 0f, 16))));

        // Stone is refused as the sapling.
        assertFalse(arbre(zone(), Blocks.STONE));
        BlockPos sable = zone();
        niveau.setBlock(sable.below(), Blocks.SAND.defaultBlockState(), 3);
        // Sand under the sapling position refuses the olive.
        assertFalse(arbre(sable, Cultures.POUSSE_OLIVIER.get()));
        BlockPos gene = zone();
        // Stone at offset (2,5,2) is in the way, so the tree is refused.
        niveau.setBlock(gene.offset(2, 5, 2), Blocks.STONE.defaultBlockState(), 3);
        assertFalse(arbre(gene, Cultures.POUSSE_OLIVIER.get()));
        // The refused placements leave their base positions as air.
        assertTrue(niveau.getBlockState(sable).isAir() && niveau.getBlockState(gene).isAir());
    }

    @Test
    void configsBornees() {
        var codec = LianeSauvageFeature.Config.CODEC;
        // With only femelle given, male defaults to empty, part_de_males to 0 and lianes to 1.
        var lue = codec.parse(JavaOps.INSTANCE, Map.of("femelle", "morefood_crops:liane_kiwi")).result().orElseThrow();
        assertEquals(new LianeSauvageFeature.Config(Cultures.LIANE_KIWI.get(), Optional.empty(), 0f, 1), lue);
        // Each entry adds one bad field (a share of 1.5, lianes 0, an unregistered male) and must
        // fail to parse; the key labels the failing case.
        for (var hors : Map.of("part_de_males", (Object) 1.5f, "lianes", 0, "male", "morefood_crops:rien").entrySet()) {
            assertTrue(codec.parse(JavaOps.INSTANCE, Map.of("femelle", "morefood_crops:liane_kiwi",
                    hors.getKey(), hors.getValue())).isError(), hors.getKey());
        }
        assertTrue(codec.parse(JavaOps.INSTANCE, Map.of("femelle", "morefood_crops:liane_kiwi", "lianes", 17)).isError());
        assertTrue(ArbreSauvageFeature.Config.CODEC.parse(JavaOps.INSTANCE, Map.of("pousse", "morefood_crops:rien")).isError());
    }
}
