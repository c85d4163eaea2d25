// Stand-in for Minecraft 1.21.1's RenderType: a named render layer, used here only as a key for buffers.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT = new RenderType("cutout");

    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    public static RenderType solid() {
        return SOLID;
    }

    public static RenderType cutout() {
        return CUTOUT;
    }

    @Override
    public String toString() {
        return name;
    }
}
