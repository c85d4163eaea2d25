package com.evdevik.block;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/// Liane grimpante, mâle ou femelle, qui s'accroche aux faces voisines et aux troncs.
/// Une femelle ne porte de fruit qu'une fois pollinisée, par le vent ou à la main.
public class LianeBlock extends Block implements Sexue {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty UP = BlockStateProperties.UP;

    /**
     * Growth stages run from 0 to RECOLTE. Stages 0 to 2 grow, 3 is grown, 4 is in flower, RECOLTE
     * - 1 (5) has set fruit and RECOLTE (6) is ripe.
     */
    public static final int RECOLTE = 6;
    public static final IntegerProperty STADE = IntegerProperty.create("stade", 0, RECOLTE);

    /**
     * DOWN is left out, so a liana never holds on to the block beneath it.
     */
    private static final Direction[] FACES = {
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP};
    /**
     * The cache is shared by every liana. A state belongs to one block, so keys from different
     * lianas never collide.
     */
    private static final Map<BlockState, VoxelShape> FORMES = new ConcurrentHashMap<>();

    private final Supplier<? extends Item> fruit;
    private final boolean male;
    private final Pollinisation pollinisation;
    private final boolean sousToit;

    /// Pollinisation d'une femelle : par le vent auprès d'un mâle, ou à la main.
    public enum Pollinisation { VENT, MAIN }

    public LianeBlock(BlockBehaviour.Properties proprietes, Supplier<? extends Item> fruit, boolean male,
                      Pollinisation pollinisation, boolean sousToit) {
        super(proprietes);
        this.fruit = fruit;
        this.male = male;
        this.pollinisation = pollinisation;
        this.sousToit = sousToit;
        registerDefaultState(stateDefinition.any()
                .setValue(NORTH, false)
                .setValue(EAST, false)
                .setValue(SOUTH, false)
                .setValue(WEST, false)
                .setValue(UP, false)
                .setValue(STADE, 0));
    }

    @Override
    public boolean estMale() {
        return male;
    }

    /// Propriété d'état qui correspond à cette direction.
    public static BooleanProperty propriete(Direction face) {
        // Every other direction maps to UP, DOWN included. Callers must keep DOWN out themselves,
        // as updateShape does.
        return switch (face) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            default -> UP;
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.add(NORTH, EAST, SOUTH, WEST, UP, STADE);
    }

    /// Une face tient si le voisin présente une face pleine, ou, hors du dessus, si le
    /// voisin est un tronc.
    public static boolean appui(BlockGetter niveau, BlockPos pos, Direction face) {
        var voisin = pos.relative(face);
        var etat = niveau.getBlockState(voisin);
        // The neighbour's face pointing back at this cell is the one that must be sturdy. A trunk
        // gives a hold only from the side.
        return etat.isFaceSturdy(niveau, voisin, face.getOpposite())
                || (face != Direction.UP && etat.getBlock() instanceof TroncBlock);
    }

    /// État d'une liane posée là, accrochée à tout ce qu'elle touche.
    public BlockState accrocher(BlockGetter niveau, BlockPos pos, int stade) {
        var etat = defaultBlockState().setValue(STADE, stade);
        for (var face : FACES) {
            // Le dessus ne compte que pour une liane sous toit.
            var tient = (face != Direction.UP || sousToit) && appui(niveau, pos, face);
            etat = etat.setValue(propriete(face), tient);
        }
        return etat;
    }

