package com.evdevik.cannabis.client;

import com.evdevik.cannabis.StrainData;
import com.evdevik.cannabis.StrainGenetics;

/**
 * Teintes de la plante de cannabis, en place ({@link #planted}) et récoltée
 * ({@link #harvested}). Index de teinte : feuilles, fleur, cœur de feuille, tige.
 */
public final class CannabisColors {

    public static final int TINT_LEAVES = 0;
    public static final int TINT_FLOWER = 1;
    public static final int TINT_LEAF_HEART = 2;
    public static final int TINT_STEM = 3;

    /** Vert des feuilles. */
    private static final int GREEN = rgb(0.40f, 0.64f, 0.24f);
    /** Vert du calice, plus pâle. */
    private static final int CALYX_GREEN = rgb(0.62f, 0.78f, 0.46f);
    /** Vert de la tige. */
    private static final int STEM_GREEN = rgb(0.50f, 0.66f, 0.30f);

    /**
     * Every per-age table has 8 entries and is indexed by the age clamped in planted.
     */
    private static final float[] FLOWER_RIPENESS = {0, 0, 0, 0, 0, 0.25f, 0.65f, 0.92f};
    private static final float[] LEAF_HEART_FADE = {0, 0, 0, 0, 0, 0.30f, 0.80f, 0.95f};

    /** Feuillage : fanaison aux stades 6 et 7. */
    private static final float[] LEAF_FADE = {0, 0, 0, 0, 0, 0f, 0.06f, 0.15f};
    /** Givre des trichomes sur la fleur, à partir du stade 5. */
    private static final float[] FLOWER_FROST = {0, 0, 0, 0, 0, 0.05f, 0.14f, 0.22f};
    private static final int FROST = 0xF4F4EE;
    /** La tige prend la couleur de la souche aux derniers stades. */
    private static final float[] STEM_FADE = {0, 0, 0, 0, 0, 0, 0.15f, 0.30f};

    /** Couleurs séchées : feuilles et tige. */
    private static final int DRY_LEAF = rgb(0.55f, 0.46f, 0.27f);
    private static final int DRY_STEM = rgb(0.58f, 0.50f, 0.33f);

    private CannabisColors() {}

    /**
     * Couleur de la plante en place au stade 0..7.
     *
     * @param graine graine de position du pied — variation visuelle d'un pied à l'autre
     */
    public static int planted(int tintIndex, int age, StrainData strain, long graine) {
        // Clamped so that an out-of-range age cannot index past the 8-entry tables.
        age = Math.max(0, Math.min(7, age));
        // Deux bruits décorrélés de la seed : le teint (vert) et le jaunissement.
        float bruitVert = ((graine >>> 8) & 0xFF) / 127.5f - 1f;     // -1..1
        float bruitJauni = ((graine >>> 20) & 0xFF) / 127.5f - 1f;   // -1..1
        int vert = shade(GREEN, 1f + 0.06f * bruitVert);
        float jaunisseur = 1f + 0.25f * bruitJauni;
        return switch (tintIndex) {
            case TINT_LEAVES -> mix(vert, fadeColor(strain),
                    LEAF_FADE[age] * jaunisseur);
            case TINT_FLOWER -> mix(
                    mix(CALYX_GREEN, strain.color(), FLOWER_RIPENESS[age]),
                    FROST, FLOWER_FROST[age]);
            case TINT_LEAF_HEART -> mix(vert, fadeColor(strain),
                    Math.min(1f, LEAF_HEART_FADE[age] * jaunisseur));
            case TINT_STEM -> mix(STEM_GREEN, strain.color(), STEM_FADE[age]);
            default -> 0xFFFFFF;
        };
    }

    /** Couleur de la plante récoltée ; fraîche, celle du stade {@code age} sans variation de position. */
    public static int harvested(int tintIndex, int age, StrainData strain, boolean sec) {
        // Seed 0 makes both noises -1. Every fresh plant therefore gets leaves 6% darker and
        // fading scaled by 0.75.
        if (!sec) return planted(tintIndex, age, strain, 0L);
        return switch (tintIndex) {
            case TINT_LEAVES -> DRY_LEAF;
            case TINT_FLOWER -> shade(mix(strain.color(), DRY_LEAF, 0.2f), 0.78f);
            case TINT_STEM -> DRY_STEM;
            // The leaf heart and any other index use the dry leaf colour.
            default -> DRY_LEAF;
        };
    }

    /** Couleur de fanaison : la teinte de la souche assourdie si elle est violette ou rouge, sinon un doré. */
    static int fadeColor(StrainData strain) {
        float[] hsl = StrainGenetics.rgbToHsl(strain.color());
        float h = hsl[0];
        // Saturated hues from 200° round through 0° to 15° keep their hue, with fixed saturation
        // and lightness.
        if (hsl[1] > 0.15f && (h >= 200f || h < 15f)) {
            return StrainGenetics.hslToRgb(h, 0.42f, 0.46f);
        }
        // Any other hue is pulled three quarters of the way toward 44°. For example, 120° gives
        // 63°, and a desaturated 300° is read as -60° and gives 18°.
        float ref = h > 200f ? h - 360f : h;
        float vers = 44f + 0.25f * (ref - 44f);
        return StrainGenetics.hslToRgb((vers + 360f) % 360f, 0.72f, 0.55f);
    }

    private static int rgb(float r, float v, float b) {
        // Rounds each 0..1 channel to 0..255. For example, 0.40, 0.64, 0.24 gives 102, 163, 61.
        return (Math.round(r * 255f) << 16) | (Math.round(v * 255f) << 8) | Math.round(b * 255f);
    }

    /** Interpolation linéaire sRGB de {@code from} vers {@code to} selon {@code t} 0..1. */
    static int mix(int from, int to, float t) {
        // The endpoints are returned unchanged, including any high bits. Blended results are
        // 24-bit RGB only.
        if (t <= 0f) return from;
        if (t >= 1f) return to;
        int r = Math.round(((from >> 16) & 0xFF) * (1f - t) + ((to >> 16) & 0xFF) * t);
        int v = Math.round(((from >> 8) & 0xFF) * (1f - t) + ((to >> 8) & 0xFF) * t);
        int b = Math.round((from & 0xFF) * (1f - t) + (to & 0xFF) * t);
        return (r << 16) | (v << 8) | b;
    }

    /** Assombrit (facteur &lt;1) ou éclaircit (&gt;1) une couleur, sRGB. */
    private static int shade(int couleur, float facteur) {
        // Only the upper bound is clamped, because the factors used here are positive.
        int r = Math.min(255, Math.round(((couleur >> 16) & 0xFF) * facteur));
        int v = Math.min(255, Math.round(((couleur >> 8) & 0xFF) * facteur));
        int b = Math.min(255, Math.round((couleur & 0xFF) * facteur));
        return (r << 16) | (v << 8) | b;
    }
}
