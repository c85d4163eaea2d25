// Stand-in for Minecraft 1.21.1's NoteBlockInstrument: the instrument a block gives a note block, for running the mod here.
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum NoteBlockInstrument implements StringRepresentable {
    BASS;

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
