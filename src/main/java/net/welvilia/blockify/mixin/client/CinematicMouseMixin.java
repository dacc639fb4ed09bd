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
     * Cancelled at HEAD, so while a cinematic plays method_1606 does none of its work; it resumes
     * once isPlaying returns false.
     */
    @Inject(method = "method_1606()V", at = @At("HEAD"), cancellable = true)
    private void blockMouseDuringCinematic(CallbackInfo ci) {
        if (CinematicManager.isPlaying()) {
            ci.cancel();
        }
    }
}
