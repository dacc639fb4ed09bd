// Stand-in for the game's BlockEntity.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {
    private final class_2591<?> type;
    @Nullable protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> getType() { return type; }
    public class_2338 getPos() { return field_11867; }
    public class_2680 getCachedState() { return cachedState; }
    public void setCachedState(class_2680 state) { this.cachedState = state; }
    public void setWorld(class_1937 world) { this.field_11863 = world; }

    public void method_5431() {
        // Only marks the position; the game's markDirty also updates comparators when the state is
        // not air.
        if (field_11863 != null) field_11863.markBlockEntityDirty(field_11867);
    }

    public void method_11014(class_2487 nbt) {
    }

    protected void method_11007(class_2487 nbt) {
    }

    public class_2487 createNbt() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }
}
