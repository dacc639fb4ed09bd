/*
 * Blocks throwing firewood or matchboxes out of any container screen. A hook at the head of the
 * screen handler's slot-click method cancels the whole click when the item being thrown is
 * forbidden. Two routes are checked: a throw action on a slot, and a click outside the window with
 * an item on the cursor.
 */
package net.welvilia.blockify.mixin;

import net.welvilia.blockify.item.ModItems;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class PreventGuiDropMixin {

    @Shadow public abstract class_1799 method_34255();
    @Shadow public abstract class_1735 method_7611(int slotId);

    @Inject(method = "method_7593(IILnet/minecraft/class_1713;Lnet/minecraft/class_1657;)V",
            at = @At("HEAD"),
            cancellable = true)
    private void preventGuiDrop(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        
        // Jet d'un objet directement depuis un slot.
        if (actionType == class_1713.field_7795 && slotIndex >= 0) {
            class_1735 slot = this.method_7611(slotIndex);
            // Only slots that hold an item are checked; an empty slot has nothing to throw.
            if (slot != null && slot.method_7681()) {
                class_1799 stack = slot.method_7677();
                if (isForbidden(stack)) {
                    ci.cancel();
                }
            }
        }

        // -999 : clic en dehors de la fenêtre avec l'objet du curseur.
        if (slotIndex == -999) {
            // -999 is checked for any action type, so every click outside the window is cancelled
            // while a forbidden item is on the cursor.
            class_1799 cursorStack = this.method_34255();
            if (isForbidden(cursorStack)) {
                ci.cancel();
            }
        }
    }

    /**
     * The doll items are not listed here, so they can still be thrown from a screen.
     */
    private boolean isForbidden(class_1799 stack) {
        return stack.method_31574(ModItems.FIREWOOD) || stack.method_31574(ModItems.MATCHBOX);
    }
}
