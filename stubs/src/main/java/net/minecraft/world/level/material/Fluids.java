// Stand-in for Minecraft 1.21.1's Fluids: no fluid, and water, for running the mod here.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid WATER = new Fluid();
}
