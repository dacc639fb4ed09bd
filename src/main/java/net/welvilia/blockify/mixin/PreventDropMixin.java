/*
 * Intercepts dropping the selected stack from the player inventory. Firewood and matchboxes cannot
 * be dropped at all, while the three doll items become their matching entities instead of item
 * drops. The server spawns the entity at the player's position with a random facing, then both
 * sides remove one item and return an empty stack so the vanilla drop never happens. Any other
 * item falls through to the normal drop.
 */
package net.welvilia.blockify.mixin;

import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.entity.custom.DollEntity;
import net.welvilia.blockify.entity.custom.MarkedDollEntity;
import net.welvilia.blockify.entity.custom.SleepingDollEntity;
import net.welvilia.blockify.item.ModItems;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class PreventDropMixin {

    /**
     * The inventory's owning player, shadowed to reach its world and position.
     */
    @Shadow public final class_1657 field_7546;

    @Shadow public abstract class_1799 method_7391();

    /**
     * Needed only so the final shadow field compiles.
     */
    public PreventDropMixin(class_1657 player) {
        this.field_7546 = player;
    }

    /**
     * Runs before the vanilla drop; entireStack is never read, so a doll drop always removes
     * exactly one item, which with a stack limit of one is the whole stack.
     */
    @Inject(method = "method_37417(Z)Lnet/minecraft/class_1799;",
            at = @At("HEAD"),
            cancellable = true)
    private void preventDrop(boolean entireStack, CallbackInfoReturnable<class_1799> cir) {
        // Read before any check, since every branch decides from the selected slot's item.
        class_1799 stack = this.method_7391();

        // On empêche toujours le drop pour FIREWOOD et MATCHBOX.
        if (stack.method_31574(ModItems.FIREWOOD) || stack.method_31574(ModItems.MATCHBOX)) {
            // Returning the empty stack cancels the drop and leaves the item in its slot.
            cir.setReturnValue(class_1799.field_8037);
            return;
        }

        // Pour toute la famille des poupées, on gère le drop nous-mêmes.
        if (stack.method_31574(ModItems.DOLL) || stack.method_31574(ModItems.MARKED_DOLL) || stack.method_31574(ModItems.SLEEPING_DOLL)) {
            
            // --- ÉTAPE 1: SIMULATION DU DROP (CÔTÉ SERVEUR) ---
            if (!this.field_7546.method_37908().field_9236) {
                // Reached only on the server, which alone spawns entities; the client skips this
                // block but still shrinks the stack below so both sides agree.
                if (stack.method_31574(ModItems.DOLL)) {
                    DollEntity doll = new DollEntity(ModEntities.DOLL, this.field_7546.method_37908());
                    // A random float in [0, 1) scaled to degrees, e.g. 0.25 gives 90.0; the same
                    // yaw goes to the placement call and both later yaw setters so all of the
                    // entity's orientations agree.
                    float randomYaw = this.field_7546.method_37908().method_8409().method_43057() * 360.0F;
                    doll.method_5808(this.field_7546.method_23317(), this.field_7546.method_23318(), this.field_7546.method_23321(), randomYaw, 0.0F);
                    doll.method_5636(randomYaw);
                    doll.method_5847(randomYaw);
                    // Adding the entity to the world is what makes it appear; without this call
                    // the doll would exist only in memory.
                    this.field_7546.method_37908().method_8649(doll);
                } else if (stack.method_31574(ModItems.MARKED_DOLL)) {
                    MarkedDollEntity doll = new MarkedDollEntity(ModEntities.MARKED_DOLL, this.field_7546.method_37908());
                    float randomYaw = this.field_7546.method_37908().method_8409().method_43057() * 360.0F;
                    doll.method_5808(this.field_7546.method_23317(), this.field_7546.method_23318(), this.field_7546.method_23321(), randomYaw, 0.0F);
                    doll.method_5636(randomYaw);
                    doll.method_5847(randomYaw);
                    this.field_7546.method_37908().method_8649(doll);
                } else if (stack.method_31574(ModItems.SLEEPING_DOLL)) {
                    // Same placement as the other dolls, plus the activation flag set before
                    // spawning so the entity enters the world already activated.
                    SleepingDollEntity doll = new SleepingDollEntity(ModEntities.SLEEPING_DOLL, this.field_7546.method_37908());
                    float randomYaw = this.field_7546.method_37908().method_8409().method_43057() * 360.0F;
                    doll.method_5808(this.field_7546.method_23317(), this.field_7546.method_23318(), this.field_7546.method_23321(), randomYaw, 0.0F);
                    doll.method_5636(randomYaw);
                    doll.method_5847(randomYaw);
                    doll.setActivated(true);
                    this.field_7546.method_37908().method_8649(doll);
                }
            }
            
            // --- ÉTAPE 2: SUPPRESSION DE L'ITEM ---
            stack.method_7934(1); // On retire un exemplaire du stack tenu en main
            // One item was already removed above; returning the empty stack stops the vanilla code
            // from also throwing the stack as an item entity.
            cir.setReturnValue(class_1799.field_8037); // On annule l'action pour empêcher le core du jeu de jeter le stack
        }
    }
}
