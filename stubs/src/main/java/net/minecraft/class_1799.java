// Stand-in for the game's ItemStack.
package net.minecraft;

/**
 * Holds only an item and a count, without the game's components.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.AIR || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }
    public boolean method_31574(class_1792 item) { return !method_7960() && this.item == item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { if (this != field_8037) this.count = count; }
    public void method_7934(int amount) { method_7939(count - amount); }
    public void increment(int amount) { method_7939(count + amount); }
    public int getMaxCount() { return method_7909().getMaxCount(); }
    public class_1799 copy() { return method_7960() ? field_8037 : new class_1799(item, count); }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, count);
        class_1799 part = copyWithCount(taken);
        method_7934(taken);
        return part;
    }

    public class_1799 copyWithCount(int count) { return method_7960() ? field_8037 : new class_1799(item, count); }

    /**
     * Gives the item, then x and the count, while the game prints the count before the item.
     */
    @Override public String toString() { return method_7960() ? "empty" : method_7909() + " x" + count; }
}
