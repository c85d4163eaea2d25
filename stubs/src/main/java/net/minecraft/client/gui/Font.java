// Stand-in for Minecraft 1.21.1's Font: the client's text font, handed to text widgets; no glyph is drawn or measured here.
package net.minecraft.client.gui;

public class Font {
}
