// Stand-in for Minecraft 1.21.1's CreativeModeTab: a title and the stacks its generator lists; the same stack twice throws, as in the game.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final DisplayItemsGenerator displayItemsGenerator;
    private Collection<ItemStack> displayItems = List.of();

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Runs the generator; a stack of count other than 1, or one already listed (same item and components), throws. */
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.accept(parameters, stack -> {
            if (stack.getCount() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            for (ItemStack listed : items) {
                if (ItemStack.isSameItemSameComponents(listed, stack))
                    throw new IllegalStateException("Accidentally adding the same item stack twice "
                            + stack.getHoverName().getString() + " to a Creative Mode Tab: " + displayName.getString());
            }
            items.add(stack);
        });
        displayItems = Collections.unmodifiableList(items);
    }

    /** The stacks of the last buildContents, in the order accepted. */
    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }

    /** What the game passes to the generator (the game also passes its enabled feature flags). */
    public record ItemDisplayParameters(boolean hasPermissions, HolderLookup.Provider holders) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) {
            accept(new ItemStack(item));
        }

        default void acceptAll(Collection<ItemStack> stacks) {
            stacks.forEach(this::accept);
        }
    }

    public static class Builder {
        private Component displayName = Component.empty();
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };

        public Builder title(Component title) {
            this.displayName = title;
            return this;
        }

        /** The icon only matters to the creative screen, which there is none of here. */
        public Builder icon(Supplier<ItemStack> icon) {
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** Tab order only matters to the creative screen too. */
        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(this);
        }
    }
}
