// Stand-in for Minecraft 1.21.1's FluidState: the fluid in a block (empty or a water source), for running the mod here.
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }
}
