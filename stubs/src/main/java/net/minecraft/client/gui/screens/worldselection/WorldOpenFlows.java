// Stand-in for Minecraft 1.21.1's WorldOpenFlows: there is no game client here to open or create a world in.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldOpenFlows {
    /** Opening a saved world fails at once: onFail runs. */
    public void openWorld(String levelId, Runnable onFail) {
        onFail.run();
    }

    /** No world is created; the caller stays where it was. */
    public void createFreshLevel(String levelId, LevelSettings levelSettings, WorldOptions worldOptions,
            Function<RegistryAccess, WorldDimensions> dimensionsGetter, Screen parentScreen) {
    }
}
