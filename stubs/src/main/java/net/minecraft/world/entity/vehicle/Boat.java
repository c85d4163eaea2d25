// Stand-in for Minecraft 1.21.1's Boat: a boat entity and its wood type.
package net.minecraft.world.entity.vehicle;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Boat extends Entity {
    @Nullable
    private Type variant;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Boat(Level level, double x, double y, double z) {
        this(EntityType.BOAT, level);
        setPos(x, y, z);
    }

    public void setVariant(Type variant) {
        this.variant = variant;
    }

    /** The wood type; null until one is set, as no vanilla type stands in here. */
    @Nullable
    public Type getVariant() {
        return variant;
    }

    /**
     * A boat wood type. In the game an enum that NeoForge extends at load time; here a plain class,
     * whose values EnumProxy builds through the NeoForge constructor. The items and the raft flag
     * only matter to a boat's drops and model, which there are none of here.
     */
    public static class Type {
        private final Supplier<Block> planks;
        private final String name;

        private Type(Supplier<Block> planks, String name, Supplier<Item> boatItem, Supplier<Item> chestBoatItem,
                Supplier<Item> stickItem, boolean raft) {
            this.planks = planks;
            this.name = name;
        }

        public Block getPlanks() {
            return planks.get();
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
