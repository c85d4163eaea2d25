// Stand-in for Minecraft 1.21.1's Style: the colour and italics of a component (null: inherited).
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Holds only colour and italics; the game's Style also has bold, underline, click and hover
 * events, font and more.
 */
public final class Style {
    public static final Style EMPTY = new Style(null, null);
    static final MapCodec<Style> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            TextColor.CODEC.optionalFieldOf("color").forGetter(s -> Optional.ofNullable(s.color)),
            Codec.BOOL.optionalFieldOf("italic").forGetter(s -> Optional.ofNullable(s.italic))
    ).apply(i, (color, italic) -> new Style(color.orElse(null), italic.orElse(null))));

    @Nullable
    private final TextColor color;
    @Nullable
    private final Boolean italic;

    private Style(@Nullable TextColor color, @Nullable Boolean italic) {
        this.color = color;
        this.italic = italic;
    }

    @Nullable
    public TextColor getColor() {
        return color;
    }

    public boolean isItalic() {
        return italic == Boolean.TRUE;
    }

    public Style withColor(@Nullable TextColor color) {
        return new Style(color, italic);
    }

    public Style withItalic(@Nullable Boolean italic) {
        return new Style(color, italic);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(s.color, color) && Objects.equals(s.italic, italic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, italic);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", italic=" + italic + "}";
    }
}
