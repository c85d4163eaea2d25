/*
 * Grows a wild tree during world generation by handing the work to a configured block. The config
 * holds that one block, decoded from its registry name under the key "pousse"; placement asks it
 * to grow at the origin with the context's level and random source.
 */
package com.evdevik.monde;

import com.evdevik.block.PousseBlock;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Fait pousser un arbre sauvage à partir de la pousse configurée.
 */
public class ArbreSauvageFeature extends Feature<ArbreSauvageFeature.Config> {

    public record Config(Block pousse) implements FeatureConfiguration {
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.BLOCK.byNameCodec().fieldOf("pousse")
                        .forGetter(Config::pousse))
                .apply(i, Config::new));
    }

    public ArbreSauvageFeature() { super(Config.CODEC); }

    @Override
    public boolean place(FeaturePlaceContext<Config> contexte) {
        // Nothing is placed and false is returned when the configured block is not a PousseBlock;
        // otherwise the result is whatever pousserSauvage reports.
        return contexte.config().pousse() instanceof PousseBlock pousse
                && pousse.pousserSauvage(contexte.level(), contexte.origin(), contexte.random());
    }
}
