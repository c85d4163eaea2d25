// Stand-in for Minecraft 1.21.1's Component: a piece of text, literal or translated through the language files, with a style.
package net.minecraft.network.chat;

public interface Component {
    Style getStyle();

    /** The text as shown: the literal text, or the translation of the key (the key itself when unknown). */
    String getString();

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key);
    }
}
