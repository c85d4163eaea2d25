// Stand-in for Minecraft 1.21.1's ChestBoat: a boat carrying a chest.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ChestBoat extends Boat {
    public ChestBoat(Level level, double x, double y, double z) {
        super(EntityType.CHEST_BOAT, level);
        setPos(x, y, z);
    }
}
