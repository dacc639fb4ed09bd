/*
 * Both sides of the boiler container: three single-item boiler slots, then 27 main inventory slots
 * and 9 hotbar slots, plus six synced integers read through getters. Each boiler slot accepts its
 * item only in one value of synced index 0, the state. Items can't be taken back out or
 * shift-clicked. The client builds an empty three-slot inventory and a six-value delegate, and
 * reads the position from the opening buffer; the server constructor passes the origin instead.
 */
package net.welvilia.blockify.screen;

import net.welvilia.blockify.item.ModItems;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class BoilerScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_3913 delegate;
    private class_2338 boilerPos = class_2338.field_10980;

    // Constructeur serveur
    public BoilerScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 delegate) {
        this(syncId, playerInventory, inventory, delegate, class_2338.field_10980);
    }

    // Constructeur complet
    public BoilerScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory,
                               class_3913 delegate, class_2338 boilerPos) {
        super(ModScreenHandlers.BOILER_SCREEN_HANDLER, syncId);
        // Checks that the inventory has at least the three slots indexed below before any slot is
        // added.
        method_17359(inventory, 3);
        this.inventory = inventory;
        this.delegate = delegate;
        this.boilerPos = boilerPos;

        // Registers the delegate for syncing, so the client-side getters read values sent by the
        // server; the index order must match the delegate the server supplies.
        method_17360(delegate);
        inventory.method_5435(playerInventory.field_7546);

        // Firewood goes in only at state 0, the doll slot needs state 2 and the matchbox slot
        // state 1.
        this.method_7621(new LockedSlot(inventory, 0, 44, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return delegate.method_17390(0) == 0 && stack.method_31574(ModItems.FIREWOOD);
            }
        });
        this.method_7621(new LockedSlot(inventory, 1, 80, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return delegate.method_17390(0) == 2 &&
                    (stack.method_31574(ModItems.MARKED_DOLL) || stack.method_31574(ModItems.SLEEPING_DOLL));
            }
        });
        this.method_7621(new LockedSlot(inventory, 2, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return delegate.method_17390(0) == 1 && stack.method_31574(ModItems.MATCHBOX);
            }
        });


        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
    }

    // Constructeur client
    public BoilerScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // The six values cover indices 0 to 5 read by the getters; the buffer must begin with the
        // block position written when the screen was opened.
        this(syncId, playerInventory, new class_1277(3), new class_3919(6), buf.method_10811());
    }

    public int getState() { return this.delegate.method_17390(0); }
    public int getWoodTime() { return this.delegate.method_17390(1); }
    public int getDollTime() { return this.delegate.method_17390(2); }
    public int getReviveQueueSize() { return this.delegate.method_17390(3); }
    public int getReviveTimeRemaining() { return this.delegate.method_17390(4); }
    /**
     * Any value other than 1 counts as false.
     */
    public boolean canRevive() { return this.delegate.method_17390(5) == 1; }

    public class_2338 getBoilerPos() { return this.boilerPos; }

    /**
     * Players can place items but can't take them out, and each slot holds one item at most.
     */
    private static class LockedSlot extends class_1735 {
        public LockedSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }
        @Override
        public boolean method_7674(class_1657 playerEntity) { return false; }
        @Override
        public int method_7675() { return 1; }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        // Désactive le shift-click
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    private void addPlayerInventory(class_1661 playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Indices 9 to 35 skip the hotbar, with 18 px per slot; row 2, column 8 is index
                // 35 at (152, 120).
                this.method_7621(new class_1735(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(class_1661 playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Hotbar indices 0 to 8 sit in one row at y 142, below the three main rows.
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
        }
    }
}
