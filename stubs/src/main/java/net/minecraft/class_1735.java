// Stand-in for the game's Slot.
package net.minecraft;

public class class_1735 {
    public final class_1263 inventory;
    private final int index;
    public final int x;
    public final int y;
    public int id;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public int getIndex() { return index; }
    public boolean method_7680(class_1799 stack) { return true; }
    public boolean method_7674(class_1657 player) { return true; }
    public int method_7675() { return inventory.method_5444(); }
    public class_1799 method_7677() { return inventory.method_5438(index); }
    public boolean method_7681() { return !method_7677().method_7960(); }
    public void setStack(class_1799 stack) { inventory.method_5447(index, stack); inventory.method_5431(); }
    public class_1799 takeStack(int amount) { return inventory.method_5434(index, amount); }

    /** Puts up to count items of the stack into the slot, if it takes them; gives back what is left. */
    public class_1799 insertStack(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 held = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), Math.min(method_7675(), stack.getMaxCount()) - held.method_7947());
        if (moved <= 0) return stack;
        if (held.method_7960()) {
            setStack(stack.method_7971(moved));
        } else if (held.method_7909() == stack.method_7909()) {
            stack.method_7934(moved);
            held.increment(moved);
            setStack(held);
        }
        return stack;
    }
}
