// Stand-in for the game's LandPathNodeMaker: what kind of node a block is for a walking mob.
package net.minecraft;

public class class_14 {
    public static class_7 method_58(class_1922 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return class_7.field_7;
        if (state.method_26204() instanceof class_2323 && !state.method_11654(class_2323.field_10945)) return class_7.field_23;
        if (state.method_26212(world, pos)) return class_7.field_22;
        return class_7.field_12;
    }
}
