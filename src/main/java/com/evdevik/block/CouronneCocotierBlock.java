package com.evdevik.block;

import com.evdevik.Cultures;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Couronne du cocotier : une {@link CouronneBlock} qui se charge peu à peu en
 * {@link #FRUITS} ; une fois pleine, elle lâche de temps en temps une noix de
 * coco sous elle et repart à 2.
 */
public class CouronneCocotierBlock extends CouronneBlock {
    /**
     * Full crown. FRUITS runs from 0 to this value.
     */
    private static final int PLEIN = 3;

    public static final IntegerProperty FRUITS = IntegerProperty.create("fruits", 0, PLEIN);

    public CouronneCocotierBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        // defaultBlockState() already has the parent's facing and variant; this only adds FRUITS =
        // 0.
        registerDefaultState(defaultBlockState().setValue(FRUITS, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> constructeur) {
        // The call to super must come first, or FACING and VARIANTE would be missing from the
        // states.
        super.createBlockStateDefinition(constructeur);
        constructeur.add(FRUITS);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState etat) {
        // A full crown must keep ticking, since it only drops nuts on a random tick.
        return true;
    }

    @Override
    protected void randomTick(BlockState etat, ServerLevel niveau, BlockPos pos, RandomSource alea) {
        int fruits = etat.getValue(FRUITS);
        // Each fill step has a 1 in 3 chance, so an empty crown needs at least 3 successful ticks
        // to fill.
        if (fruits < PLEIN) {
            // mûrissement : une noix de plus
            if (alea.nextInt(3) == 0) niveau.setBlock(pos, etat.setValue(FRUITS, fruits + 1), Block.UPDATE_CLIENTS);
        } else if (alea.nextInt(4) == 0) {
            // couronne pleine : une noix tombe sous elle, la couronne repart à 2
            popResource(niveau, pos.below(), new ItemStack(Cultures.NOIX_DE_COCO.get()));
            // Dropping to 2 rather than 0 means a single step refills the crown. A full crown
            // drops a nut about every 4 ticks plus that refill.
            niveau.setBlock(pos, etat.setValue(FRUITS, 2), Block.UPDATE_CLIENTS);
        }
    }
}
