// Stand-in for Minecraft 1.21.1's ParticleTypes: the vanilla particle kinds the mod uses.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(false);
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType(false);
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>(false);
}
