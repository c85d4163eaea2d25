// Stand-in for Minecraft 1.21.1's Overlay: a loading overlay over the screen (none is ever shown here).
package net.minecraft.client.gui.screens;

public abstract class Overlay {
}
