// Stand-in for Minecraft 1.21.1's Screenshot: there is no game client here, so no picture is taken; the callback is told so.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class Screenshot {
    public static void grab(File gameDirectory, String screenshotName, RenderTarget buffer,
            Consumer<Component> messageConsumer) {
        messageConsumer.accept(Component.literal("No screenshot " + screenshotName + ": there is no game client here"));
    }
}
