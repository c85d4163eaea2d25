// Stand-in for Minecraft 1.21.1's MobEffects: the vanilla effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF));
}
