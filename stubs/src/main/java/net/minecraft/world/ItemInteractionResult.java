// Stand-in for Minecraft 1.21.1's ItemInteractionResult: how using an item on a block went.
package net.minecraft.world;

public enum ItemInteractionResult {
    /**
     * Only four values here, unlike the game's enum, which also has CONSUME_PARTIAL and
     * SKIP_DEFAULT_BLOCK_INTERACTION.
     */
    SUCCESS, CONSUME, PASS_TO_DEFAULT_BLOCK_INTERACTION, FAIL;

    public boolean consumesAction() {
        return result().consumesAction();
    }

    public InteractionResult result() {
        return switch (this) {
            case SUCCESS -> InteractionResult.SUCCESS;
            case CONSUME -> InteractionResult.CONSUME;
            case PASS_TO_DEFAULT_BLOCK_INTERACTION -> InteractionResult.PASS;
            case FAIL -> InteractionResult.FAIL;
        };
    }

    public static ItemInteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
