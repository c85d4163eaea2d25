package com.evdevik.block;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Buisson posé sur de la terre ou une terre labourée, qui suit un cycle de stades :
 * <ul>
 *   <li>stades 0-1 : petit plant qui pousse ;</li>
 *   <li>stade 2 : buisson feuillu ;</li>
 *   <li>stade 3 : buisson en fleurs ;</li>
 *   <li>stade 4 : buisson effeuillé, qui repousse jusqu'au stade 2.</li>
 * </ul>
 * À la main, un buisson feuillu ou en fleurs donne des feuilles (et des graines
 * s'il est en fleurs) puis s'effeuille. Avec {@code envahissant}, il s'étend
 * aussi de lui-même aux blocs voisins.
 */
public class BuissonBlock extends BushBlock implements BonemealableBlock {
    /**
     * Stages 0 to 4. Subclasses read and set this same property.
     */
    public static final IntegerProperty STADE = IntegerProperty.create("stade", 0, 4);

    protected static final int FEUILLU = 2;
    protected static final int EN_FLEURS = 3;
    protected static final int EFFEUILLE = 4;

    /**
     * Only stage 0 is small; from stage 1 on, the bush takes the tall shape.
     */
    private static final VoxelShape PETIT = box(5, 0, 5, 11, 6, 11);
    private static final VoxelShape GRAND = box(1, 0, 1, 15, 16, 15);

    private final Supplier<? extends Item> feuilles;
    private final Supplier<? extends Item> graines;
    private final boolean envahissant;

    public BuissonBlock(BlockBehaviour.Properties proprietes, Supplier<? extends Item> feuilles,
                        Supplier<? extends Item> graines) {
        this(proprietes, feuilles, graines, false);
    }

    public BuissonBlock(BlockBehaviour.Properties proprietes, Supplier<? extends Item> feuilles,
                        Supplier<? extends Item> graines, boolean envahissant) {
        super(proprietes);
        this.feuilles = feuilles;
        this.graines = graines;
        this.envahissant = envahissant;
        registerDefaultState(stateDefinition.any().setValue(STADE, 0));
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        // The codec always returns this instance, with its suppliers and flag, instead of building
        // a new block.
        return MapCodec.unit(this);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.add(STADE);
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter niveau, BlockPos pos, CollisionContext contexte) {
        return etat.getValue(STADE) == 0 ? PETIT : GRAND;
    }

    @Override
    protected boolean mayPlaceOn(BlockState sol, BlockGetter niveau, BlockPos pos) {
        // Valid ground is any block in the dirt tag, plus farmland.
        return sol.is(BlockTags.DIRT) || sol.is(Blocks.FARMLAND);
    }

    /**
     * A non-invasive flowering bush has nothing to do on its own; only a harvest moves it to stage
     * 4.
     */
    @Override
    protected boolean isRandomlyTicking(BlockState etat) {
        // un buisson envahissant continue de s'étendre même en fleurs
        return envahissant || etat.getValue(STADE) != EN_FLEURS;
    }

    /** Plante un nouveau buisson sur un bloc voisin libre, un niveau plus haut ou plus bas au plus. */
    private void seRepandre(ServerLevel niveau, BlockPos pos, RandomSource alea) {
        // nextInt(3) - 1 picks -1, 0 or +1, so the target is one step sideways and at most one
        // block up or down.
        BlockPos cible = pos.relative(Direction.Plane.HORIZONTAL.getRandomDirection(alea))
                .above(alea.nextInt(3) - 1);
        // The target must be empty and stand on valid ground, the same rule as for placing by
        // hand.
        if (niveau.isEmptyBlock(cible)
                && mayPlaceOn(niveau.getBlockState(cible.below()), niveau, cible.below())) {
            // UPDATE_ALL notifies neighbours as well as clients. The new bush starts at stage 0.
            niveau.setBlock(cible, defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void randomTick(BlockState etat, ServerLevel niveau, BlockPos pos, RandomSource alea) {
        // Below light 9 above the bush, nothing grows or spreads.
        if (niveau.getMaxLocalRawBrightness(pos.above()) < 9) return;
        int stade = etat.getValue(STADE);
        // propagation, seulement quand le buisson est feuillu ou en fleurs
        if (envahissant && stade >= FEUILLU && stade <= EN_FLEURS && alea.nextInt(10) == 0) {
            seRepandre(niveau, pos, alea);
        }
        // The first switch uses the random rolls to decide whether the stage changes. Chances per
        // tick are 1 in 5 for stages 0 and 1, 1 in 8 for flowering, and 1 in 4 for regrowth. Stage
        // 3 never changes here.
        if (switch (stade) {
                case 0, 1 -> alea.nextInt(5) == 0 ? stade + 1 : stade;   // peu à peu feuillu
                case FEUILLU -> alea.nextInt(8) == 0 ? EN_FLEURS : stade; // fleurit lentement
                case EFFEUILLE -> alea.nextInt(4) == 0 ? FEUILLU : stade; // repousse
                default -> stade;
            } != stade) {
            // This must return the same targets as the switch above, without rolling. Change both
            // together.
            niveau.setBlock(pos, etat.setValue(STADE, switch (stade) {
                case 0, 1 -> stade + 1;
                case FEUILLU -> EN_FLEURS;
                case EFFEUILLE -> FEUILLU;
                default -> stade;
            }), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState etat, Level niveau, BlockPos pos,
                                               Player joueur, BlockHitResult impact) {
        int stade = etat.getValue(STADE);
        // Only leafy (2) or flowering (3) bushes are picked.
        if (stade != FEUILLU && stade != EN_FLEURS) return InteractionResult.PASS;
        if (!niveau.isClientSide) {
            // 2 to 4 leaves, plus 1 or 2 seeds if the bush is flowering.
            popResource(niveau, pos, new ItemStack(feuilles.get(), 2 + niveau.random.nextInt(3)));
            if (stade == EN_FLEURS) {
                popResource(niveau, pos, new ItemStack(graines.get(), 1 + niveau.random.nextInt(2)));
            }
            niveau.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F, 1.1F);
            niveau.setBlock(pos, etat.setValue(STADE, EFFEUILLE), Block.UPDATE_CLIENTS);
        }
        return InteractionResult.sidedSuccess(niveau.isClientSide);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader niveau, BlockPos pos, BlockState etat) {
        // Flowering bushes are refused, so performBonemeal never receives stage 3.
        return etat.getValue(STADE) != EN_FLEURS;
    }

    @Override
    public boolean isBonemealSuccess(Level niveau, RandomSource alea, BlockPos pos, BlockState etat) {
        // Bone meal never fails on a valid target.
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel niveau, RandomSource alea, BlockPos pos, BlockState etat) {
        // fait avancer le buisson d'un stade ; un buisson effeuillé redevient feuillu
        int stade = etat.getValue(STADE);
        // Stage 3 is excluded upstream, so stade + 1 is at most 3 and stays within STADE's range.
        int suivant = stade == EFFEUILLE ? FEUILLU : stade + 1;
        niveau.setBlock(pos, etat.setValue(STADE, suivant), Block.UPDATE_CLIENTS);
    }
}
