// Stand-in for Minecraft 1.21.1's ComponentSerialization: the codec of components, {text|translate, color, italic}.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

/**
 * Reads only text, translate, color and italic; the game's codec also takes plain strings and more
 * fields.
 */
public final class ComponentSerialization {
    public static final Codec<Component> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.optionalFieldOf("text").forGetter(c -> Optional.ofNullable(((MutableComponent) c).text)),
            Codec.STRING.optionalFieldOf("translate").forGetter(c -> Optional.ofNullable(((MutableComponent) c).key)),
            Style.MAP_CODEC.forGetter(Component::getStyle)
    ).apply(i, (text, key, style) -> (Component) new MutableComponent(key.isPresent() ? null : text.orElse(""),
            key.orElse(null)).setStyle(style)));

    private ComponentSerialization() {
    }
}
