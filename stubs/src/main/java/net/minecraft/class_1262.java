// Stand-in for the game's Inventories: stacks to and from an "Items" list of {Slot, id, Count}.
package net.minecraft;

public class class_1262 {
    /**
     * The game's version also saves each stack's NBT tag; here only slot, id and count are kept.
     */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (stack.method_7960()) continue;
            class_2487 entry = new class_2487();
            entry.putByte("Slot", (byte) i);
            entry.method_10582("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
            entry.putByte("Count", (byte) stack.method_7947());
            list.add(entry);
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks) {
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.getByte("Slot") & 255;
            class_1792 item = class_7923.field_41178.method_10223(new class_2960(entry.method_10558("id")));
            if (slot < stacks.size() && item != null) stacks.set(slot, new class_1799(item, entry.getByte("Count")));
        }
    }
}
