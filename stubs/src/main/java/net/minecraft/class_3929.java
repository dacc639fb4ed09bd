// Stand-in for the game's HandledScreens: the screen each screen handler type opens.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_437 create(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        class_3930 provider = PROVIDERS.get(type);
        // An unregistered type throws here, where the game only logs a warning and opens nothing.
        if (provider == null) throw new IllegalStateException("No screen registered for " + type);
        return provider.method_17543(handler, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U method_17543(T handler, class_1661 playerInventory, class_2561 title);
    }
}
