// Stand-in for the game's Item and its Settings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    private static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    private final int maxCount;

    public class_1792(class_1793 settings) { this.maxCount = settings.maxCount; }

    static void putBlockItem(class_2248 block, class_1792 item) { BLOCK_ITEMS.putIfAbsent(block, item); }
    public static class_1792 forBlock(class_2248 block) { return BLOCK_ITEMS.getOrDefault(block, class_1802.AIR); }

    public int getMaxCount() { return maxCount; }
    @Override public class_1792 method_8389() { return this; }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) { }

    public class_1269 useOnBlock(class_1838 context) { return class_1269.field_5811; }

    /**
     * Gives the whole identifier with its namespace, while the game's Item gives only the path.
     */
    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        protected int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
