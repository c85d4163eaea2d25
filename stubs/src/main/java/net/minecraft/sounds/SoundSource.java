// Stand-in for Minecraft 1.21.1's SoundSource: the volume category of a sound; only the ones the mod names.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
