// Stand-in for Minecraft 1.21.1's Util: the few helpers the mod and the stand-in use.
package net.minecraft;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class Util {
    /** "type.namespace.path" with dots for slashes, e.g. item.minecraft.stick. */
    public static String makeDescriptionId(String type, @Nullable ResourceLocation id) {
        if (id == null) return type + ".unregistered_sadface";
        return type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    /** Shuffles the list in place with the given random source. */
    public static <T> void shuffle(List<T> list, RandomSource random) {
        for (int i = list.size(); i > 1; i--) {
            list.set(i - 1, list.set(random.nextInt(i), list.get(i - 1)));
        }
    }
}
