/*
 * A sapling that turns into a tree through its Arbres.Poseur once Arbres.aLaPlace reports room for
 * the given height and radius. Random ticks in enough light and bone meal both lead to grandir,
 * which checks for room again before acting. pousserSauvage places the same tree straight into a
 * world-generation level, with no sapling, after checking the cell, fluids, soil and room.
 */
package com.evdevik.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/// La pousse d'un arbre, qui devient arbre quand elle a la place.
public class PousseBlock extends BushBlock implements BonemealableBlock {
    /**
     * 10 pixels wide, centred, and 12 of 16 pixels tall.
     */
    private static final VoxelShape FORME = box(3, 0, 3, 13, 12, 13);

    /**
     * Places the tree; hauteur and rayon are only passed to Arbres.aLaPlace to size the room
     * check.
     */
    private final Arbres.Poseur arbre;
    private final int hauteur;
    private final int rayon;
    /**
     * When true, sand counts as soil as well as dirt and farmland.
     */
    private final boolean surLeSable;

    public PousseBlock(BlockBehaviour.Properties proprietes, Arbres.Poseur arbre, int hauteur,
                       int rayon, boolean surLeSable) {
        super(proprietes);
        this.arbre = arbre;
        this.hauteur = hauteur;
        this.rayon = rayon;
        this.surLeSable = surLeSable;
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        return MapCodec.unit(this);
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter niveau, BlockPos pos, CollisionContext contexte) {
        return FORME;
    }

    @Override
    protected boolean mayPlaceOn(BlockState sol, BlockGetter niveau, BlockPos pos) {
        return sol.is(BlockTags.DIRT) || sol.is(Blocks.FARMLAND)
                || (surLeSable && sol.is(BlockTags.SAND));
    }

    @Override
    protected boolean isRandomlyTicking(BlockState etat) {
        return true;
    }

    @Override
    protected void randomTick(BlockState etat, ServerLevel niveau, BlockPos pos, RandomSource alea) {
        // Il faut assez de lumière au-dessus de la pousse pour qu'elle grandisse.
        if (niveau.getMaxLocalRawBrightness(pos.above()) >= 9 && alea.nextInt(7) == 0) {
            grandir(niveau, pos, alea);
        }
    }

    private void grandir(ServerLevel niveau, BlockPos pos, RandomSource alea) {
        // Without room the sapling stays as it is, whether the call came from a tick or from bone
        // meal.
        if (!Arbres.aLaPlace(niveau, pos, hauteur, rayon)) {
            return;
        }
        // The sapling's cell is emptied before the tree is placed at that same position.
        niveau.removeBlock(pos, false);
        arbre.poser(niveau, pos, alea);
    }

    public boolean pousserSauvage(WorldGenLevel niveau, BlockPos pos, RandomSource alea) {
        var sol = pos.below();
        // Nothing is placed when the cell isn't free for Arbres.libre, holds any fluid, stands on
        // soil mayPlaceOn rejects, or lacks room; the caller gets false.
        if (!Arbres.libre(niveau.getBlockState(pos)) || !niveau.getFluidState(pos).isEmpty()
                || !mayPlaceOn(niveau.getBlockState(sol), niveau, sol)
                || !Arbres.aLaPlace(niveau, pos, hauteur, rayon)) {
            return false;
        }
        arbre.poser(niveau, pos, alea);
        return true;
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader niveau, BlockPos pos, BlockState etat) {
        // Bone meal is only accepted where the tree would fit.
        return Arbres.aLaPlace(niveau, pos, hauteur, rayon);
    }

    @Override
    public boolean isBonemealSuccess(Level niveau, RandomSource alea, BlockPos pos, BlockState etat) {
        // 45% of bone meal uses go on to performBonemeal.
        return alea.nextFloat() < 0.45f;
    }

    @Override
    public void performBonemeal(ServerLevel niveau, RandomSource alea, BlockPos pos, BlockState etat) {
        grandir(niveau, pos, alea);
    }
}
