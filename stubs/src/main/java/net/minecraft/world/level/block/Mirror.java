// Stand-in for Minecraft 1.21.1's Mirror: flips across the X or Z axis, for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    // The turn that mirroring gives a facing: a half turn when it points across the mirror.
    public Rotation getRotation(Direction direction) {
        Direction.Axis axis = direction.getAxis();
        boolean across = this == LEFT_RIGHT && axis == Direction.Axis.Z || this == FRONT_BACK && axis == Direction.Axis.X;
        return across ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
