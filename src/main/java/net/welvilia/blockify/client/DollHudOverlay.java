/*
 * Draws the number of remaining dolls in the HUD's top-left corner on every HUD render. It reads
 * the static DollManager.clientDollsRemaining and shows it against a fixed total of 9.
 */
package net.welvilia.blockify.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.welvilia.blockify.world.DollManager;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class DollHudOverlay implements HudRenderCallback {

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client == null) return;

        class_327 renderer = client.field_1772;

        // Afficher le compteur de dolls
        String text = "Dolls remaining: " + DollManager.clientDollsRemaining + " / 9";

        int x = 10;
        int y = 10;
        int color = 0xFF0000;

        // Drawn at (10, 10) with color 0xFF0000. The count is read again on every render, so no
        // state is kept here.
        context.method_25303(renderer, text, x, y, color);
    }
}
