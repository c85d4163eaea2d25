// Stand-in for Minecraft 1.21.1's SoundType: the sound sets blocks are given (no sound is played here), for running the mod here.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType();
    public static final SoundType GRASS = new SoundType();
    public static final SoundType CROP = new SoundType();
    public static final SoundType VINE = new SoundType();
    public static final SoundType SWEET_BERRY_BUSH = new SoundType();
    public static final SoundType LANTERN = new SoundType();
    public static final SoundType SCAFFOLDING = new SoundType();

    private SoundType() {
    }
}
