// Stand-in for the game's DefaultAttributeRegistry: the attributes each living entity type is created with.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    public static void put(class_1299<?> type, class_5132 container) { DEFAULTS.put(type, container); }

    public static class_5132 get(class_1299<?> type) {
        if (type == class_1299.PLAYER) return class_1657.createPlayerAttributes().build();
        class_5132 container = DEFAULTS.get(type);
        if (container == null) throw new IllegalStateException("No default attributes for " + type);
        return container;
    }
}
