// Stand-in for Minecraft 1.21.1's ParticleOptions: what a particle is, as sent to the level (nothing is drawn here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
