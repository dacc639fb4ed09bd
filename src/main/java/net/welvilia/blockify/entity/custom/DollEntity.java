/*
 * Defines a stationary doll mob with no AI goals that a player picks up by right-clicking it. The
 * pickup runs on the server and turns the mob into one doll item. It is refused with a message if
 * the inventory already holds any of the three doll items. The entity is removed only after the
 * item is inserted. Only one damage type can hurt it.
 */
package net.welvilia.blockify.entity.custom;

import net.welvilia.blockify.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

public class DollEntity extends class_1314 {

    public DollEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Movement speed 0 keeps the doll from walking on its own, alongside the health of 10.
     */
    public static class_5132.class_5133 createDollAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 10.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    // STATIC OBJECT LOGIC
    @Override
    protected void method_5959() {}

    // INTERACTION LOGIC
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only main-hand clicks on the server act here; off-hand and client calls fall through to
        // the superclass.
        if (hand == class_1268.field_5808 && !this.method_37908().field_9236) {

            // --- STRICT INVENTORY CHECK (Manual inventory.contains) ---
            boolean hasNormal = player.method_31548().method_7379(new class_1799(ModItems.DOLL));
            boolean hasMarked = player.method_31548().method_7379(new class_1799(ModItems.MARKED_DOLL));
            boolean hasSleeping = player.method_31548().method_7379(new class_1799(ModItems.SLEEPING_DOLL));

            // Any one of the three doll items blocks a further pickup.
            if (hasNormal || hasMarked || hasSleeping) {
                player.method_7353(class_2561.method_43470("\u274c You are already carrying a doll!"), true);
                return class_1269.field_5814;
            }

            // --- PICKUP ---
            class_1799 dollItem = new class_1799(ModItems.DOLL);
            // The mob is removed only if the stack fit; with a full inventory the call falls
            // through to the superclass.
            if (player.method_31548().method_7394(dollItem)) {
                this.method_31472();
                return class_1269.field_5812;
            }
        }
        return super.method_5992(player, hand);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Every other damage source returns false and leaves health unchanged.
        if (source.method_49708(class_8111.field_42347)) {
            return super.method_5643(source, amount);
        }
        return false;
    }

    @Override
    public boolean method_5810() { return true; }
}
