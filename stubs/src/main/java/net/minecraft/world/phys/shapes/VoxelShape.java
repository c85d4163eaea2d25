// Stand-in for Minecraft 1.21.1's VoxelShape: a union of boxes inside the unit block, for running the mod here.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;

public class VoxelShape {
    // Each box is {minX, minY, minZ, maxX, maxY, maxZ} in block units.
    final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public double min(Direction.Axis axis) {
        double min = Double.POSITIVE_INFINITY;
        for (double[] b : boxes) {
            min = Math.min(min, b[axis.ordinal()]);
        }
        return min;
    }

    public double max(Direction.Axis axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (double[] b : boxes) {
            max = Math.max(max, b[axis.ordinal() + 3]);
        }
        return max;
    }

    public void forAllBoxes(Shapes.DoubleLineConsumer action) {
        for (double[] b : boxes) {
            action.consume(b[0], b[1], b[2], b[3], b[4], b[5]);
        }
    }
}
