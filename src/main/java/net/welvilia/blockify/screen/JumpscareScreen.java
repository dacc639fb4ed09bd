/*
 * Shows a full-screen, shaking, zooming image with a sound for a fixed time, then closes itself.
 * init plays the sound, and render redraws the image each frame with new random offsets and scale.
 * tick counts game ticks and closes the screen after DURATION of them. Closing clears the client's
 * current screen, and the game is not paused meanwhile.
 */
package net.welvilia.blockify.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.welvilia.blockify.sound.ModSounds;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class JumpscareScreen extends class_437 {

    private static final class_2960 TEXTURE =
        new class_2960("blockify", "textures/gui/screamer.png");

    private int timer = 0;
    /**
     * 180 ticks is 9 seconds at the normal 20 ticks per second.
     */
    private final int DURATION = 180;

    public JumpscareScreen() {
        super(class_2561.method_43470("JUMPSCARE"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(
                class_1109.method_4757(ModSounds.SCREAMER, 1.0F, 2.0F)
            );
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // --- 1. EFFET D'AGITATION (SHAKE) ---
        float shakeIntensity = 20.0f;
        // Each axis gets a fresh offset in [-10, 10) pixels every frame.
        float shakeX = (float) (Math.random() * shakeIntensity - shakeIntensity / 2);
        float shakeY = (float) (Math.random() * shakeIntensity - shakeIntensity / 2);

        // --- 2. EFFET DE FOCUS (SCALE) ---
        float zoomIntensity = 0.3f;
        float scale = 1.0f + (float) (Math.random() * zoomIntensity);

        class_4587 matrices = context.method_51448();
        matrices.method_22903();

        float centerX = this.field_22789 / 2.0f;
        float centerY = this.field_22790 / 2.0f;

        // The order (move to centre, scale, shake, move back) zooms about the screen centre and
        // multiplies the shake by the scale, so at scale 1.3 a 10 px offset moves 13 px.
        matrices.method_46416(centerX, centerY, 0);
        matrices.method_22905(scale, scale, 1.0f);
        matrices.method_46416(shakeX, shakeY, 0);
        matrices.method_46416(-centerX, -centerY, 0);

        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);

        RenderSystem.setShaderTexture(0, TEXTURE);
        RenderSystem.enableBlend();
        int expand = 50;
        // The whole texture is stretched 50 px beyond every edge so shaking doesn't uncover the
        // black fill; an 854 by 480 screen draws it 954 by 580.
        context.method_25293(TEXTURE, -expand, -expand,
            this.field_22789 + (expand * 2), this.field_22790 + (expand * 2),
            0, 0, this.field_22789, this.field_22790,
            this.field_22789, this.field_22790);

        // Popping before super.render keeps the shake and zoom off anything drawn afterwards.
        matrices.method_22909();

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        timer++;
        if (timer >= DURATION) {
            this.method_25419();
        }
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(null);
        }
    }

    @Override
    public boolean method_25421() { return false; }
}
