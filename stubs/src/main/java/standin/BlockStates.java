// Part of the game stand-in: reads a block state written as id[property=value,...], as a map maker types it.
package standin;


import org.jetbrains.annotations.Nullable;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class BlockStates {
    private BlockStates() { }

    @Nullable
    public static class_2680 parse(String text) {
        int bracket = text.indexOf('[');
        class_2248 block = class_7923.field_41175.method_10223(new class_2960(bracket < 0 ? text : text.substring(0, bracket)));
        if (block == null) return null;
        class_2680 state = block.method_9564();
        if (bracket < 0) return state;
        for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
            String[] kv = pair.split("=", 2);
            class_2769<?> property = null;
            for (class_2769<?> candidate : state.getEntries().keySet()) if (candidate.getName().equals(kv[0])) property = candidate;
            if (property == null || kv.length < 2) return null;
            state = with(state, property, kv[1]);
            if (state == null) return null;
        }
        return state;
    }

    @Nullable
    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        return property.parse(value).map(v -> state.method_11657(property, v)).orElse(null);
    }

}
