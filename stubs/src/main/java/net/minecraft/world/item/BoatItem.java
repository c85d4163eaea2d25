// Stand-in for Minecraft 1.21.1's BoatItem: puts a boat (or chest boat) of its type into the level.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BoatItem extends Item {
    private final boolean hasChest;
    private final Boat.Type type;

    public BoatItem(boolean hasChest, Boat.Type type, Properties properties) {
        super(properties);
        this.hasChest = hasChest;
        this.type = type;
    }

    /** Plain rule instead of the game's ray cast: the boat lands two blocks ahead of the player, facing their way. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Vec3 look = player.getLookAngle();
        double x = player.getX() + look.x * 2;
        double z = player.getZ() + look.z * 2;
        Boat boat = hasChest ? new ChestBoat(level, x, player.getY(), z) : new Boat(level, x, player.getY(), z);
        boat.setVariant(type);
        boat.setYRot(player.getYRot());
        if (!level.isClientSide) {
            level.addFreshEntity(boat);
            if (!player.getAbilities().instabuild) stack.shrink(1);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
