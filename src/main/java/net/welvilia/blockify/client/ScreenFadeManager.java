package net.welvilia.blockify.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_332;

// Gère le fondu noir à l'écran
@Environment(EnvType.CLIENT)
public class ScreenFadeManager implements HudRenderCallback {

    /**
     * 0 means fully clear and 1 means fully black. tick() clamps the value to that range.
     */
    private static float alpha = 0.0f;
    private static float fadeSpeed = 0.0f;
    private static boolean isFadingToBlack = false;

    /**
     * Commence un fondu vers le noir
     * @param durationSeconds Durée en secondes
     */
    public static void fadeToBlack(float durationSeconds) {
        isFadingToBlack = true;
        alpha = 0.0f;
        // 2.0 s gives 1/40 = 0.025 per tick, so the fade takes 40 ticks. A duration of 0 makes the
        // speed infinite, so alpha reaches its clamp on the first tick. A negative duration makes
        // the speed negative, and tick() then never changes alpha.
        fadeSpeed = 1.0f / (durationSeconds * 20.0f); // Converti en ticks
    }

    /**
     * Commence un fondu depuis le noir
     * @param durationSeconds Durée en secondes
     */
    public static void fadeFromBlack(float durationSeconds) {
        isFadingToBlack = false;
        alpha = 1.0f;
        fadeSpeed = 1.0f / (durationSeconds * 20.0f);
    }

    /**
     * Reset immédiat
     */
    public static void reset() {
        // Does not change isFadingToBlack.
        alpha = 0.0f;
        fadeSpeed = 0.0f;
    }

    public static boolean isFullBlack() {
        return alpha >= 1.0f;
    }

    public static void tick() {
        // fadeSpeed stays positive after the fade ends. The clamps hold alpha at 0 or 1 from then
        // on.
        if (fadeSpeed > 0f) {
            if (isFadingToBlack) {
                alpha += fadeSpeed;
                if (alpha > 1.0f) alpha = 1.0f;
            } else {
                alpha -= fadeSpeed;
                if (alpha < 0.0f) alpha = 0.0f;
            }
        }
    }

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        if (alpha <= 0.0f) return;

        int width = context.method_51421();
        int height = context.method_51443();

        // Convertir alpha en couleur ARGB (Noir avec transparence)
        int alphaInt = (int) (alpha * 255.0f);
        // For example, alpha 0.5 becomes 127, giving 0x7F000000.
        int color = (alphaInt << 24) | 0x000000;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Remplir tout l'écran avec du noir + transparence
        context.method_25294(0, 0, width, height, color);

        RenderSystem.disableBlend();
    }
}
