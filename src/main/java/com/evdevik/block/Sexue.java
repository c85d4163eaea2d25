package com.evdevik.block;

/** Plante qui peut être mâle ou femelle. */
public interface Sexue {
    /**
     * Pollen treats a block as a source only when its block implements this and returns true.
     */
    boolean estMale();
}
