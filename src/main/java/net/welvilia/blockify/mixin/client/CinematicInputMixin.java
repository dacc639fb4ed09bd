/*
 * Runs at the end of the keyboard input update of class_743 and, while
 * CinematicManager.isPlaying() is true, overwrites what that update just produced.
 */
package net.welvilia.blockify.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.client.CinematicManager;
import net.minecraft.class_743;
import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_743.class)
public class CinematicInputMixin extends class_744 {
    @Inject(method = "method_3129(ZF)V", at = @At("TAIL"))
    private void lockInput(boolean slowDown, float delta, CallbackInfo ci) {
        if (CinematicManager.isPlaying()) {
            // Both float values go to zero and both flags to false, so a cinematic leaves none of
            // the input read this update.
            this.field_3905 = 0f;
            this.field_3907 = 0f;
            this.field_3904 = false;
            this.field_3903 = false;
        }
    }
}
