package com.evdevik.culture;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Une culture qui pousse normalement et qui, à partir d'un certain âge, pose un étage
 * au-dessus d'elle. L'étage disparaît dès que la base ne déborde plus ou est cassée.
 */
public class CultureHauteBlock extends CultureBlock {

    private final int premierAgeQuiDeborde;
    private final Supplier<? extends Block> etage;

    public CultureHauteBlock(BlockBehaviour.Properties proprietes, Supplier<? extends ItemLike> graine,
            int premierAgeQuiDeborde, Supplier<? extends Block> etage) {
        super(proprietes, graine);
        this.premierAgeQuiDeborde = premierAgeQuiDeborde;
        this.etage = etage;
    }

    public Block etage() {
        return etage.get();
    }

    /** Vrai si l'état est cette culture et assez âgé pour avoir un étage au-dessus. */
    public boolean debordeDeSaCase(BlockState etat) {
        // The block check comes first because getAge reads this block's age property, which a
        // state of another block does not have.
        return etat.is(this) && getAge(etat) >= premierAgeQuiDeborde;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState etat) {
        // Une case qui déborde continue de recevoir des passages pour garder son étage en place.
        return super.isRandomlyTicking(etat) || debordeDeSaCase(etat);
    }

    /**
     * On pose (ou on reprend) l'étage à chaque passage : cela répare aussi un étage cassé.
     */
    @Override
    protected void randomTick(BlockState etat, ServerLevel niveau, BlockPos pos, RandomSource alea) {
        // This first pass restores a missing or broken top even when growth is blocked below.
        poserOuRetirerEtage(niveau, pos);
        if (bloqueParLeHaut(niveau, pos, etat)) {
            return; // on ne pousse pas sous un bloc pour ne pas le remplacer
        }
        super.randomTick(etat, niveau, pos, alea);
        // This second pass matches the top to the age the parent tick may have just set, or
        // removes it.
        poserOuRetirerEtage(niveau, pos);
    }

    @Override
    public void growCrops(Level niveau, BlockPos pos, BlockState etat) {
        // Bone meal follows the same rule as random growth, so it cannot push a top into an
        // occupied cell.
        if (bloqueParLeHaut(niveau, pos, etat)) {
            return;
        }
        super.growCrops(niveau, pos, etat);
        // Bone meal may jump several ages: under an obstacle it stops one age short of the top.
        BlockState avantLEtage = getStateForAge(premierAgeQuiDeborde - 1);
        if (debordeDeSaCase(niveau.getBlockState(pos)) && bloqueParLeHaut(niveau, pos, avantLEtage)) {
            niveau.setBlock(pos, avantLEtage, Block.UPDATE_CLIENTS);
        }
        poserOuRetirerEtage(niveau, pos);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader niveau, BlockPos pos, BlockState etat) {
        return super.isValidBonemealTarget(niveau, pos, etat) && !bloqueParLeHaut(niveau, pos, etat);
    }

    /** On pose l'étage dès que la culture est posée, côté serveur. */
    @Override
    protected void onPlace(BlockState etat, Level niveau, BlockPos pos, BlockState ancien, boolean deplace) {
        super.onPlace(etat, niveau, pos, ancien, deplace);
        if (!niveau.isClientSide) {
            poserOuRetirerEtage(niveau, pos);
        }
    }

    /** Casser ou remplacer la base emporte l'étage. */
    @Override
    protected void onRemove(BlockState etat, Level niveau, BlockPos pos, BlockState nouveau, boolean deplace) {
        // A state that is still this block is only an age change, so growth never erases the top.
        // Only our own top is cleared, never another block.
        if (!nouveau.is(this) && niveau.getBlockState(pos.above()).is(etage())) {
            niveau.setBlock(pos.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
        // The top is cleared before the parent handling, while the old base is still being
        // replaced.
        super.onRemove(etat, niveau, pos, nouveau, deplace);
    }

    /**
     * Pas de pousse si le prochain état poserait un étage à la place d'un bloc non
     * vide autre qu'un étage.
     */
    private boolean bloqueParLeHaut(LevelReader niveau, BlockPos pos, BlockState etat) {
        // The next age is what counts. With premierAgeQuiDeborde 5, age 4 already needs the cell
        // above free, or holding our own top.
        if (getAge(etat) + 1 < premierAgeQuiDeborde) {
            return false;
        }
        BlockState dessus = niveau.getBlockState(pos.above());
        return !dessus.isAir() && !dessus.is(etage());
    }

    /**
     * Donne à l'étage le même âge que sa base, et le retire si la base ne déborde
     * plus. Il ne remplace que de l'air ou un étage.
     */
    private void poserOuRetirerEtage(Level niveau, BlockPos pos) {
        BlockState etat = niveau.getBlockState(pos);
        BlockPos dessus = pos.above();
        BlockState present = niveau.getBlockState(dessus);
        if (debordeDeSaCase(etat)) {
            // EtageBlock.AGE must accept every age from premierAgeQuiDeborde to the maximum, or
            // setValue throws.
            BlockState voulu = etage().defaultBlockState().setValue(EtageBlock.AGE, getAge(etat));
            // Block states are shared instances, so != compares values. An identical top is not
            // rewritten, which avoids needless updates.
            if (present != voulu && (present.isAir() || present.is(etage()))) {
                niveau.setBlock(dessus, voulu, Block.UPDATE_ALL);
            }
        } else if (present.is(etage())) {
            niveau.setBlock(dessus, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

}
