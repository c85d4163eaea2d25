// Stand-in for Minecraft 1.21.1's Button: a labelled widget running its action when pressed (never drawn).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    protected final OnPress onPress;

    protected Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** Bounds serve drawing and clicks only, so they are not kept. */
        public Builder bounds(int x, int y, int width, int height) {
            return this;
        }

        public Button build() {
            return new Button(message, onPress);
        }
    }
}
