package com.evdevik.block;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Tronc, petit bloc dont la position dans le bloc dépend de {@link #BAS} et
 * {@link #PENTE}, décalée dans le sens de {@link #FACING}.
 *
 * <p>À {@code bas - 8 + pente >= 8}, son haut déborde du bloc.
 */
public class TroncBlock extends Block {

    /** Position de la base, de <code>bas=0</code> à <code>15</code> ; <code>8</code> la centre. */
    public static final IntegerProperty BAS = IntegerProperty.create("bas", 0, 15);

    /** Combien le haut se couche vers {@link #FACING} : 0 droit. */
    public static final IntegerProperty PENTE = IntegerProperty.create("pente", 0, 10);

    /** Vers quel côté le haut se couche. */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /** Les formes sont calculées une fois par état, puis gardées. */
    private static final Map<BlockState, VoxelShape> FORMES = new ConcurrentHashMap<>();

    public TroncBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        // The default state is centred (bas 8) and upright (pente 0), so debordeEnHaut is false
        // for it.
        registerDefaultState(stateDefinition.any().setValue(BAS, 8).setValue(PENTE, 0).setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.add(BAS, PENTE, FACING);
    }

    /**
     * Vrai quand le haut du tronc dépasse du bloc.
     */
    public static boolean debordeEnHaut(BlockState etat) {
        // For example, bas 12 with pente 4 gives 12 - 8 + 4 = 8, so it overflows. Bas 15 with
        // pente 0 gives 7, so it does not.
        return etat.getValue(BAS) - 8 + etat.getValue(PENTE) >= 8;
    }

    /**
     * @return la boîte dessinée <em>et</em> ramassée : c'est la même.
     */
    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter niveau, BlockPos pos, CollisionContext contexte) {
        // The cache stays bounded because there are 16 × 11 × 4 = 704 states. ConcurrentHashMap
        // lets several threads ask for shapes at the same time.
        return FORMES.computeIfAbsent(etat, TroncBlock::forme);
    }

    /**
     * Boîte de 8 pixels de large centrée sur {@code bas - 8 + pente / 2} dans
     * le sens {@link #FACING}, rognée aux bords du bloc.
     */
    private static VoxelShape forme(BlockState etat) {
        // The halved slope is a floating-point division, so pente 3 adds 1.5 rather than 1. For
        // example, bas 8 with pente 4 gives a centre of 2.
        double milieu = etat.getValue(BAS) - 8 + etat.getValue(PENTE) / 2.0;
        Direction sens = etat.getValue(FACING);
        // Only the FACING axis moves, because the other step is 0 and keeps that axis at 8. With
        // the centre at 2: facing east gives x = 10, so the box runs from 6 to 14. Facing north
        // gives z = 6, so the box runs from 2 to 10.
        double x = 8.0 + sens.getStepX() * milieu;
        double z = 8.0 + sens.getStepZ() * milieu;
        // The box always spans the full block height, even when the trunk overflows. If the centre
        // lies 4 pixels or more past an edge, clamping squeezes the box to zero width on that
        // axis.
        return Shapes.box(
            borne(x - 4.0), 0.0, borne(z - 4.0),
            borne(x + 4.0), 1.0, borne(z + 4.0)
        );
    }

    /**
     * Ramène une coordonnée en pixels dans le bloc, puis la convertit en
     * fraction de bloc.
     */
    private static double borne(double px) {
        // For example, -2 becomes 0, 20 becomes 16 and so 1.0, and 6 becomes 0.375.
        return Math.max(0.0, Math.min(16.0, px)) / 16.0;
    }

    /**
     * Clic : secoue les feuillages proches. Sans feuillage à secouer, ne fait
     * rien.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState etat, Level niveau, BlockPos pos, Player joueur, BlockHitResult impact) {
        boolean secoue = false;
        // This scans 7 × 7 × 7 = 343 positions, from one level below to five levels above.
        // betweenClosed reuses a single mutable BlockPos, which is why p.immutable() is passed on.
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-3, -1, -3), pos.offset(3, 5, 3))) {
            BlockState touffe = niveau.getBlockState(p);
            if (touffe.getBlock() instanceof FeuillageBlock feuillage && feuillage.seSecoue(touffe)) {
                secoue = true;
                // The client still sets secoue so it can play the sound and swing the arm. Only
                // the server calls lacher.
                if (!niveau.isClientSide) {
                    feuillage.lacher(niveau, p.immutable(), touffe);
                }
            }
        }
        if (!secoue) {
            // PASS lets the click fall through to other handling when no foliage responded.
            return InteractionResult.PASS;
        }
        // Passing the player means the server sends the sound to everyone else, while the clicking
        // client plays it for itself.
        niveau.playSound(joueur, pos, SoundEvents.AZALEA_LEAVES_BREAK, SoundSource.BLOCKS, 1.0f, 0.7f);
        return InteractionResult.sidedSuccess(niveau.isClientSide);
    }

    /**
     * Tient s'il est porté, ou posé sur le sol.
     */
    @Override
    protected boolean canSurvive(BlockState etat, LevelReader niveau, BlockPos pos) {
        return Arbres.porte(niveau, pos) || Arbres.surLeSol(niveau, pos);
    }

    /**
     * Une fois retiré, fait tomber ce qu'il y avait au-dessus.
     */
    @Override
    protected void onRemove(BlockState etat, Level niveau, BlockPos pos, BlockState nouveau, boolean parPiston) {
        super.onRemove(etat, niveau, pos, nouveau, parPiston);
        // If only bas, pente or facing changes, the block is still this one, so the top must not
        // fall.
        if (!nouveau.is(this)) {
            Arbres.faireTomberLeHaut(niveau, pos);
        }
    }
}
