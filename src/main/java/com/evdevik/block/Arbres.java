package com.evdevik.block;

import com.evdevik.Cultures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Gabarits de nos arbres : tronc, couronne et feuillage posés bloc par bloc. Le feuillage est fait de
 * touffes ({@link FeuillageBlock}) qui portent leur code de branche et leurs fruits.
 */
public final class Arbres {

    private Arbres() {}

    /** Pose d'un arbre à partir de son pied. */
    @FunctionalInterface
    public interface Poseur {
        /**
         * The static tree methods other than pistachier match this shape, which takes no extra
         * argument.
         */
        void poser(LevelAccessor niveau, BlockPos pousse, RandomSource alea);
    }

    /**
     * Vrai si tout le volume autour de la pousse, sur le rayon et la hauteur donnés, est libre
     * (la pousse elle-même n'est pas comptée).
     */
    public static boolean aLaPlace(BlockGetter niveau, BlockPos pousse, int hauteur, int rayon) {
        // Both corners are inclusive. Rayon 1 and hauteur 4 check 3 × 3 × 5 = 45 cells, the foot
        // level included.
        for (BlockPos cible : BlockPos.betweenClosed(pousse.offset(-rayon, 0, -rayon),
                pousse.offset(rayon, hauteur, rayon))) {
            if (!cible.equals(pousse) && !libre(niveau.getBlockState(cible))) {
                return false;
            }
        }
        return true;
    }

    public static boolean libre(BlockState etat) {
        // Leaves count as free, so a tree may grow into existing leaves and replace them.
        return etat.isAir() || etat.canBeReplaced() || etat.is(BlockTags.LEAVES);
    }

    /**
     * Vrai si le bloc du dessous porte : une tige de bananier, un tronc qui ne déborde pas en haut, ou un
     * tronc voisin tourné vers cette case et qui déborde en haut.
     */
    public static boolean porte(BlockGetter niveau, BlockPos pos) {
        BlockPos dessous = pos.below();
        BlockState etat = niveau.getBlockState(dessous);

        if (etat.getBlock() instanceof TigeBananierBlock) {
            return true;
        }
        if (etat.getBlock() instanceof TroncBlock) {
            // A trunk below that spills over does not carry this cell itself; the check falls
            // through to the neighbours.
            if (!TroncBlock.debordeEnHaut(etat)) {
                return true;
            }
        }

        for (Direction cote : Direction.Plane.HORIZONTAL) {
            BlockState voisin = niveau.getBlockState(dessous.relative(cote));
            // A leaning trunk that spills over the top carries the cell above the column it leans
            // into. It must stand in the side cell and face back toward the column below this one.
            if (voisin.getBlock() instanceof TroncBlock && voisin.getValue(TroncBlock.FACING) == cote.getOpposite()
                    && TroncBlock.debordeEnHaut(voisin)) {
                return true;
            }
        }
        return false;
    }

    /** Vrai si la face supérieure du bloc du dessous est pleine. */
    public static boolean surLeSol(BlockGetter niveau, BlockPos pos) {
        BlockPos dessous = pos.below();
        return niveau.getBlockState(dessous).isFaceSturdy(niveau, dessous, Direction.UP);
    }

    /**
     * Casse, au-dessus et autour de cette case, ceux de nos blocs d'arbre qui ne tiennent plus : tronc, tige,
     * couronne, régime et feuillage proche.
     */
    public static void faireTomberLeHaut(Level niveau, BlockPos pos) {
        BlockPos dessus = pos.above();
        // The cell above, the four cells above and to the sides, and the four side cells are where
        // trunk segments, stems, crowns and bunches rest on this one.
        tomberSiLibre(niveau, dessus);
        for (Direction cote : Direction.Plane.HORIZONTAL) {
            tomberSiLibre(niveau, dessus.relative(cote));
            tomberSiLibre(niveau, pos.relative(cote));
        }
        // Leaves are scanned last, over a 5 × 5 area from this height up 4 blocks. Tufts whose
        // trunk piece was just broken in the steps above are caught in the same pass.
        for (BlockPos cellule : BlockPos.betweenClosed(pos.offset(-2, 0, -2), pos.offset(2, 4, 2))) {
            if (niveau.getBlockState(cellule).getBlock() instanceof FeuillageBlock) {
                // betweenClosed reuses one mutable position, so a fixed copy is handed on.
                tomberSiLibre(niveau, cellule.immutable());
            }
        }
    }

