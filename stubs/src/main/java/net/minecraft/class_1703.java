// Stand-in for the game's ScreenHandler: slots, properties, the cursor stack, and clicks (pickup, throw, outside).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    @Nullable private final class_3917<?> type;
    public final int syncId;
    private final List<class_1735> slots = new ArrayList<>();
    private final List<class_3913> properties = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    @Nullable public class_3917<?> getType() { return type; }
    public List<class_1735> getSlots() { return slots; }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
    }

    protected void method_17360(class_3913 properties) { this.properties.add(properties); }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = slots.size();
        slots.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) { return slots.get(index); }
    public class_1799 method_34255() { return cursorStack; }
    public void setCursorStack(class_1799 stack) { this.cursorStack = stack; }

    public abstract class_1799 method_7601(class_1657 player, int slot);
    public abstract boolean method_7597(class_1657 player);

    /**
     * Only two click kinds exist here: the dropping one, and a pickup-style click for every other
     * kind, without the game's quick move, swap, clone, collect-all and drag clicks.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (actionType == class_1713.field_7795) {
            if (slotIndex < 0 || !cursorStack.method_7960()) return;
            class_1735 slot = slots.get(slotIndex);
            if (slot.method_7681() && slot.method_7674(player)) {
                player.method_7328(slot.takeStack(button == 0 ? 1 : slot.method_7677().method_7947()), true);
            }
            return;
        }
        if (slotIndex == -999) {
            if (!cursorStack.method_7960()) {
                player.method_7328(button == 0 ? cursorStack : cursorStack.method_7971(1), true);
                if (button == 0) cursorStack = class_1799.field_8037;
            }
            return;
        }
        if (slotIndex < 0) return;
        class_1735 slot = slots.get(slotIndex);
        class_1799 slotStack = slot.method_7677();
        if (slotStack.method_7960()) {
            if (!cursorStack.method_7960()) cursorStack = slot.insertStack(cursorStack, button == 0 ? cursorStack.method_7947() : 1);
        } else if (slot.method_7674(player)) {
            if (cursorStack.method_7960()) {
                cursorStack = slot.takeStack(button == 0 ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2);
            } else if (slot.method_7680(cursorStack)) {
                if (slotStack.method_7909() == cursorStack.method_7909()) {
                    // Moves the whole cursor count whichever button is pressed, while the game's
                    // right click adds just one item to a matching stack.
                    cursorStack = slot.insertStack(cursorStack, cursorStack.method_7947());
                } else if (cursorStack.method_7947() <= slot.method_7675()) {
                    class_1799 taken = slotStack;
                    slot.setStack(cursorStack);
                    cursorStack = taken;
                }
            }
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
    }

    /** The cursor stack goes back to the inventory, or to the ground. */
    public void onClosed(class_1657 player) {
        if (!cursorStack.method_7960() && !player.method_31548().method_7394(cursorStack)) player.method_7328(cursorStack, false);
        cursorStack = class_1799.field_8037;
    }

    /** Sends the properties, slots and cursor to the client's copy of this handler. */
    public void sendContentUpdates(class_1703 client) {
        // Copies straight into another handler's properties and slots, while the game sends
        // packets to the player's client.
        for (int i = 0; i < Math.min(properties.size(), client.properties.size()); i++) {
            class_3913 from = properties.get(i), to = client.properties.get(i);
            for (int j = 0; j < Math.min(from.method_17389(), to.method_17389()); j++) to.method_17391(j, from.method_17390(j));
        }
        for (int i = 0; i < Math.min(slots.size(), client.slots.size()); i++) {
            class_1735 to = client.slots.get(i);
            to.inventory.method_5447(to.getIndex(), slots.get(i).method_7677().copy());
        }
        client.cursorStack = cursorStack.copy();
    }
}
