// Stand-in for the game's PlayerInventory: 36 slots (0-8 the hotbar) and an off hand (slot 36).
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> main = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> offHand = class_2371.method_10213(1, class_1799.field_8037);
    public int selectedSlot;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    /**
     * 37 slots with no armour, while the game's player inventory also holds four armour slots.
     */
    @Override public int method_5439() { return 37; }
    @Override public boolean method_5442() { return main.stream().allMatch(class_1799::method_7960) && offHand.get(0).method_7960(); }
    @Override public class_1799 method_5438(int slot) { return slot == 36 ? offHand.get(0) : main.get(slot); }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot == 36) offHand.set(0, stack);
        else main.set(slot, stack);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        return stack.method_7960() ? class_1799.field_8037 : stack.method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    /**
     * Does nothing here, while the game's inventory counts each change.
     */
    @Override public void method_5431() { }
    @Override public boolean method_5443(class_1657 player) { return true; }

    @Override
    public void method_5448() {
        main.clear();
        offHand.clear();
    }

    public class_1799 method_7391() { return main.get(selectedSlot); }

    public boolean method_7379(class_1799 stack) {
        for (int i = 0; i < method_5439(); i++) {
            class_1799 held = method_5438(i);
            if (!held.method_7960() && held.method_7909() == stack.method_7909()) return true;
        }
        return false;
    }

    /** Fills stacks of the same item first, then empty slots; true when any of the stack went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        // Only the 36 main slots take items here, while the game also tops up a matching stack in
        // the off hand.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 held = main.get(i);
            if (!held.method_7960() && held.method_7909() == stack.method_7909() && held.method_7947() < held.getMaxCount()) {
                int moved = Math.min(stack.method_7947(), held.getMaxCount() - held.method_7947());
                held.increment(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) {
                int moved = Math.min(stack.method_7947(), stack.getMaxCount());
                main.set(i, stack.copyWithCount(moved));
                stack.method_7934(moved);
            }
        }
        return stack.method_7947() < before;
    }

    public class_1799 method_37417(boolean entireStack) {
        class_1799 stack = method_7391();
        return stack.method_7960() ? class_1799.field_8037 : method_5434(selectedSlot, entireStack ? stack.method_7947() : 1);
    }
}
