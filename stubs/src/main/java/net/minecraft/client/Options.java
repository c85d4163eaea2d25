// Stand-in for Minecraft 1.21.1's Options: the client settings the mod changes.
package net.minecraft.client;

public class Options {
    public boolean pauseOnLostFocus = true;
    public boolean hideGui;
}
