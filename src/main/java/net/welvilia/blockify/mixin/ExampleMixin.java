/*
 * Injects a callback at the start of MinecraftServer.method_3735; the callback body is empty, so
 * the server's behaviour is unchanged.
 */
package net.welvilia.blockify.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class ExampleMixin {
    @Inject(at = @At("HEAD"), method = "method_3735()V")
    private void init(CallbackInfo info) {
        // This code is injected into the start of MinecraftServer.method_3735()V
    }
}
