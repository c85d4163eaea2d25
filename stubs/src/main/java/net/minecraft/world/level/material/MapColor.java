// Stand-in for Minecraft 1.21.1's MapColor: the colour a block shows on maps, by id, for running the mod here.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor SAND = new MapColor(2);
    public static final MapColor METAL = new MapColor(6);
    public static final MapColor PLANT = new MapColor(7);
    public static final MapColor WOOD = new MapColor(13);
    public static final MapColor COLOR_GRAY = new MapColor(21);
    public static final MapColor COLOR_LIGHT_GRAY = new MapColor(22);
    public static final MapColor COLOR_BROWN = new MapColor(26);
    public static final MapColor TERRACOTTA_WHITE = new MapColor(36);
    public static final MapColor TERRACOTTA_ORANGE = new MapColor(37);
    public static final MapColor TERRACOTTA_YELLOW = new MapColor(40);
    public static final MapColor TERRACOTTA_LIGHT_GREEN = new MapColor(41);
    public static final MapColor TERRACOTTA_PINK = new MapColor(42);
    public static final MapColor TERRACOTTA_GRAY = new MapColor(43);
    public static final MapColor TERRACOTTA_LIGHT_GRAY = new MapColor(44);
    public static final MapColor TERRACOTTA_BROWN = new MapColor(48);
    public static final MapColor TERRACOTTA_RED = new MapColor(50);
    public static final MapColor TERRACOTTA_BLACK = new MapColor(51);

    public final int id;

    private MapColor(int id) {
        this.id = id;
    }
}
