// Stand-in for Minecraft 1.21.1's FireBlock: fire, keeping which blocks burn and how readily (it does not spread here), for running the mod here.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {
    private final Map<Block, Integer> igniteOdds = new HashMap<>();
    private final Map<Block, Integer> burnOdds = new HashMap<>();

    public FireBlock(Properties properties) {
        super(properties);
    }

    public void setFlammable(Block block, int encouragement, int flammability) {
        igniteOdds.put(block, encouragement);
        burnOdds.put(block, flammability);
    }

    // How readily the block burns away.
    public int getBurnOdds(BlockState state) {
        return burnOdds.getOrDefault(state.getBlock(), 0);
    }

    // How readily the block catches fire.
    public int getIgniteOdds(BlockState state) {
        return igniteOdds.getOrDefault(state.getBlock(), 0);
    }
}
