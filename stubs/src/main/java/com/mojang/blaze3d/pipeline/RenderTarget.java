// Stand-in for Minecraft 1.21.1's RenderTarget: the game's frame buffer, here a plain handle with nothing drawn in it.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
