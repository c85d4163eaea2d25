// Stand-in for Minecraft 1.21.1's MobEffectCategory: whether an effect helps or harms; only the one the mod's effects use.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL
}
