// Stand-in for Minecraft 1.21.1's SignText: the four lines of one side of a sign, immutable.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

public class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[] {Component.empty(), Component.empty(), Component.empty(), Component.empty()});
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    public Component getMessage(int line, boolean filtered) {
        return messages[line];
    }

    /** A copy of this side with one line replaced. */
    public SignText setMessage(int line, Component text) {
        Component[] copy = messages.clone();
        copy[line] = text;
        return new SignText(copy);
    }
}
