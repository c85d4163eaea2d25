// Stand-in for Minecraft 1.21.1's Screen: a screen that builds and keeps its widgets when shown (never drawn).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener {
    private final List<GuiEventListener> children = new ArrayList<>();
    public int width;
    public int height;
    protected Font font;

    /** The game's constructor; the title is shown or narrated only, so it is not kept. */
    protected Screen(Component title) {
    }

    /** Called when the screen is shown: takes the size, drops the old widgets and builds them anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.width = width;
        this.height = height;
        this.font = minecraft.font;
        rebuildWidgets();
    }

    protected void rebuildWidgets() {
        children.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<? extends GuiEventListener> children() {
        return children;
    }
}
