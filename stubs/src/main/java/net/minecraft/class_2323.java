// Stand-in for the game's DoorBlock: two halves; using it toggles both.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static final class_2754<class_2756> field_10946 = class_2741.field_12533;
    public static final class_2746 field_10945 = class_2741.field_12537;
    public static final class_2753 FACING = class_2741.field_12481;

    public class_2323(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10946, class_2756.field_12607).method_11657(field_10945, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10946, field_10945, FACING);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        boolean partner = direction.method_10166() == class_2350.class_2351.field_11052
                && (state.method_11654(field_10946) == class_2756.field_12607) == (direction == class_2350.field_11036);
        // An unmatched half stays as it is here; the game's DoorBlock turns it to air.
        return partner && neighborState.method_27852(this) && neighborState.method_11654(field_10946) != state.method_11654(field_10946)
                ? state.method_11657(field_10945, neighborState.method_11654(field_10945)).method_11657(FACING, neighborState.method_11654(FACING))
                : state;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        setOpen(world, state, pos, !state.method_11654(field_10945));
        return class_1269.field_5812;
    }

    /** Opens or closes both halves, as players and mobs do. */
    public void setOpen(class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        // Always writes and plays the sound; the game's setOpen acts only when the open value
        // changes, and updates the other half through neighbor updates.
        class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        world.method_8652(pos, state.method_11657(field_10945, open), 10);
        class_2680 otherState = world.method_8320(other);
        if (otherState.method_27852(this)) world.method_8652(other, otherState.method_11657(field_10945, open), 10);
        world.method_8396(null, pos, open ? class_3417.DOOR_OPEN : class_3417.DOOR_CLOSE, class_3419.field_15245, 1.0F, 1.0F);
    }
}
