// Stand-in for Minecraft 1.21.1's MobEffectInstance: an effect given for some ticks at some amplifier; only the effect is kept here.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;

    /** Duration and amplifier only matter to an entity under the effect, which there is none of here. */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }
}
