/*
 * Limits item pickup on the server so a player holds at most one firewood, one matchbox and one
 * doll of either kind. A hook at the start of the item entity's player-collision method cancels
 * the pickup when the inventory already contains a matching item, which leaves the item lying on
 * the ground.
 */
package net.welvilia.blockify.mixin;

import net.welvilia.blockify.item.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class ItemPickupMixin extends class_1297 {

    /**
     * Needed only so the class compiles as a subclass of class_1297, whose constructor takes these
     * two arguments.
     */
    public ItemPickupMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Shadow
    public abstract class_1799 method_6983();

    @Inject(method = "method_5694(Lnet/minecraft/class_1657;)V", 
            at = @At("HEAD"), 
            cancellable = true)
    private void onPlayerCollision(class_1657 player, CallbackInfo ci) {
        // Client-side collisions pass through untouched; only the server decides whether a pickup
        // is blocked.
        if (method_37908().field_9236) return;

        class_1799 stackOnGround = this.method_6983();
        class_1792 item = stackOnGround.method_7909();
        class_1661 inventory = player.method_31548();
        boolean shouldCancel = false;

        if (item == ModItems.FIREWOOD && inventory.method_7379(new class_1799(ModItems.FIREWOOD))) {
            shouldCancel = true;
        } else if (item == ModItems.MATCHBOX && inventory.method_7379(new class_1799(ModItems.MATCHBOX))) {
            shouldCancel = true;
        } else if (item == ModItems.DOLL || item == ModItems.MARKED_DOLL) {
            boolean hasNormalDoll = inventory.method_7379(new class_1799(ModItems.DOLL));
            boolean hasMarkedDoll = inventory.method_7379(new class_1799(ModItems.MARKED_DOLL));
            if (hasNormalDoll || hasMarkedDoll) {
                shouldCancel = true;
            }
        }

        // Cancelling at the head skips the whole vanilla pickup, so the stack stays on the ground
        // unchanged.
        if (shouldCancel) {
            ci.cancel();
        }
    }
}
