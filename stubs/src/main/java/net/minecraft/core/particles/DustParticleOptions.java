// Stand-in for Minecraft 1.21.1's DustParticleOptions: a coloured dust particle (particles are only drawn by game clients, so it keeps nothing).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions(Vector3f color, float scale) {
    }
}
