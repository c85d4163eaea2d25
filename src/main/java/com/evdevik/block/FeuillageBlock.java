package com.evdevik.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Feuillage générique des arbres. Chaque bloc retient dans {@link #BRANCHE} la
 * position de la colonne de tronc qui le porte, et dans {@link #FRUITS} le stade
 * de ses fruits. Le mode de {@link Recolte} varie d'un arbre à l'autre :
 * <ul>
 *   <li>{@link Recolte#MAIN} : les fruits mûrs se ramassent à la main ;</li>
 *   <li>{@link Recolte#SECOUER} : les fruits mûrs tombent quand on secoue l'arbre ;</li>
 *   <li>{@link Recolte#AUCUNE} : rien à ramasser ; le feuillage est alors mâle.</li>
 * </ul>
 */
public class FeuillageBlock extends Block implements Sexue {
    /** Nombre de variantes d'aspect. */
    public static final int VARIANTES = 3;
    /** Mode de récolte des fruits d'un feuillage. */
    public enum Recolte {
        /** Se ramasse à la main quand mûr. */
        MAIN,
        /** Tombe quand on secoue. */
        SECOUER,
        /** Rien à ramasser. */
        AUCUNE
    }

    public static final IntegerProperty VARIANTE = IntegerProperty.create("variante", 0, VARIANTES - 1);
    /** Décalage vers la colonne de tronc qui porte ce feuillage, codé par
     *  {@link #codeBranche} : {@code (dx+2)*40 + (dz+2)*8 + k}. */
    public static final IntegerProperty BRANCHE = IntegerProperty.create("branche", 0, 199);
    /** Stade des fruits de ce feuillage (0..3). */
    public static final IntegerProperty FRUITS = IntegerProperty.create("fruits", 0, 3);

    private static final VoxelShape TOUFFE = Block.box(1, 1, 1, 15, 15, 15);

    private final Supplier<? extends Item> fruit;
    private final Recolte recolte;
    /** Les fruits ne commencent à pousser que si un mâle est proche. */
    private final boolean aBesoinDePollen;

    public FeuillageBlock(BlockBehaviour.Properties proprietes, Supplier<? extends Item> fruit,
                          Recolte recolte, boolean aBesoinDePollen) {
        super(proprietes);
        this.fruit = fruit;
        this.recolte = recolte;
        this.aBesoinDePollen = aBesoinDePollen;
        registerDefaultState(stateDefinition.any()
                .setValue(VARIANTE, 0)
                .setValue(BRANCHE, 0)
                .setValue(FRUITS, 0));
    }

    /** Code de branche pour un décalage (dx, dz) vers le tronc et un indice k. */
    public static int codeBranche(int dx, int dz, int k) {
        // k must stay in 0..7 and dx, dz in -2..2, or decoding in canSurvive mixes up the fields.
        return (dx + 2) * 40 + (dz + 2) * 8 + k;
    }

    @Override
    public boolean estMale() {
        // Male simply means no harvest mode; there is no separate property.
        return recolte == Recolte.AUCUNE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.add(VARIANTE, BRANCHE, FRUITS);
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter niveau, BlockPos pos, CollisionContext contexte) {
        return TOUFFE;
    }

    @Override
    protected boolean canSurvive(BlockState etat, LevelReader niveau, BlockPos pos) {
        // le feuillage tient tant qu'un tronc se trouve dans la colonne désignée
        // par son code de branche, au même niveau ou jusqu'à 4 blocs plus bas
        int code = etat.getValue(BRANCHE);
        // Decoding 131 gives 131/40 - 2 = 1 and (131/8)%5 - 2 = -1. The column is pos offset by
        // (-1, 0, +1). k is ignored.
        BlockPos colonne = pos.offset(-(code / 40 - 2), 0, -((code / 8) % 5 - 2));
        // Five heights are checked: the same level and up to 4 blocks below.
        for (int i = 0; i <= 4; i++) {
            if (niveau.getBlockState(colonne.below(i)).getBlock() instanceof TroncBlock) return true;
        }
        return false;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState etat) {
        // Female foliage stops ticking once ripe (3) and only moves on when picked or shaken.
        // Males never stop, since they cycle.
        return estMale() || etat.getValue(FRUITS) < 3;
    }

    @Override
    protected void randomTick(BlockState etat, ServerLevel niveau, BlockPos pos, RandomSource alea) {
        int fruits = etat.getValue(FRUITS);
        if (estMale()) {
            // un mâle parcourt ses stades en boucle, plus lentement au départ du stade 0
            if (alea.nextInt(fruits == 0 ? 12 : 3) == 0) {
                // (fruits + 1) % 4 wraps 3 back to 0, so a male loops endlessly and never yields
                // fruit.
                niveau.setBlock(pos, etat.setValue(FRUITS, (fruits + 1) % 4), Block.UPDATE_CLIENTS);
            }
            return;
        }
        if (fruits == 0) {
            // le premier stade est plus lent, et attend un mâle proche si besoin de pollen
            if (alea.nextInt(12) != 0) return;
            // The pollen check runs only after the 1 in 12 roll succeeds.
            if (aBesoinDePollen && !Pollen.maleProche(niveau, pos)) return;
        } else if (alea.nextInt(3) != 0) return;
        // Ripe foliage does not tick, so fruits is 0 to 2 here and fruits + 1 never exceeds 3.
        niveau.setBlock(pos, etat.setValue(FRUITS, fruits + 1), Block.UPDATE_CLIENTS);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState etat, Level niveau, BlockPos pos,
                                               Player joueur, BlockHitResult impact) {
        // Picking by hand only works for MAIN foliage whose fruit is ripe.
        if (recolte != Recolte.MAIN || etat.getValue(FRUITS) < 3) return InteractionResult.PASS;
        if (!niveau.isClientSide) {
            lacher(niveau, pos, etat);
            niveau.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F, 0.9F);
        }
        return InteractionResult.sidedSuccess(niveau.isClientSide);
    }

    /** Vrai si ce feuillage lâche ses fruits quand on le secoue (récolte SECOUER et fruits mûrs). */
    public boolean seSecoue(BlockState etat) {
        // Callers check this before calling lacher, which does not test the mode or the stage
        // itself.
        return recolte == Recolte.SECOUER && etat.getValue(FRUITS) == 3;
    }

    /** Fait tomber les fruits sous ce feuillage et remet son stade à zéro. */
    public void lacher(Level niveau, BlockPos pos, BlockState etat) {
        // 2 + nextInt(2) gives 2 or 3 fruits, dropped into the block below.
        popResource(niveau, pos.below(), new ItemStack(fruit.get(), 2 + niveau.random.nextInt(2)));
        // Going back to 0 brings back the slow first stage and, if needed, the wait for pollen.
        niveau.setBlock(pos, etat.setValue(FRUITS, 0), Block.UPDATE_CLIENTS);
    }

    /** Retire le pollen d'un feuillage mâle quand il est remplacé par un autre bloc. */
    @Override
    protected void onRemove(BlockState etat, Level niveau, BlockPos pos, BlockState nouveau, boolean parPiston) {
        super.onRemove(etat, niveau, pos, nouveau, parPiston);
        // A change of FRUITS on the same block also triggers onRemove. The is(this) test keeps the
        // pollen of a male whose stage is just changing.
        if (estMale() && !nouveau.is(this) && niveau instanceof ServerLevel serveur) {
            Pollen.retirer(serveur, pos);
        }
    }
}
