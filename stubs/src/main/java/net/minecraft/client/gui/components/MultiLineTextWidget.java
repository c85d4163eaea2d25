// Stand-in for Minecraft 1.21.1's MultiLineTextWidget: a text shown on a screen, wrapped at its maximum width (never drawn).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineTextWidget extends AbstractWidget {
    public MultiLineTextWidget(int x, int y, Component message, Font font) {
        // No text is measured here, so the font is not needed.
        super(x, y, 0, 0, message);
    }

    public MultiLineTextWidget setMaxWidth(int maxWidth) {
        width = maxWidth;
        return this;
    }
}
