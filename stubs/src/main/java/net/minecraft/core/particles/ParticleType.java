// Stand-in for Minecraft 1.21.1's ParticleType: a kind of particle.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    /** overrideLimiter only matters to a client drawing particles, which there is none of here. */
    protected ParticleType(boolean overrideLimiter) {
    }
}
