// Stand-in for the game's EnumProperty.
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    protected class_2754(String name, List<T> values) { super(name, values); }

    public static <T extends Enum<T>> class_2754<T> of(String name, Class<T> type) {
        return new class_2754<>(name, List.of(type.getEnumConstants()));
    }

    /**
     * Uses toString here, where the game names enum values by their StringIdentifiable name.
     */
    @Override public String name(T value) { return value.toString(); }
}
