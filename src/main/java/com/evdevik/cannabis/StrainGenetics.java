package com.evdevik.cannabis;

/** Génétique des souches : croisement, et conversions de couleur entre RGB et TSL. */
public final class StrainGenetics {

    private StrainGenetics() {}

    /** Vrai quand les deux souches diffèrent par la couleur ou par la part de sativa. */
    public static boolean areDifferent(StrainData a, StrainData b) {
        return a.color() != b.color() || Float.compare(a.sativaLean(), b.sativaLean()) != 0;
    }

    /**
     * Souche de la graine hybride : couleur à mi-chemin en TSL (la teinte par l'arc le plus
     * court), part de sativa moyenne, sans nom. Le même couple donne toujours la même souche.
     */
    public static StrainData cross(StrainData mother, StrainData pollen) {
        float[] m = rgbToHsl(mother.color());
        float[] p = rgbToHsl(pollen.color());
        // Écart de teinte ramené entre -180 et 180 degrés.
        float ecart = ((p[0] - m[0]) % 360f + 540f) % 360f - 180f;
        float teinte = (m[0] + ecart / 2f + 360f) % 360f;
        int couleur = hslToRgb(teinte, (m[1] + p[1]) / 2f, (m[2] + p[2]) / 2f);
        return new StrainData(couleur, (mother.sativaLean() + pollen.sativaLean()) / 2f, "");
    }

    /** {teinte en degrés 0..360, saturation 0..1, luminosité 0..1} d'une couleur 0xRRGGBB. */
    public static float[] rgbToHsl(int rgb) {
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8) & 0xFF) / 255f;
        float b = (rgb & 0xFF) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2f;
        float d = max - min;
        // Un gris n'a ni teinte ni saturation.
        if (d == 0f) return new float[] {0f, 0f, l};
        float s = d / (1f - Math.abs(2f * l - 1f));
        float h;
        if (max == r) h = 60f * ((g - b) / d);
        else if (max == g) h = 60f * ((b - r) / d + 2f);
        else h = 60f * ((r - g) / d + 4f);
        return new float[] {(h + 360f) % 360f, s, l};
    }

    /** Couleur 0xRRGGBB d'une teinte en degrés, d'une saturation et d'une luminosité 0..1. */
    public static int hslToRgb(float h, float s, float l) {
        float c = (1f - Math.abs(2f * l - 1f)) * s;
        float secteur = ((h % 360f) + 360f) % 360f / 60f;
        float x = c * (1f - Math.abs(secteur % 2f - 1f));
        float[] rgb = switch ((int) secteur) {
            case 0 -> new float[] {c, x, 0};
            case 1 -> new float[] {x, c, 0};
            case 2 -> new float[] {0, c, x};
            case 3 -> new float[] {0, x, c};
            case 4 -> new float[] {x, 0, c};
            default -> new float[] {c, 0, x};
        };
        float m = l - c / 2f;
        int couleur = 0;
        for (float canal : rgb) {
            couleur = (couleur << 8) | Math.max(0, Math.min(255, Math.round((canal + m) * 255f)));
        }
        return couleur;
    }
}
