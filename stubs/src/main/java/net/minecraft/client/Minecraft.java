// Stand-in for Minecraft 1.21.1's Minecraft: the client holder of fields (level, player, screen, options, game directory) that the start or a test sets; nothing is drawn.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    /** The size of the (absent) window in GUI units that screens are laid out for. */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's world and player; here the start sets them to the server's level and player. */
    @Nullable
    public Level level;
    @Nullable
    public Player player;
    @Nullable
    public Screen screen;
    public final Options options = new Options();
    public File gameDirectory = new File(".");
    public final Font font = new Font();

    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(modelManager.getBlockModelShaper());
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private volatile boolean running = true;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Shows the screen (built at the window's size); none without a world means the title screen. */
    public void setScreen(@Nullable Screen screen) {
        if (screen == null && level == null) {
            screen = new TitleScreen();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public WorldOpenFlows createWorldOpenFlows() {
        return new WorldOpenFlows();
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    /** No atlas is stitched here: every sprite spans its whole atlas. */
    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlasLocation) {
        return sprite -> new TextureAtlasSprite(0f, 1f, 0f, 1f);
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    /** No resource load runs here, so no loading overlay is ever shown. */
    @Nullable
    public Overlay getOverlay() {
        return null;
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }
}
