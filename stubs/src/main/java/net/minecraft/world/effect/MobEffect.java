// Stand-in for Minecraft 1.21.1's MobEffect: a kind of status effect (speed, ...).
package net.minecraft.world.effect;

public class MobEffect {
    /** The category and colour only matter to a client showing the effect. */
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
