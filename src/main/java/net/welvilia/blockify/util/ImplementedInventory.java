package net.welvilia.blockify.util;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * An inventory whose stacks live in the list getItems() returns. Every inventory member works over that
 * list, so an implementer only supplies the list.
 */
public interface ImplementedInventory extends class_1263 {
    class_2371<class_1799> getItems();

    @Override
    default int method_5439() {
        return getItems().size();
    }

    @Override
    default boolean method_5442() {
        for (class_1799 stack : getItems()) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    default class_1799 method_5438(int slot) {
        return getItems().get(slot);
    }

    /**
     * Takes up to count items out of the slot. An empty slot or a count of zero gives the empty stack.
     */
    @Override
    default class_1799 method_5434(int slot, int count) {
        class_1799 stack = getItems().get(slot);
        if (stack.method_7960() || count <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(count);
        method_5431();
        return taken;
    }

    @Override
    default class_1799 method_5441(int slot) {
        class_1799 stack = getItems().get(slot);
        getItems().set(slot, class_1799.field_8037);
        return stack;
    }

    /**
     * The count is capped to method_5444 once the stack is in the slot.
     */
    @Override
    default void method_5447(int slot, class_1799 stack) {
        getItems().set(slot, stack);
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    default void method_5448() {
        getItems().clear();
    }

    @Override
    default void method_5431() {
    }

    @Override
    default boolean method_5443(class_1657 player) {
        return true;
    }
}
