/*
 * Scatters climbing blocks around the origin during world generation. Each attempt picks a random
 * column within PORTEE blocks and takes its surface cell. troncVoisin accepts the cell only if it
 * is empty, sits on dirt and has a log beside it. The config then chooses the female block or the
 * optional male block, and grimper stacks LianeBlock states up along the log. Successful male
 * placements are recorded through Arbres.inscrireMale. Attempts stop after ESSAIS tries or once
 * the configured number of successes is reached.
 */
package com.evdevik.monde;

import com.evdevik.block.Arbres;
import com.evdevik.block.LianeBlock;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Pose des lianes au pied de troncs, autour de l'origine, qui grimpent le long du tronc ;
 * une part configurable d'entre elles peut être mâle.
 */
public class LianeSauvageFeature extends Feature<LianeSauvageFeature.Config> {

    /**
     * partDeMales only matters when male is present. The codec defaults it to 0, so without that
     * key no male is ever chosen; lianes defaults to 1 and must lie between 1 and 16.
     */
    public record Config(Block femelle, Optional<Block> male, float partDeMales, int lianes)
            implements FeatureConfiguration {
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.BLOCK.byNameCodec().fieldOf("femelle")
                        .forGetter(Config::femelle),
                BuiltInRegistries.BLOCK.byNameCodec().optionalFieldOf("male")
                        .forGetter(Config::male),
                Codec.floatRange(0f, 1f).optionalFieldOf("part_de_males", 0f)
                        .forGetter(Config::partDeMales),
                Codec.intRange(1, 16).optionalFieldOf("lianes", 1)
                        .forGetter(Config::lianes))
                .apply(i, Config::new));
    }

    /** Essais pour poser toutes les lianes voulues. */
    private static final int ESSAIS = 40;
    private static final int PORTEE = 5;

    public LianeSauvageFeature() { super(Config.CODEC); }

    @Override
    public boolean place(FeaturePlaceContext<Config> contexte) {
        Config config = contexte.config();
        WorldGenLevel niveau = contexte.level();
        RandomSource alea = contexte.random();
        BlockPos origine = contexte.origin();
        int posees = 0;
        for (int essai = 0; essai < ESSAIS && posees < config.lianes(); essai++) {
            // nextInt(11) gives 0 to 10, and subtracting PORTEE turns that into an offset of -5 to
            // 5 around the origin.
            int x = origine.getX() + alea.nextInt(PORTEE * 2 + 1) - PORTEE;
            int z = origine.getZ() + alea.nextInt(PORTEE * 2 + 1) - PORTEE;
            // The heightmap returns the first y above the highest motion-blocking non-leaf block,
            // so pied is the surface cell that troncVoisin then checks.
            BlockPos pied = new BlockPos(x, niveau.getHeight(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
            Direction tronc = troncVoisin(niveau, pied, alea);
            if (tronc == null) continue;
            // With partDeMales at 0.25, a nextFloat below 0.25 makes roughly a quarter of the
            // chosen blocks male.
            boolean male = config.male().isPresent() && alea.nextFloat() < config.partDeMales();
            Block bloc = male ? config.male().get() : config.femelle();
            // A configured block that is not a LianeBlock just uses up one attempt.
            if (!(bloc instanceof LianeBlock liane)) continue;
            if (grimper(niveau, pied, tronc, liane, alea)) {
                if (male) Arbres.inscrireMale(niveau, pied);
                posees++;
            }
        }
        return posees > 0;
    }

    /** Le côté où un tronc touche un emplacement vide posé sur de la terre, sinon null. */
    private static Direction troncVoisin(WorldGenLevel niveau, BlockPos pied, RandomSource alea) {
        if (!niveau.isEmptyBlock(pied)
                || !niveau.getBlockState(pied.below()).is(BlockTags.DIRT)) return null;
        // Shuffling picks a random side when several logs surround the spot.
        List<Direction> cotes = new ArrayList<>(Direction.Plane.HORIZONTAL.stream().toList());
        Util.shuffle(cotes, alea);
        for (Direction cote : cotes)
            if (niveau.getBlockState(pied.relative(cote)).is(BlockTags.LOGS)) return cote;
        return null;
    }

    private static boolean grimper(WorldGenLevel niveau, BlockPos pied, Direction tronc,
            LianeBlock liane, RandomSource alea) {
        // Height is 2 to 5 blocks. The climb stops at the first cell that is occupied, has no log
        // on the trunk side, or whose state cannot survive there. A partial climb still counts as
        // a success.
        int hauteur = 2 + alea.nextInt(4);
        int posees = 0;
        for (int y = 0; y < hauteur; y++) {
            BlockPos pos = pied.above(y);
            if (!niveau.isEmptyBlock(pos)
                    || !niveau.getBlockState(pos.relative(tronc)).is(BlockTags.LOGS)) break;
            // accrocher receives a random value from 2 to 6 for each cell.
            BlockState etat = liane.accrocher(niveau, pos, 2 + alea.nextInt(5));
            if (!etat.canSurvive(niveau, pos)) break;
            niveau.setBlock(pos, etat, Block.UPDATE_CLIENTS);
            posees++;
        }
        return posees > 0;
    }
}
