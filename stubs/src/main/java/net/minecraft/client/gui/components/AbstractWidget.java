// Stand-in for Minecraft 1.21.1's AbstractWidget: a screen element with its message (never drawn, so no bounds are kept).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    private final Component message;

    /** Stand-in constructor: the game's also takes the bounds, which serve drawing and clicks only. */
    protected AbstractWidget(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }
}
