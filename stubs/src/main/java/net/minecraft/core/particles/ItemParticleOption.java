// Stand-in for Minecraft 1.21.1's ItemParticleOption: bits of an item flying off (particles are only drawn by game clients, so it keeps nothing).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) {
    }
}
