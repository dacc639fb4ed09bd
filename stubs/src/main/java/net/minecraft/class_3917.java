// Stand-in for the game's ScreenHandlerType.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3917<T extends class_1703> {
    @Nullable private final Factory<T> factory;

    public class_3917(@Nullable Factory<T> factory) { this.factory = factory; }

    public T create(int syncId, class_1661 playerInventory) {
        if (factory == null) throw new UnsupportedOperationException("This screen handler type needs its opening data");
        return factory.create(syncId, playerInventory);
    }

    @FunctionalInterface
    public interface Factory<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