    /**
     * True when at least one of the five faces is set.
     */
    private static boolean aUneFace(BlockState etat) {
        for (var face : FACES) {
            if (etat.getValue(propriete(face))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A state with no face set never survives, and neither does one whose faces have all lost
     * their hold.
     */
    @Override
    protected boolean canSurvive(BlockState etat, LevelReader niveau, BlockPos pos) {
        for (var face : FACES) {
            // La face déclarée doit tenir encore : son appui a pu disparaître.
            if (etat.getValue(propriete(face)) && appui(niveau, pos, face)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected BlockState updateShape(BlockState etat, Direction cote, BlockState voisin,
                                     LevelAccessor niveau, BlockPos pos, BlockPos posVoisin) {
        // Le dessous n'a pas de face. Une face qui perd son appui est retirée ; sans
        // plus aucune face, la liane disparaît.
        if (cote != Direction.DOWN && etat.getValue(propriete(cote)) && !appui(niveau, pos, cote)) {
            var reste = etat.setValue(propriete(cote), false);
            // Returning air removes the liana.
            return aUneFace(reste) ? reste : Blocks.AIR.defaultBlockState();
        }
        return etat;
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter niveau, BlockPos pos, CollisionContext contexte) {
        return FORMES.computeIfAbsent(etat, LianeBlock::forme);
    }

    /// Une plaque contre chaque face accrochée. Sans aucune face, une petite boîte au
    /// centre du bas de la cellule.
    private static VoxelShape forme(BlockState etat) {
        var forme = Shapes.empty();
        if (etat.getValue(NORTH)) {
            forme = Shapes.or(forme, Block.box(0, 0, 0, 16, 16, 4));
        }
        if (etat.getValue(SOUTH)) {
            forme = Shapes.or(forme, Block.box(0, 0, 12, 16, 16, 16));
        }
        if (etat.getValue(WEST)) {
            forme = Shapes.or(forme, Block.box(0, 0, 0, 4, 16, 16));
        }
        if (etat.getValue(EAST)) {
            forme = Shapes.or(forme, Block.box(12, 0, 0, 16, 16, 16));
        }
        if (etat.getValue(UP)) {
            forme = Shapes.or(forme, Block.box(0, 7, 0, 16, 16, 16));
        }
        // This 4x4x4 box keeps a liana with no face selectable.
        return forme.isEmpty() ? Block.box(6, 0, 6, 10, 4, 10) : forme;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState etat) {
        return true;
    }

    /**
     * Chances per tick: stages 0 to 2 move up one in 3; stage 3 flowers one in 4; stage 5 ripens
     * one in 3; stage 6 stays. A male reaches stage 4 but never goes past it.
     */
    @Override
    protected void randomTick(BlockState etat, ServerLevel niveau, BlockPos pos, RandomSource alea) {
        int stade = etat.getValue(STADE);
        int suivant = stade;
        if (stade < 3) {
            suivant = alea.nextInt(3) == 0 ? stade + 1 : stade;
        } else if (stade == 3) {
            // Passage à la floraison.
            suivant = alea.nextInt(4) == 0 ? 4 : 3;
        } else if (stade == 4) {
            if (male || pollinisation == Pollinisation.MAIN) {
                // Pas de pollinisation par le vent : la fleur peut retomber au stade 3.
                // Une femelle pollinisée à la main passe par useWithoutItem.
                suivant = alea.nextInt(3) == 0 ? 3 : 4;
            } else if (Pollen.maleProche(niveau, pos)) {
                // Un mâle à portée : la fleur peut nouer.
                suivant = alea.nextInt(3) == 0 ? RECOLTE - 1 : 4;
            } else {
                // Sans mâle, la fleur retombe parfois au stade 3.
                suivant = alea.nextInt(6) == 0 ? 3 : 4;
            }
        } else if (stade == RECOLTE - 1) {
            // Le fruit mûrit.
            suivant = alea.nextInt(3) == 0 ? RECOLTE : RECOLTE - 1;
        }
        if (suivant != stade) {
            // Only the stage changes, so clients are told and neighbours are not.
            niveau.setBlock(pos, etat.setValue(STADE, suivant), Block.UPDATE_CLIENTS);
        }
        // Une liane assez grande s'étend de temps en temps.
        if (stade >= 3 && alea.nextInt(4) == 0) {
            // The state is read again on purpose. etendre writes from the state it is given, and
            // the old etat would undo the stage just set.
            etendre(niveau, pos, niveau.getBlockState(pos), alea);
        }
    }

    private void etendre(ServerLevel niveau, BlockPos pos, BlockState etat, RandomSource alea) {
        // Une liane sous toit s'accroche d'abord au plafond si elle le peut.
        if (sousToit && !etat.getValue(UP) && appui(niveau, pos, Direction.UP)) {
            // Taking hold of the ceiling uses up this growth step. Spreading waits for a later
            // tick.
            niveau.setBlock(pos, etat.setValue(UP, true), Block.UPDATE_CLIENTS);
            return;
        }
        BlockPos cible = etat.getValue(UP)
                // Accrochée au plafond, elle s'étend à l'horizontale.
                ? pos.relative(Direction.Plane.HORIZONTAL.getRandomDirection(alea))
                // Sinon elle monte.
                : pos.above();
        // A shoot only grows into air and never replaces a block.
        if (!niveau.isEmptyBlock(cible)) {
            return;
        }
        // A new shoot starts at stage 1. If it finds nothing to hold, nothing is placed.
        var pousse = accrocher(niveau, cible, 1);
        if (!aUneFace(pousse)) {
            return;
        }
        // Full update, so neighbours react to the new block.
        niveau.setBlock(cible, pousse, Block.UPDATE_ALL);
        if (male) {
            // onPlace registers the male too. The second call changes nothing, because ajouter
            // only marks the data dirty for a new position.
            Pollen.ajouter(niveau, cible);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState etat, Level niveau, BlockPos pos, Player joueur, BlockHitResult impact) {
        // Pollinisation à la main d'une fleur ouverte.
        if (pollinisation == Pollinisation.MAIN && etat.getValue(STADE) == 4) {
            if (niveau instanceof ServerLevel serveur) {
                serveur.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        6, 0.3, 0.3, 0.3, 0.0);
                niveau.setBlock(pos, etat.setValue(STADE, 5), Block.UPDATE_CLIENTS);
            }
            return InteractionResult.sidedSuccess(niveau.isClientSide);
        }
        // Récolte à la main d'une femelle mûre.
        if (!male && etat.getValue(STADE) >= RECOLTE) {
            if (!niveau.isClientSide) {
                // Yields 2 or 3 fruits, since nextInt(2) gives 0 or 1.
                popResource(niveau, pos, new ItemStack(fruit.get(), 2 + niveau.random.nextInt(2)));
                niveau.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0f, 1.0f);
                // La liane retourne au stade 3.
                niveau.setBlock(pos, etat.setValue(STADE, 3), Block.UPDATE_CLIENTS);
            }
            return InteractionResult.sidedSuccess(niveau.isClientSide);
        }
        return InteractionResult.PASS;
    }

    @Override
    protected void onPlace(BlockState etat, Level niveau, BlockPos pos, BlockState ancien, boolean parPiston) {
        super.onPlace(etat, niveau, pos, ancien, parPiston);
        // Males are tracked only on the server, where the saved data lives.
        if (male && niveau instanceof ServerLevel serveur) {
            Pollen.ajouter(serveur, pos);
        }
    }

    @Override
    protected void onRemove(BlockState etat, Level niveau, BlockPos pos, BlockState nouveau, boolean parPiston) {
        super.onRemove(etat, niveau, pos, nouveau, parPiston);
        // Un simple changement d'état du même bloc garde le mâle inscrit.
        if (male && !nouveau.is(this) && niveau instanceof ServerLevel serveur) {
            Pollen.retirer(serveur, pos);
        }
    }
}
