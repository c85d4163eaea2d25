// Stand-in for Minecraft 1.21.1's EntityType: the kinds of entities the mod makes, with their sizes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ChestBoat;

/**
 * Only a width and height are kept here; the game's types also carry a factory, a category and
 * more, built through EntityType.Builder.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Boat> BOAT = new EntityType<>(1.375f, 0.5625f);
    public static final EntityType<ChestBoat> CHEST_BOAT = new EntityType<>(1.375f, 0.5625f);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(0.25f, 0.25f);
    public static final EntityType<ItemFrame> ITEM_FRAME = new EntityType<>(0.5f, 0.5f);
    public static final EntityType<Player> PLAYER = new EntityType<>(0.6f, 1.8f);

    private final float width;
    private final float height;

    private EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
