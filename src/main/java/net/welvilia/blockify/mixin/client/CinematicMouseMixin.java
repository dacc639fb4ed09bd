package net.welvilia.blockify.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.client.CinematicManager;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class CinematicMouseMixin {
    /**
     * Cancelled just before the player turns, so while a cinematic plays method_1606 still uses up
     * the mouse movement but does not turn the player; nothing is left to turn by once it ends.
     */
    @Inject(method = "method_1606()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5872(DD)V"), cancellable = true)
    private void blockMouseDuringCinematic(CallbackInfo ci) {
        if (CinematicManager.isPlaying()) {
            ci.cancel();
        }
    }
}
