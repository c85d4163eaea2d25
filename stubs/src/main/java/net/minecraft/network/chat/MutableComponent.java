// Stand-in for Minecraft 1.21.1's MutableComponent: a component whose style can be changed.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    /** Exactly one of text (a literal) and key (a translatable) is set. */
    final String text;
    final String key;
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    public String getString() {
        return text != null ? text : Language.getInstance().getOrDefault(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key)
                && c.style.equals(style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, style);
    }

    @Override
    public String toString() {
        return (text != null ? "literal{" + text + "}" : "translation{key='" + key + "'}") + "[" + style + "]";
    }
}
