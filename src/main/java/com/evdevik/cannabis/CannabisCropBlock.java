package com.evdevik.cannabis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.joml.Vector3f;

/**
 * Cannabis : se cultive à la manière d'un blé, mais une fois assez grand il
 * occupe aussi le bloc au-dessus avec une partie haute, seulement quand cette
 * place est libre. Le bloc gère aussi la pollinisation entre plantes mûres
 * voisines, les graines hybrides et les particules à maturité.
 */
public class CannabisCropBlock extends CropBlock implements EntityBlock {

    /**
     * In game ticks. At 20 ticks per second this is one pollination check per second.
     */
    private static final int POLLINATION_INTERVAL = 20;
    /**
     * One chance in 8 per client tick for a mature plant to emit a particle.
     */
    private static final int MATURE_PARTICLE_CHANCE = 8;
    /** Premier stade où la plante pousse une partie haute au-dessus. */
    private static final int FIRST_TALL_AGE = 2;

    public CannabisCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** L'extension supérieure, qui pousse au-dessus de cette partie basse. */
    public Block top() {
        return Cannabis.PLANT_HAUT.get();
    }

    /**
     * Vrai quand cette plante a suffisamment poussé pour réclamer une partie haute.
     * Garde aussi la partie basse en tick aléatoire pour entretenir cette partie haute.
     */
    public boolean outgrowsItsBlock(BlockState state) {
        // Any other state, including another block at this position, counts as not tall.
        return state.is(this) && getAge(state) >= FIRST_TALL_AGE;
    }

