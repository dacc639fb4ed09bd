// Stand-in for the game's ItemEntity: picked up by a player who touches it once its 40-tick delay is over.
package net.minecraft;

import standin.Out;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    @Override protected void method_5693() { }

    public class_1799 method_6983() { return stack; }
    public void setPickupDelay(int ticks) { this.pickupDelay = ticks; }

    /**
     * Only counts down the pickup delay and discards an emptied entity, while the game's item
     * entity also ages and despawns after 6000 ticks.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        if (stack.method_7960()) method_31472();
    }

    @Override
    public void method_5694(class_1657 player) {
        if (method_37908().field_9236 || pickupDelay != 0) return;
        class_1799 stack = method_6983();
        int count = stack.method_7947();
        String item = stack.method_7909().toString();
        if (player.method_31548().method_7394(stack)) {
            Out.player(player, "picked up " + item + " x" + (count - stack.method_7947()));
            if (stack.method_7960()) method_31472();
        }
    }

    @Override public String toString() { return stack.toString(); }
}
