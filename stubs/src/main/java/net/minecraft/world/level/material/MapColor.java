// Stand-in for Minecraft 1.21.1's MapColor: the colour a block shows on maps (no map is drawn here), for running the mod here.
package net.minecraft.world.level.material;

/**
 * Carries no id or colour value, unlike the game's MapColor, so its instances differ only by
 * identity.
 */
public class MapColor {
    public static final MapColor SAND = new MapColor();
    public static final MapColor METAL = new MapColor();
    public static final MapColor PLANT = new MapColor();
    public static final MapColor WOOD = new MapColor();
    public static final MapColor COLOR_GRAY = new MapColor();
    public static final MapColor COLOR_LIGHT_GRAY = new MapColor();
    public static final MapColor COLOR_BROWN = new MapColor();
    public static final MapColor TERRACOTTA_WHITE = new MapColor();
    public static final MapColor TERRACOTTA_ORANGE = new MapColor();
    public static final MapColor TERRACOTTA_YELLOW = new MapColor();
    public static final MapColor TERRACOTTA_LIGHT_GREEN = new MapColor();
    public static final MapColor TERRACOTTA_PINK = new MapColor();
    public static final MapColor TERRACOTTA_GRAY = new MapColor();
    public static final MapColor TERRACOTTA_LIGHT_GRAY = new MapColor();
    public static final MapColor TERRACOTTA_BROWN = new MapColor();
    public static final MapColor TERRACOTTA_RED = new MapColor();
    public static final MapColor TERRACOTTA_BLACK = new MapColor();

    private MapColor() {
    }
}
