// Stand-in for Minecraft 1.21.1's MultiLineTextWidget: a text shown on a screen (never drawn, so neither measured nor wrapped).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineTextWidget extends AbstractWidget {
    public MultiLineTextWidget(int x, int y, Component message, Font font) {
        super(message);
    }

    /** The wrapping width serves drawing only, so it is not kept. */
    public MultiLineTextWidget setMaxWidth(int maxWidth) {
        return this;
    }
}
