package com.evdevik.culture;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Une plante qui fonctionne comme un blé, mais dont la pousse s'arrête, à partir
 * d'un certain âge, dès qu'un des blocs au-dessus n'est ni de l'air ni remplaçable.
 */
public class PlanteHauteBlock extends CultureBlock {

    /**
     * The first age from which the next growth step needs room above.
     */
    private final int premierAgeHaut;
    /**
     * How many cells above, from 1 to blocsLibres, must be air or replaceable. With 0, the plant
     * is never blocked.
     */
    private final int blocsLibres;

    public PlanteHauteBlock(BlockBehaviour.Properties proprietes, Supplier<? extends ItemLike> graine,
            int premierAgeHaut, int blocsLibres) {
        super(proprietes, graine);
        this.premierAgeHaut = premierAgeHaut;
        this.blocsLibres = blocsLibres;
    }

    private boolean bloque(LevelReader niveau, BlockPos pos, BlockState etat) {
        // The next age is checked. With premierAgeHaut 3, a plant at age 2 already looks above.
        if (getAge(etat) + 1 < premierAgeHaut) {
            return false; // la plante n'a pas encore besoin de place au-dessus
        }
        for (int i = 1; i <= blocsLibres; i++) {
            BlockState dessus = niveau.getBlockState(pos.above(i));
            if (!dessus.isAir() && !dessus.canBeReplaced()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void randomTick(BlockState etat, ServerLevel niveau, BlockPos pos, RandomSource alea) {
        // A blocked plant keeps its age. Ticks do nothing until the space frees up.
        if (!bloque(niveau, pos, etat)) {
            super.randomTick(etat, niveau, pos, alea);
        }
    }

    @Override
    public void growCrops(Level niveau, BlockPos pos, BlockState etat) {
        if (!bloque(niveau, pos, etat)) {
            super.growCrops(niveau, pos, etat);
            // Bone meal may jump several ages: under an obstacle it stops just below premierAgeHaut.
            BlockState avantLeHaut = getStateForAge(premierAgeHaut - 1);
            if (getAge(niveau.getBlockState(pos)) >= premierAgeHaut && bloque(niveau, pos, avantLeHaut)) {
                niveau.setBlock(pos, avantLeHaut, Block.UPDATE_CLIENTS);
            }
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader niveau, BlockPos pos, BlockState etat) {
        // With no valid target, bone meal is refused and not spent.
        return super.isValidBonemealTarget(niveau, pos, etat) && !bloque(niveau, pos, etat);
    }
}
