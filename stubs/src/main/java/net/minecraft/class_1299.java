// Stand-in for the game's EntityType: a factory, a spawn group and a size.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps no spawn group, unlike the game's EntityType, which carries one beside its factory and
 * size.
 */
public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1542> field_6052 = register("item", new class_1299<>(class_1542::new, class_4048.method_18385(0.25F, 0.25F)));
    public static final class_1299<class_1657> PLAYER = register("player", new class_1299<>(null, class_4048.method_18385(0.6F, 1.8F)));

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1299<T> type) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", name), type);
    }

    public class_4048 getDimensions() { return dimensions; }

    @Nullable
    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public T method_31796(class_1297 entity) { return entity.getType() == this ? (T) entity : null; }

    @Override public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
