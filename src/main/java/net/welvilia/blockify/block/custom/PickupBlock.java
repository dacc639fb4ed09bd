/*
 * Flat item pad that, when used with the main hand on the server, gives the player one of its
 * configured item and removes itself. If the player already carries that item or has no free room,
 * it refuses with an overlay message instead. FACING is set at placement so the pad faces the
 * player.
 */
package net.welvilia.blockify.block.custom;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class PickupBlock extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * The outline is an 8 by 8 pixel pad, 2 pixels high, centred in the block.
     */
    protected static final class_265 SHAPE = method_9541(4, 0, 4, 12, 2, 12);

    private final class_1792 itemToGive;

    public PickupBlock(class_4970.class_2251 settings, class_1792 itemToGive) {
        super(settings);
        this.itemToGive = itemToGive;
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The use handler runs once per hand, so limiting it to the main hand keeps one click from
        // giving the item or sending the message twice. Off-hand and client calls fall through to
        // the final return.
        if (!world.field_9236 && hand == class_1268.field_5808) {
            // Holding the item already fails the interaction, so each player keeps at most one of
            // it from these pads.
            if (player.method_31548().method_7379(new class_1799(itemToGive))) {
                player.method_7353(class_2561.method_43470("❌ You already have this item!"), true);
                return class_1269.field_5814;
            }

            class_1799 stack = new class_1799(itemToGive);
            if (player.method_31548().method_7394(stack)) {
                // A null player plays the sound to everyone nearby, including the picker; the
                // block is then removed, so it can be collected only once.
                world.method_8396(null, pos, class_3417.field_15197,
                        class_3419.field_15245, 1.0F, 1.0F);
                world.method_8650(pos, false);
                return class_1269.field_5812;
            } else {
                player.method_7353(class_2561.method_43470("❌ Inventaire plein !"), true);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }
}
