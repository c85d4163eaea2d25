// Stand-in for Minecraft 1.21.1's SoundEvents: the vanilla sounds the mod names, as plain constants.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Nothing is registered here; the game registers each sound, and its holder is a registry
     * reference, not a direct one.
     */
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(sound("item.armor.equip_iron"));
    public static final SoundEvent AZALEA_LEAVES_BREAK = sound("block.azalea_leaves.break");
    public static final SoundEvent CROP_PLANTED = sound("item.crop.plant");
    public static final SoundEvent ITEM_BREAK = sound("entity.item.break");
    public static final SoundEvent SHEEP_SHEAR = sound("entity.sheep.shear");
    public static final SoundEvent SWEET_BERRY_BUSH_PICK_BERRIES = sound("block.sweet_berry_bush.pick_berries");
    public static final SoundEvent WOOD_BREAK = sound("block.wood.break");

    private static SoundEvent sound(String id) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id));
    }
}
