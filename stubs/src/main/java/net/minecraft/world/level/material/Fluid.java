// Stand-in for Minecraft 1.21.1's Fluid: a kind of fluid with its one source state, for running the mod here.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public final FluidState defaultFluidState() {
        return defaultState;
    }
}
