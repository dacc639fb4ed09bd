// Stand-in for the game's AbstractBlock, its Settings and AbstractBlockState.
package net.minecraft;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return new class_265(new class_238(0, 0, 0, 1, 1, 1));
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    public boolean method_9616(class_2680 state, class_1750 context) {
        // Tests air, not the game's replaceable setting, so only air can be replaced here.
        return state.method_26215() && (context.method_8041().method_7960() || !context.method_8041().method_31574(this.method_8389()));
    }

    @Nullable
    public class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) { return null; }

    public class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }
    public class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    public class_1792 method_8389() { return class_1792.forBlock((class_2248) this); }

    public static class class_2251 {
        boolean collidable = true;
        boolean opaque = true;
        float hardness;

        public static class_2251 create() { return new class_2251(); }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 copy = new class_2251();
            copy.collidable = block.settings.collidable;
            copy.opaque = block.settings.opaque;
            copy.hardness = block.settings.hardness;
            return copy;
        }

        public class_2251 method_9634() {
            collidable = false;
            opaque = false;
            return this;
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }

        /**
         * Sets only hardness; the game's strength also sets blast resistance to the same value.
         */
        public class_2251 method_9632(float strength) {
            hardness = strength;
            return this;
        }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { super(block, values); }

        public class_2248 method_26204() { return owner; }
        public boolean method_27852(class_2248 block) { return owner == block; }
        /**
         * Only the one block counts as air here; the game also counts its other air blocks.
         */
        public boolean method_26215() { return owner == class_2246.field_10124; }
        public boolean method_26212(class_1922 world, class_2338 pos) { return owner.settings.opaque && owner.settings.collidable && !method_26215(); }
        public boolean method_26166(class_1750 context) { return owner.method_9616((class_2680) this, context); }

        @Nullable
        public class_3908 method_26196(class_1937 world, class_2338 pos) { return owner.method_17454((class_2680) this, world, pos); }

        public class_1269 method_26174(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_9534((class_2680) this, world, hit.method_17777(), player, hand, hit);
        }

        public class_2680 method_26186(class_2470 rotation) { return owner.method_9598((class_2680) this, rotation); }

        public class_2680 getStateForNeighborUpdate(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            return owner.method_9559((class_2680) this, direction, neighborState, world, pos, neighborPos);
        }

        /**
         * Prints the registry id, where the game prints the block's own string before the
         * properties.
         */
        @Override public String toString() { return class_7923.field_41175.method_10221(owner) + propertiesString(); }
    }
}