    private static void tomberSiLibre(Level niveau, BlockPos pos) {
        BlockState etat = niveau.getBlockState(pos);
        Block bloc = etat.getBlock();
        boolean notre = bloc instanceof TroncBlock || bloc instanceof TigeBananierBlock || bloc instanceof CouronneBlock
                || bloc instanceof RegimeBananierBlock || bloc instanceof FeuillageBlock;
        // Each piece decides through its own canSurvive. Broken pieces drop their items.
        if (notre && !etat.canSurvive(niveau, pos)) {
            niveau.destroyBlock(pos, true);
        }
    }

    /** Cocotier : tronc haut, souvent penché, coiffé d'une couronne à fruits. */
    public static void cocotier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        // 7 to 11 segments.
        int hauteurTronc = 7 + alea.nextInt(5);
        // One tree in four is straight, half lean by one block (16 sixteenths), and one in four by
        // two.
        int penteBase = new int[] {0, 16, 16, 32}[alea.nextInt(4)];
        BlockPos sommet = tronc(niveau, pied, hauteurTronc, penteBase, Cultures.TRONC_COCOTIER.get(), alea);

        // The crown sits one block above the top segment, in the shifted column; it has 0..3
        // fruits.
        niveau.setBlock(sommet.above(hauteurTronc),
                couronne(Cultures.COURONNE_COCOTIER.get(), alea)
                        .setValue(CouronneCocotierBlock.FRUITS, alea.nextInt(4)), Block.UPDATE_CLIENTS);
    }

    /**
     * Pose le tronc tronçon par tronçon, décalé dans une direction tirée au hasard selon {@link #decalage}
     * (en seizièmes de bloc). Rend le pied déplacé de l'avance totale en blocs.
     */
    private static BlockPos tronc(LevelAccessor niveau, BlockPos pied, int hauteur, int pente, Block bloc,
            RandomSource alea) {
        Direction sens = Direction.Plane.HORIZONTAL.getRandomDirection(alea);
        BlockState etat = bloc.defaultBlockState().setValue(TroncBlock.FACING, sens);
        for (int i = 0; i < hauteur; i++) {
            int bas = decalage(pente, i, hauteur);
            int haut = decalage(pente, i + 1, hauteur);
            // Rounds the segment's offset to the nearest whole block: floorDiv(bas + 8, 16) is 0
            // for 0..7 sixteenths and 1 for 8..23. For a slope of 16 over 3 segments, the offsets
            // 0, 9, 14 and 16 put the segments in columns 0, 1 and 1.
            int deplacement = Math.floorDiv(bas + 8, 16);
            // BAS is the remainder (bas + 8) mod 16, so it is always 0..15. PENTE is the rise
            // across the segment, and it is never negative for a non-negative slope. With the same
            // example, BAS is 8, 1, 6 and PENTE is 9, 5, 2.
            niveau.setBlock(pied.above(i).relative(sens, deplacement), etat
                            .setValue(TroncBlock.BAS, bas - 16 * deplacement + 8)
                            .setValue(TroncBlock.PENTE, haut - bas),
                    Block.UPDATE_CLIENTS);
        }
        // pente / 16 truncates. With the slopes passed here (0, 16, 32) it is exact and matches
        // the column of the top segment. For example, 32 over 7 segments ends at offset 31, and
        // floorDiv(39, 16) = 2 = 32 / 16. The result stays at the foot's height, so callers add
        // the trunk height themselves.
        return pied.relative(sens, pente / 16);
    }

    /**
     * Bananier : tige droite, couronne au sommet et, si la case est vide, un régime accroché sur un côté
     * du haut de la tige.
     */
    public static void bananier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 3 + alea.nextInt(2);
        for (int i = 0; i < hauteur; i++) {
            niveau.setBlock(pied.above(i), Cultures.TIGE_BANANIER.get().defaultBlockState()
                            .setValue(TigeBananierBlock.FACING, Direction.Plane.HORIZONTAL.getRandomDirection(alea)),
                    Block.UPDATE_CLIENTS);
        }
        niveau.setBlock(pied.above(hauteur), couronne(Cultures.COURONNE_BANANIER.get(), alea),
                Block.UPDATE_CLIENTS);

        Direction cote = Direction.Plane.HORIZONTAL.getRandomDirection(alea);
        // The bunch hangs beside the top stem segment. isEmptyBlock accepts only air, so nothing
        // already there is replaced.
        BlockPos regime = pied.above(hauteur - 1).relative(cote);
        if (niveau.isEmptyBlock(regime)) {
            niveau.setBlock(regime, Cultures.REGIME_BANANIER.get().defaultBlockState()
                            .setValue(RegimeBananierBlock.FACING, cote)
                            .setValue(RegimeBananierBlock.STADE, alea.nextInt(4)),
                    Block.UPDATE_CLIENTS);
        }
    }

    /** Avocatier. */
    public static void avocatier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 3 + alea.nextInt(2);
        BlockPos sommet = tronc(niveau, pied, hauteur, 0, Cultures.TRONC_AVOCATIER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_AVOCATIER.get();
        touffe(niveau, sommet, 0, hauteur, 0, hauteur, feuillage, alea);
        anneau(niveau, sommet, BAS, hauteur - 1, 0.75f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 0.9f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.5f, hauteur, feuillage, alea);
        anneau(niveau, sommet, HAUT, hauteur + 1, 0.7f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CENTRE, hauteur + 2, 0.6f, hauteur, feuillage, alea);
    }

    /**
     * Pistachier : mâle ou femelle selon {@code male}, ou mâle une fois sur cinq si {@code male} est null.
     * Un mâle porte un feuillage à part.
     */
    public static void pistachier(LevelAccessor niveau, BlockPos pied, RandomSource alea, Boolean male) {
        boolean estMale = male != null ? male : alea.nextInt(5) == 0;
        int hauteur = 2 + alea.nextInt(2);
        // Only a 3-tall trunk may lean, and half of those do.
        int penteBase = hauteur == 3 && alea.nextBoolean() ? 16 : 0;
        BlockPos sommet = tronc(niveau, pied, hauteur, penteBase, Cultures.TRONC_PISTACHIER.get(), alea);
        Block feuillage = estMale ? Cultures.FEUILLAGE_PISTACHIER_MALE.get() : Cultures.FEUILLAGE_PISTACHIER.get();
        BlockPos coeur = touffe(niveau, sommet, 0, hauteur, 0, hauteur, feuillage, alea);
        anneau(niveau, sommet, BAS, hauteur - 1, 0.65f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 0.95f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.7f, hauteur, feuillage, alea);
        anneau(niveau, sommet, COINS, hauteur + 1, 0.55f, hauteur, feuillage, alea);
        // un mâle est inscrit par sa touffe centrale, si elle a pu être posée
        if (estMale && coeur != null) {
            inscrireMale(niveau, coeur);
        }
    }

    /**
     * Inscrit un mâle auprès de {@link Pollen}. Pendant la génération, l'inscription est confiée au thread
     * du serveur.
     */
    public static void inscrireMale(LevelAccessor niveau, BlockPos pos) {
        if (niveau instanceof ServerLevel serveur) {
            Pollen.ajouter(serveur, pos);
        } else if (niveau instanceof WorldGenLevel monde) {
            ServerLevel serveurMonde = monde.getLevel();
            BlockPos ici = pos.immutable();
            // Registration runs later on the server thread, so the position is frozen first. An
            // accessor that is neither a ServerLevel nor a WorldGenLevel registers nothing.
            serveurMonde.getServer().execute(() -> Pollen.ajouter(serveurMonde, ici));
        }
    }

    /**
     * Olivier : tronc parfois penché.
     */
    public static void olivier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 2 + alea.nextInt(2);
        int penteBase = hauteur == 3 && alea.nextInt(3) == 0 ? 16 : 0;
        BlockPos sommet = tronc(niveau, pied, hauteur, penteBase, Cultures.TRONC_OLIVIER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_OLIVIER.get();
        touffe(niveau, sommet, 0, hauteur, 0, hauteur, feuillage, alea);
        anneau(niveau, sommet, BAS, hauteur - 1, 0.5f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 0.85f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.55f, hauteur, feuillage, alea);
        anneau(niveau, sommet, HAUT, hauteur + 1, 0.65f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CENTRE, hauteur + 2, 0.4f, hauteur, feuillage, alea);
    }

    /**
     * Pergola de kiwis : quatre poteaux en bûches, toit en dalles, lianes femelles le long des poteaux et
     * sous le toit, et une liane mâle au coin (3, 3).
     */
    public static void pergolaDeKiwis(LevelAccessor niveau, BlockPos coin, RandomSource alea) {
        BlockState poteau = Blocks.OAK_LOG.defaultBlockState();
        BlockState dalle = Blocks.OAK_SLAB.defaultBlockState();

        int[][] poteaux = {{0, 0}, {3, 0}, {0, 3}, {3, 3}};
        for (int[] p : poteaux) {
            for (int hauteur = 0; hauteur < 3; hauteur++) {
                niveau.setBlock(coin.offset(p[0], hauteur, p[1]), poteau, Block.UPDATE_CLIENTS);
            }
        }
        for (int dx = 0; dx < 4; dx++) {
            for (int dz = 0; dz < 4; dz++) {
                niveau.setBlock(coin.offset(dx, 3, dz), dalle, Block.UPDATE_CLIENTS);
            }
        }

        LianeBlock femelle = Cultures.LIANE_KIWI.get();
        LianeBlock male = Cultures.LIANE_KIWI_MALE.get();
        for (int[] p : poteaux) {
            // Each vine column stands one block inward along x from its post (x 1 or 2, same z).
            // The male column is therefore at (2, y, 3), beside the (3, 3) post.
            boolean cote = p[0] == 0;
            int dx = cote ? 1 : 2;
            LianeBlock liane = p[0] == 3 && p[1] == 3 ? male : femelle;
            for (int y = 0; y < 3; y++) {
                BlockPos pos = coin.offset(dx, y, p[1]);
                // The ground-level cell always gets 3; higher cells get 3..6.
                niveau.setBlock(pos, liane.accrocher(niveau, pos, y == 0 ? 3 : 3 + alea.nextInt(4)),
                        Block.UPDATE_CLIENTS);
                if (liane == male) {
                    // Each of the three male cells is registered separately.
                    inscrireMale(niveau, pos);
                }
            }
        }
        // Fills the layer just under the roof. Post cells and any other non-air cell are skipped.
        for (int dx = 0; dx < 4; dx++) {
            for (int dz = 0; dz < 4; dz++) {
                BlockPos pos = coin.offset(dx, 2, dz);
                if (niveau.isEmptyBlock(pos)) {
                    niveau.setBlock(pos, femelle.accrocher(niveau, pos, 3 + alea.nextInt(4)),
                            Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    /**
     * Tuteur de vanille : un poteau de quatre bûches, et des lianes de vanille sur chaque côté, là où la
     * case est vide.
     */
    public static void tuteurDeVanille(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        for (int y = 0; y < 4; y++) {
            niveau.setBlock(pied.above(y), Blocks.OAK_LOG.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        LianeBlock vanille = Cultures.LIANE_VANILLE.get();
        for (Direction cote : Direction.Plane.HORIZONTAL) {
            // 2 to 4 cells per side, counted up from the foot of the post.
            int hauteur = 2 + alea.nextInt(3);
            for (int y = 0; y < hauteur; y++) {
                BlockPos pos = pied.above(y).relative(cote);
                if (niveau.isEmptyBlock(pos)) {
                    niveau.setBlock(pos, vanille.accrocher(niveau, pos, 3 + alea.nextInt(4)),
                            Block.UPDATE_CLIENTS);
                }
            }
        }
    }

    /** Oranger : petit, ramure dense. */
    public static void oranger(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 2;
        BlockPos sommet = tronc(niveau, pied, hauteur, 0, Cultures.TRONC_ORANGER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_ORANGER.get();
        touffe(niveau, sommet, 0, hauteur, 0, hauteur, feuillage, alea);
        anneau(niveau, sommet, BAS, hauteur - 1, 0.85f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 1.0f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.8f, hauteur, feuillage, alea);
        anneau(niveau, sommet, HAUT, hauteur + 1, 0.9f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CENTRE, hauteur + 2, 0.8f, hauteur, feuillage, alea);
    }

    /**
     * Pêcher : petit tronc ; un sur quatre a un tronc penché, plus haut d'un tronçon.
     */
    public static void pecher(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 2;
        // One in four leans, and a leaning trunk is 3 tall so the lean spreads over three
        // segments.
        int penteBase = alea.nextInt(4) == 0 ? 16 : 0;
        if (penteBase > 0) {
            hauteur = 3;
        }
        BlockPos sommet = tronc(niveau, pied, hauteur, penteBase, Cultures.TRONC_PECHER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_PECHER.get();
        anneau(niveau, sommet, BAS, hauteur - 1, 0.5f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 0.55f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.9f, hauteur, feuillage, alea);
        anneau(niveau, sommet, COINS, hauteur + 1, 0.85f, hauteur, feuillage, alea);
        anneau(niveau, sommet, BOUTS, hauteur + 1, 0.6f, hauteur, feuillage, alea);
    }

    /** Kolatier : tronc haut, ramure large. */
    public static void kolatier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 5 + alea.nextInt(2);
        BlockPos sommet = tronc(niveau, pied, hauteur, 0, Cultures.TRONC_KOLATIER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_KOLATIER.get();
        touffe(niveau, sommet, 0, hauteur, 0, hauteur, feuillage, alea);
        anneau(niveau, sommet, BAS, hauteur - 1, 0.6f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 0.95f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.7f, hauteur, feuillage, alea);
        anneau(niveau, sommet, HAUT, hauteur + 1, 0.9f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CENTRE, hauteur + 2, 0.7f, hauteur, feuillage, alea);
    }

    /** Citronnier : sommet en ligne de trois touffes. */
    public static void citronnier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 3;
        BlockPos sommet = tronc(niveau, pied, hauteur, 0, Cultures.TRONC_CITRONNIER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_CITRONNIER.get();
        touffe(niveau, sommet, 0, hauteur, 0, hauteur, feuillage, alea);
        anneau(niveau, sommet, BAS, hauteur - 1, 0.6f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 0.85f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.55f, hauteur, feuillage, alea);
        anneau(niveau, sommet, HAUT, hauteur + 1, 0.7f, hauteur, feuillage, alea);
        anneau(niveau, sommet, new int[][]{{0, 0}, {1, 0}, {-1, 0}}, hauteur + 2, 0.45f, hauteur, feuillage, alea);
    }

    /** Limettier : petit, ramure dense. */
    public static void limettier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 2;
        BlockPos sommet = tronc(niveau, pied, hauteur, 0, Cultures.TRONC_LIMETTIER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_LIMETTIER.get();
        touffe(niveau, sommet, 0, hauteur, 0, hauteur, feuillage, alea);
        anneau(niveau, sommet, BAS, hauteur - 1, 0.85f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 1.0f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.8f, hauteur, feuillage, alea);
        anneau(niveau, sommet, HAUT, hauteur + 1, 0.9f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CENTRE, hauteur + 2, 0.8f, hauteur, feuillage, alea);
    }

    /** Grenadier : bas, sans touffe au-dessus du deuxième étage. */
    public static void grenadier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 2;
        BlockPos sommet = tronc(niveau, pied, hauteur, 0, Cultures.TRONC_GRENADIER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_GRENADIER.get();
        touffe(niveau, sommet, 0, hauteur, 0, hauteur, feuillage, alea);
        anneau(niveau, sommet, BAS, hauteur - 1, 0.75f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 0.95f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.45f, hauteur, feuillage, alea);
        anneau(niveau, sommet, HAUT, hauteur + 1, 0.7f, hauteur, feuillage, alea);
    }

    /** Amandier : un sur trois a un tronc penché, plus haut d'un tronçon. */
    public static void amandier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 2;
        int penteBase = alea.nextInt(3) == 0 ? 16 : 0;
        if (penteBase > 0) {
            hauteur = 3;
        }
        BlockPos sommet = tronc(niveau, pied, hauteur, penteBase, Cultures.TRONC_AMANDIER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_AMANDIER.get();
        anneau(niveau, sommet, BAS, hauteur - 1, 0.55f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 0.8f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.85f, hauteur, feuillage, alea);
        anneau(niveau, sommet, HAUT, hauteur + 1, 0.75f, hauteur, feuillage, alea);
        anneau(niveau, sommet, BOUTS, hauteur + 1, 0.5f, hauteur, feuillage, alea);
    }

    /** Noisetier : petit, ramure dense. */
    public static void noisetier(LevelAccessor niveau, BlockPos pied, RandomSource alea) {
        int hauteur = 2;
        BlockPos sommet = tronc(niveau, pied, hauteur, 0, Cultures.TRONC_NOISETIER.get(), alea);
        Block feuillage = Cultures.FEUILLAGE_NOISETIER.get();
        touffe(niveau, sommet, 0, hauteur, 0, hauteur, feuillage, alea);
        anneau(niveau, sommet, BAS, hauteur - 1, 0.85f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CROIX, hauteur, 1.0f, hauteur, feuillage, alea);
        anneau(niveau, sommet, LARGE, hauteur, 0.6f, hauteur, feuillage, alea);
        anneau(niveau, sommet, HAUT, hauteur + 1, 0.75f, hauteur, feuillage, alea);
        anneau(niveau, sommet, CENTRE, hauteur + 2, 0.35f, hauteur, feuillage, alea);
    }

    /**
     * Horizontal offsets (dx, dz) from the crown column; the caller gives each ring its height.
     * BOUTS is two blocks out on the axes, and BAS is the diagonals plus BOUTS. CROIX is the four
     * neighbours, and LARGE is the eight (2, 1)-type cells. COINS is the diagonals, HAUT is the
     * centre plus the diagonals, and CENTRE is the column alone.
     */
    private static final int[][] BOUTS = {{2, 0}, {-2, 0}, {0, 2}, {0, -2}};
    private static final int[][] BAS = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}, {2, 0}, {-2, 0}, {0, 2}, {0, -2}};
    private static final int[][] CROIX = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private static final int[][] LARGE = {{2, 1}, {2, -1}, {-2, 1}, {-2, -1}, {1, 2}, {-1, 2}, {1, -2}, {-1, -2}};
    private static final int[][] COINS = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    private static final int[][] HAUT = {{0, 0}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    private static final int[][] CENTRE = {{0, 0}};

    private static void anneau(LevelAccessor niveau, BlockPos sommet, int[][] cases, int y, float garde,
            int hauteurTronc, Block feuillage, RandomSource alea) {
        for (int[] c : cases) {
            // nextFloat is in [0, 1), so garde is the chance each cell is tried, and 1.0 tries
            // every cell. One draw is spent per cell whether or not the tuft is then placed.
            if (alea.nextFloat() < garde) {
                touffe(niveau, sommet, c[0], y, c[1], hauteurTronc, feuillage, alea);
            }
        }
    }

    /**
     * Pose une touffe de feuillage à {@code sommet + (dx, y, dz)}, avec un code de branche qui dépend de
     * sa distance au tronc et de sa hauteur. Rend la case, ou null si elle n'est pas libre.
     */
    private static BlockPos touffe(LevelAccessor niveau, BlockPos sommet, int dx, int y, int dz, int hauteurTronc,
            Block feuillage, RandomSource alea) {
        BlockPos pos = sommet.offset(dx, y, dz);
        // Returns before drawing any random value. An occupied cell therefore shifts every later
        // draw, and the same seed grows a different tree in different surroundings.
        if (!libre(niveau.getBlockState(pos))) {
            return null;
        }
        double distance = Math.sqrt(dx * dx + dz * dz);
        // Height of the branch's fork on the trunk. It drops 0.55 per block of horizontal distance
        // and is kept between 1.2 and the trunk top minus 0.3. On a 3-tall trunk, the centre tuft
        // at y 3 gives 3.2, capped to 2.7, so k = floor(2 × 0.8 + 0.5) = 2. Cell (2, 0) at y 2
        // gives 1.1, raised to 1.2, so k = floor(2 × 1.3 + 0.5) = 3.
        double attache = Math.max(1.2, Math.min(hauteurTronc - 0.3, y + 0.5 - (0.3 + 0.55 * distance)));
        // hauteur de la touffe au-dessus de l'attache de sa branche, en demi-blocs, bornée à 0..7
        int k = Math.max(0, Math.min(7, (int) Math.floor(2 * (y + 0.5 - attache) + 0.5)));
        niveau.setBlock(pos, feuillage.defaultBlockState()
                        .setValue(FeuillageBlock.VARIANTE, alea.nextInt(FeuillageBlock.VARIANTES))
                        .setValue(FeuillageBlock.BRANCHE, FeuillageBlock.codeBranche(dx, dz, k))
                        .setValue(FeuillageBlock.FRUITS, alea.nextInt(3) == 0 ? 0 : alea.nextInt(4)),
                Block.UPDATE_CLIENTS);
        return pos;
    }

    /** Décalage horizontal, en seizièmes, du tronçon i sur n : croît vite en bas et s'aplatit en haut. */
    private static int decalage(int pente, int i, int n) {
        double reste = 1.0 - (double) i / n;
        // Gives exactly 0 at i = 0 and exactly pente at i = n. For slope 16 with n = 3, i = 1
        // gives reste 2/3 and 16 × 5/9 = 8.9, which rounds to 9. n must be above zero, and callers
        // pass 2 or more.
        return (int) Math.round(pente * (1.0 - reste * reste));
    }

    private static BlockState couronne(Block bloc, RandomSource alea) {
        return bloc.defaultBlockState()
                .setValue(CouronneBlock.FACING, Direction.Plane.HORIZONTAL.getRandomDirection(alea))
                .setValue(CouronneBlock.VARIANTE, alea.nextInt(CouronneBlock.VARIANTES));
    }
}
