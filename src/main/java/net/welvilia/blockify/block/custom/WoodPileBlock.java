/*
 * A stackable firewood pile block whose count property runs from 1 to 3 and picks a centred,
 * full-height outline that widens as the count grows. Placing another pile item on an existing
 * pile raises the count, through the replace check and the placement state. Using the pile gives
 * the player one firewood item and lowers the count, and the block is removed when the last log is
 * taken.
 */
package net.welvilia.blockify.block.custom;

import net.welvilia.blockify.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class WoodPileBlock extends class_2248 {
    /**
     * The upper bound 3 also appears as a literal in the replace check and in the placement clamp,
     * so all three must change together.
     */
    public static final class_2758 COUNT = class_2758.method_11867("count", 1, 3);
    public static final class_2746 TURNED = class_2746.method_11825("turned");

    /**
     * Box coordinates are in sixteenths of a block, so 6 to 10 gives a column 4 units wide,
     * centred, spanning the full height.
     */
    protected static final class_265 ONE_LOG_SHAPE = class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 16.0, 10.0);
    protected static final class_265 TWO_LOGS_SHAPE = class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 16.0, 13.0);
    protected static final class_265 THREE_LOGS_SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    public WoodPileBlock(class_4970.class_2251 settings) {
        super(settings);

        // Every new pile starts at one log, unturned.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(COUNT, 1)
                .method_11657(TURNED, false));
    }

    /**
     * A player who already holds any firewood gets nothing from the pile, and the pile keeps its
     * count.
     */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        int currentCount = state.method_11654(COUNT);
        int removeIncrement = 1;

        // The check matches the firewood item anywhere in the inventory, and the refusal message
        // is sent only from the server side, as an action-bar overlay.
        if(player.method_31548().method_7379(new class_1799(ModItems.FIREWOOD))) {
            if (!world.field_9236) {
                player.method_7353(class_2561.method_43470("❌ You are already carrying wood!"), true);
            }

            return class_1269.field_5814;
        }

        class_1799 woodToGive = new class_1799(ModItems.FIREWOOD);

        // If the inventory has no room, the firewood is dropped at the player so it is not lost.
        if (!player.method_31548().method_7394(woodToGive)) {
            player.method_7328(woodToGive, false);
        }

        world.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 1.0f, 1.0f);

        // For example, a count of 3 becomes 2 and is written with flag 3, which notifies and
        // syncs; at a count of 1 the block is removed instead, since the property cannot hold 0.
        if (currentCount > removeIncrement) {
            world.method_8652(pos, state.method_11657(COUNT, currentCount - removeIncrement), 3);
        } else {
            world.method_8650(pos, false);
        }

        return class_1269.field_5812;
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        // A matching pile item placed while the interaction isn't cancelled, onto a pile below 3,
        // replaces in place so that placement adds a log instead of a new block.
        if (!context.method_8046() && context.method_8041().method_31574(this.method_8389()) && state.method_11654(COUNT) < 3) {
            return true;
        } else {
            return super.method_9616(state, context);
        }
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2680 blockState = ctx.method_8045().method_8320(ctx.method_8037());
        if (blockState.method_27852(this)) {
            // Math.min keeps the result inside the property range; for example, 2 becomes 3.
            return blockState.method_11657(COUNT, Math.min(3, blockState.method_11654(COUNT) + 1));
        } else {
            return super.method_9605(ctx);
        }
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        // Any count other than 1 or 2 takes the widest box, which within the 1 to 3 range means
        // only 3.
        switch (state.method_11654(COUNT)) {
            case 1:
                shape = ONE_LOG_SHAPE;
                break;
            case 2:
                shape = TWO_LOGS_SHAPE;
                break;
            default:
                shape = THREE_LOGS_SHAPE;
        }
        return shape;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here for the constructor's default state to set them.
        builder.method_11667(COUNT, TURNED);
    }
}
