// Stand-in for Minecraft 1.21.1's DebugScreenOverlay: only whether the debug screen is shown.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay {
    private boolean shown;

    public void toggleOverlay() {
        shown = !shown;
    }

    public boolean showDebugScreen() {
        return shown;
    }
}