    // --- Croissance -----------------------------------------

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Une plante mûre ne tick plus d'elle-même : on la garde en tick pour
        // entretenir sa partie haute.
        return super.isRandomlyTicking(state) || outgrowsItsBlock(state);
    }

    /**
     * The first call repairs a top left out of step, even when growth then stops. The second
     * matches the top to the new age.
     */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Remet la partie haute en ordre avant et après la croissance.
        putUpOrTakeDownTop(level, pos);
        // La croissance s'arrête tant qu'un autre bloc occupe la place de la partie haute.
        if (blockedAbove(level, pos, state)) return;
        // May leave the age unchanged; the second call then only confirms the top.
        super.randomTick(state, level, pos, random);
        putUpOrTakeDownTop(level, pos);
    }

    @Override
    public void growCrops(Level level, BlockPos pos, BlockState state) {
        // Même règle pour la croissance par engrais.
        if (blockedAbove(level, pos, state)) return;
        // Bone meal may jump several ages at once: under an obstacle it stops one age short of the
        // top, and the top then follows the final age.
        super.growCrops(level, pos, state);
        BlockState beforeTop = getStateForAge(FIRST_TALL_AGE - 1);
        if (outgrowsItsBlock(level.getBlockState(pos)) && blockedAbove(level, pos, beforeTop)) {
            level.setBlock(pos, beforeTop, Block.UPDATE_CLIENTS);
        }
        putUpOrTakeDownTop(level, pos);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Pas d'engrais sur une plante qui ne pourrait pas pousser.
        return super.isValidBonemealTarget(level, pos, state) && !blockedAbove(level, pos, state);
    }

    /**
     * Pose la partie haute si la plante est déjà assez grande.
     */
    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        // Runs only on the server; the top appears on clients through the normal block update.
        super.onPlace(state, level, pos, oldState, moved);
        if (!level.isClientSide) putUpOrTakeDownTop(level, pos);
    }

    /** Retire la partie haute en même temps que cette plante. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // A new state of this same block is only an age change, so the top stays. The top is
        // cleared before super.onRemove drops the block entity.
        if (!newState.is(this) && level.getBlockState(pos.above()).is(top()))
            level.setBlock(pos.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        super.onRemove(state, level, pos, newState, moved);
    }

    /**
     * Vrai quand le stade suivant demande une partie haute mais qu'un autre bloc
     * occupe sa place : sans cet espace, la plante n'avance pas.
     */
    private boolean blockedAbove(LevelReader level, BlockPos pos, BlockState state) {
        // Example: age 0 gives 0 + 1 < 2, never blocked; age 1 gives 2, so the space above must be
        // free.
        if (getAge(state) + 1 < FIRST_TALL_AGE) return false; // l'étape suivante n'atteint pas encore la partie haute
        BlockState above = level.getBlockState(pos.above());
        // Seuls l'air ou notre propre partie haute laissent pousser.
        return !above.isAir() && !above.is(top());
    }

    /**
     * Aligne la partie haute sur la partie basse : posée au même stade dès que la
     * plante est assez grande, retirée sinon.
     */
    private void putUpOrTakeDownTop(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        BlockPos above = pos.above();
        BlockState there = level.getBlockState(above);
        if (outgrowsItsBlock(state)) {
            // The top carries the same age as the lower part.
            BlockState wanted = top().defaultBlockState().setValue(CannabisTopBlock.AGE, getAge(state));
            // Block states are shared instances, so the identity test skips a redundant update.
            // Any block other than air or our top is never overwritten.
            if (there != wanted && (there.isAir() || there.is(top())))
                level.setBlock(above, wanted, Block.UPDATE_ALL);
        } else if (there.is(top())) {
            // Also runs when this position no longer holds the plant, so no top is left floating.
            level.setBlock(above, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    // --- Graine et support -----------------------------------------------

    @Override
    protected ItemLike getBaseSeedId() {
        return Cannabis.GRAINES.get();
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        // Farmland or any block in the SOL tag.
        return state.is(Blocks.FARMLAND) || state.is(Cannabis.SOL);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only the soil below is checked; no light condition applies to survival.
        BlockPos below = pos.below();
        return this.mayPlaceOn(level.getBlockState(below), level, below);
    }

    // --- Block entity et souche --------------

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CannabisCropBlockEntity(pos, state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Copies the seed's strain into the plant. A plant placed any other way keeps DEFAULT.
        if (level.getBlockEntity(pos) instanceof CannabisCropBlockEntity be) be.setStrain(Cannabis.souche(stack));
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.isClientSide()) {
            return (lvl, pos, st, be) -> {
                // Particles only at full age. They use the strain already synced to the client.
                if (isMaxAge(st) && be instanceof CannabisCropBlockEntity cropBe)
                    spawnMatureParticle(lvl, pos, cropBe);
            };
        }
        return (lvl, pos, st, be) -> {
            // Every plant checks on the same game tick, once per POLLINATION_INTERVAL.
            if (lvl.getGameTime() % POLLINATION_INTERVAL == 0 && be instanceof CannabisCropBlockEntity cropBe)
                tryPollinate(st, lvl, pos, cropBe);
        };
    }

    // --- Particules côté client -------------------------------------------------

    private void spawnMatureParticle(Level level, BlockPos pos, CannabisCropBlockEntity be) {
        RandomSource random = level.getRandom();
        if (random.nextInt(MATURE_PARTICLE_CHANCE) != 0) return;
        int strainColor = be.getStrain().color();
        // The strain colour is pulled toward green: red and blue halved, green averaged with 255.
        // Example: 0xE23B3B gives 113, 157, 29.
        int r = ((strainColor >> 16) & 0xFF) / 2;
        int g = (((strainColor >> 8) & 0xFF) + 0xFF) / 2;
        int b = (strainColor & 0xFF) / 2;
        Vector3f tint = new Vector3f(r / 255F, g / 255F, b / 255F);
        // The particle spawns within the middle 0.4 of the block horizontally and in the upper 0.4
        // vertically, drifting slowly up.
        double x = pos.getX() + 0.3 + random.nextDouble() * 0.4;
        double y = pos.getY() + 0.6 + random.nextDouble() * 0.4;
        double z = pos.getZ() + 0.3 + random.nextDouble() * 0.4;
        level.addParticle(new DustParticleOptions(tint, 1.0F), x, y, z, 0, 0.02, 0);
    }

    // --- Pollinisation -----------------------------------------------

    private void tryPollinate(BlockState state, Level level, BlockPos pos, CannabisCropBlockEntity self) {
        // Pollination happens at most once, and only at full age.
        if (!isMaxAge(state) || self.isPollinated()) return;
        StrainData ourStrain = self.getStrain();
        // The first qualifying neighbour in horizontal order wins; later ones are ignored.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos neighborPos = pos.relative(dir);
            BlockState neighborState = level.getBlockState(neighborPos);
            if (!neighborState.is(this)) continue;
            if (!isMaxAge(neighborState)) continue;
            if (!(level.getBlockEntity(neighborPos) instanceof CannabisCropBlockEntity neighbor)) continue;
            if (StrainGenetics.areDifferent(ourStrain, neighbor.getStrain())) {
                self.setPollinatedBy(neighbor.getStrain());
                return;
            }
        }
    }

    // --- Butin -----------------------------------------------

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Without a block entity in the loot context, the drops use DEFAULT and no pollen.
        StrainData strain = StrainData.DEFAULT;
        StrainData pollen = null;
        boolean yieldBoosted = false;
        if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof CannabisCropBlockEntity be) {
            strain = be.getStrain();
            pollen = be.getPollinatedBy();
            yieldBoosted = be.isYieldBoosted();
        }

        List<ItemStack> drops = new ArrayList<>();
        boolean mature = isMaxAge(state);
        // One seed of the plant's own strain always drops, even before maturity.
        drops.add(Cannabis.avecSouche(new ItemStack(Cannabis.GRAINES.get()), strain));
        if (mature) {
            drops.add(Cannabis.avecSouche(new ItemStack(Cannabis.PLANT_FRAIS.get()), strain));
            // Rendement augmenté : une plante fraîche de plus.
            if (yieldBoosted)
                drops.add(Cannabis.avecSouche(new ItemStack(Cannabis.PLANT_FRAIS.get()), strain));
            // A pollinated mature plant adds a hybrid seed. Example: boosted and pollinated, it
            // drops 4 stacks.
            if (pollen != null) {
                StrainData hybrid = StrainGenetics.cross(strain, pollen);
                drops.add(Cannabis.avecSouche(new ItemStack(Cannabis.GRAINES.get()), hybrid));
            }
        }
        return drops;
    }
}
