// Stand-in for Minecraft 1.21.1's SignBlockEntity: the front and back text of a sign.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        this(BlockEntityType.SIGN, pos, state);
    }

    public SignBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public SignText getText(boolean front) {
        return front ? frontText : backText;
    }

    /** Sets one side; true when that side changed. */
    public boolean setText(SignText text, boolean front) {
        SignText old = getText(front);
        if (front) {
            frontText = text;
        } else {
            backText = text;
        }
        setChanged();
        return old != text;
    }
}
