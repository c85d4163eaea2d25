// Stand-in for Minecraft 1.21.1's TextColor: an RGB text colour, written "#RRGGBB".
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class TextColor {
    public static final Codec<TextColor> CODEC = Codec.STRING.comapFlatMap(TextColor::parseColor, TextColor::serialize);

    private final int value;

    private TextColor(int value) {
        this.value = value & 0xFFFFFF;
    }

    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb);
    }

    public int getValue() {
        return value;
    }

    public String serialize() {
        return String.format("#%06X", value);
    }

    /**
     * Only "#RRGGBB" is read here; the game also takes names such as "red" and refuses hex above
     * FFFFFF, which this stub masks instead.
     */
    public static DataResult<TextColor> parseColor(String text) {
        if (text.startsWith("#")) {
            try {
                return DataResult.success(fromRgb(Integer.parseInt(text.substring(1), 16)));
            } catch (NumberFormatException e) {
                // fall through to the error below
            }
        }
        return DataResult.error(() -> "Invalid color value: " + text);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor c && c.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return serialize();
    }
}
