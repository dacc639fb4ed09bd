/*
 * Draws the boiler's container screen on the client: a centred background texture, a coloured
 * status line and a revive button. Each frame, render reads the values BoilerScreenHandler syncs
 * from the server (state, timers, revive queue size, countdown and availability) and rewrites the
 * status text and the button's visibility, active flag and label from them. Clicking the button
 * sends the handler's boiler position to the server on Blockify.PACKET_REVIVE_REQUEST.
 */
package net.welvilia.blockify.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.welvilia.blockify.Blockify;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_757;

@Environment(EnvType.CLIENT)
public class BoilerScreen extends class_465<BoilerScreenHandler> {

    private static final class_2960 TEXTURE =
        new class_2960("blockify", "textures/gui/boiler_gui.png");

    private class_4185 reviveButton;

    public BoilerScreen(BoilerScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Désactiver les textes du handler
        field_25268 = -1000;
        field_25270 = 1000;

        // The button sits 53 px right and 55 px down from the centred panel's top-left corner; a
        // 427-wide screen and a 176-wide panel give 125 + 53 = 178.
        int buttonX = (this.field_22789 - this.field_2792) / 2 + 53;
        int buttonY = (this.field_22790 - this.field_2779) / 2 + 55;

        reviveButton = class_4185.method_46430(class_2561.method_43470("⚡ Revive"), button -> {
            // Envoie l'action au serveur
            class_2540 buf = PacketByteBufs.create();
            // Each click builds a fresh buffer holding only the boiler position.
            buf.method_10807(this.field_2797.getBoilerPos());
            ClientPlayNetworking.send(Blockify.PACKET_REVIVE_REQUEST, buf);
        }).method_46434(buttonX, buttonY, 70, 20).method_46431();

        this.method_37063(reviveButton);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Shader GUI
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.setShaderTexture(0, TEXTURE);

        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        context.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);

        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // État de la chaudière
        int state = this.field_2797.getState();
        // Timers arrive in ticks, and integer division by 20 turns them into whole seconds, so 130
        // ticks shows as 6s.
        int woodTime = this.field_2797.getWoodTime() / 20;
        int dollTime = this.field_2797.getDollTime() / 20;

        // Any state other than 1, 2 or 3, including 0, falls through to the grey Off text.
        String statusText = "Boiler: Off";
        int color = 0x555555;

        if (state == 1) {
            statusText = "Ready to ignite";
            color = 0xFFD700;
        } else if (state == 2) {
            statusText = "🔥 ON FIRE (" + woodTime + "s)";
            color = 0xFF5500;
        } else if (state == 3) {
            statusText = "💀 BURNING (" + dollTime + "s)";
            color = 0xFF0000;
        }

        int textWidth = this.field_22793.method_1727(statusText);
        // The text is centred on the panel: its left edge is the panel centre minus half the text
        // width, 6 px below the panel top, and the last argument turns the shadow off.
        context.method_51433(this.field_22793, statusText, x + this.field_2792 / 2 - textWidth / 2, y + 6, color, false);

        // Mettre à jour le bouton (et l'afficher seulement si la cheminée est allumée)
        int queueSize = this.field_2797.getReviveQueueSize();
        int timeRemaining = this.field_2797.getReviveTimeRemaining();
        boolean canRevive = this.field_2797.canRevive();

        boolean isOnFire = (state == 2);

        // Visible uniquement si ON FIRE ET quelque chose à revive
        reviveButton.field_22764 = (queueSize > 0) && isOnFire;

        // Active seulement si le revive est disponible
        reviveButton.field_22763 = canRevive;

        // The label is rewritten only while the button is visible; a hidden button keeps its old
        // text until it shows again.
        if (queueSize > 0 && isOnFire) {
            String buttonText;
            if (canRevive) {
                buttonText = "⚡ Revive (" + queueSize + ")";
            } else if (timeRemaining > 0) {
                buttonText = "⏳ " + timeRemaining + "s (" + queueSize + ")";
            } else {
                // This branch runs when revive is unavailable but no countdown remains, so the
                // normal label shows on a button that stays inactive.
                buttonText = "⚡ Revive (" + queueSize + ")";
            }
            reviveButton.method_25355(class_2561.method_43470(buttonText));
        }
    }
}
