package com.evdevik.cannabis;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Souche génétique d'une graine ou d'une plante : sa couleur, sa part de sativa (0 pour une
 * indica pure, 1 pour une sativa pure) et son nom, vide pour une souche sans nom.
 */
public record StrainData(int color, float sativaLean, String name) {

    /** Souche des graines et des plantes ordinaires : un vert de culture, mi-indica mi-sativa. */
    public static final StrainData DEFAULT = new StrainData(0x5DA130, 0.5f, "");

    /** Forme enregistrée du composant, pour que la souche d'une graine survive à la sauvegarde. */
    public static final Codec<StrainData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("color").forGetter(StrainData::color),
            Codec.FLOAT.fieldOf("lean").forGetter(StrainData::sativaLean),
            Codec.STRING.optionalFieldOf("name", "").forGetter(StrainData::name)
    ).apply(i, StrainData::new));

    /** Forme réseau du composant. */
    public static final StreamCodec<ByteBuf, StrainData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StrainData::color,
            ByteBufCodecs.FLOAT, StrainData::sativaLean,
            ByteBufCodecs.STRING_UTF8, StrainData::name,
            StrainData::new);

    /** Morphologie de la plante ; l'ordre des ordinaux suit CannabisPlantModel.MORPHOS. */
    public enum Type { INDICA, HYBRID, SATIVA }

    public boolean isNamed() {
        return !name.isEmpty();
    }

    /** La part de sativa coupée en tiers : indica, hybride, sativa. */
    public Type type() {
        if (sativaLean < 1f / 3f) return Type.INDICA;
        return sativaLean < 2f / 3f ? Type.HYBRID : Type.SATIVA;
    }
}
