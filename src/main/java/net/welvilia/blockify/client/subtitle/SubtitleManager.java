package net.welvilia.blockify.client.subtitle;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Gestionnaire d'affichage des sous-titres à l'écran.
 * S'affiche en bas de l'écran avec fond transparent et fade in/out.
 */
@Environment(EnvType.CLIENT)
public class SubtitleManager implements HudRenderCallback {

    /**
     * All state is static, so a new play() replaces whatever sequence is currently showing.
     */
    private static SubtitleSequence currentSequence = null;
    private static int currentTick = 0;
    private static boolean isPlaying = false;

    // Pour le fade in/out
    private static String lastText = null;
    private static String currentText = null;
    private static float fadeAlpha = 0f;
    /**
     * Going from 0 to 1 takes 7 ticks, because 0.15 × 7 = 1.05, which is clamped to 1.
     */
    private static final float FADE_SPEED = 0.15f; // Vitesse du fade (par tick)

    // Couleurs
    private static final int BACKGROUND_COLOR = 0x80000000; // Noir semi-transparent
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    // Padding
    private static final int PADDING_X = 16;
    private static final int PADDING_Y = 6;
    private static final int MARGIN_BOTTOM = 100;

    /**
     * Initialise le gestionnaire de sous-titres
     */
    public static void register() {
        HudRenderCallback.EVENT.register(new SubtitleManager());
        ClientTickEvents.END_CLIENT_TICK.register(client -> tick());
    }

    /**
     * Lance une séquence de sous-titres par ID
     * @param voicelineId L'ID de la voiceline (ex: "speech_win")
     */
    public static void play(String voicelineId) {
        SubtitleSequence sequence = SubtitleData.get(voicelineId);
        if (sequence != null) {
            currentSequence = sequence;
            // tick() increments the counter before looking up text, so the first tick checked is
            // 1. An entry starting at 0 therefore appears one tick after play().
            currentTick = 0;
            isPlaying = true;
            currentText = null;
            lastText = null;
            fadeAlpha = 0f;
            System.out.println("[Subtitles] Playing: " + voicelineId);
        } else {
            System.out.println("[Subtitles] No sequence found for: " + voicelineId);
        }
    }

    /**
     * Arrête les sous-titres en cours
     */
    public static void stop() {
        isPlaying = false;
        currentSequence = null;
        currentTick = 0;
        currentText = null;
        lastText = null;
        fadeAlpha = 0f;
    }

    /**
     * Vérifie si des sous-titres sont en cours
     */
    public static boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Tick du manager
     */
    private static void tick() {
        if (!isPlaying || currentSequence == null) return;

        currentTick++;

        // Obtenir le texte actuel
        String newText = currentSequence.getActiveText(currentTick);

        // Détecter le changement de texte pour le fade
        if (newText != currentText) {
            // This compares references. Consecutive ticks on the same entry return the same String
            // object, so the branch only runs when the active text object changes.
            lastText = currentText;
            currentText = newText;

            // Si on a un nouveau texte, on commence le fade-in
            if (newText != null && lastText == null) {
                // The fade restarts from 0 only when text appears after a gap. A direct switch
                // from one line to the next keeps the current alpha, so there is no fade between
                // them.
                fadeAlpha = 0f;
            }
        }

        // Gestion du fade
        if (currentText != null) {
            // Fade in
            if (fadeAlpha < 1f) {
                fadeAlpha = Math.min(1f, fadeAlpha + FADE_SPEED);
            }
        } else {
            // Fade out
            if (fadeAlpha > 0f) {
                // During fade-out, the renderer draws lastText, because currentText is now null.
                fadeAlpha = Math.max(0f, fadeAlpha - FADE_SPEED);
            }
        }

        // Vérifier si la séquence est terminée
        if (currentTick > currentSequence.getTotalDuration() + 40) { // +40 ticks de marge
            // For speech_win (630 ticks), playback stops at tick 671. stop() clears both texts at
            // once, which cuts off any fade still in progress.
            stop();
        }
    }

    // =============================================
    // RENDU
    // =============================================

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        // Afficher le texte actuel ou le dernier avec fade-out
        String textToShow = currentText != null ? currentText : lastText;

        // Below 0.01 nothing is drawn, so the box does not linger at near-zero alpha.
        if (textToShow == null || fadeAlpha <= 0.01f) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client == null) return;

        class_327 textRenderer = client.field_1772;
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();

        // Dimensions du texte
        int textWidth = textRenderer.method_1727(textToShow);
        int textHeight = textRenderer.field_2000;

        // Position (centré en bas)
        int boxWidth = textWidth + PADDING_X * 2;
        int boxHeight = textHeight + PADDING_Y * 2;
        // The box is centred horizontally. Text wider than the screen makes boxX negative.
        int boxX = (screenWidth - boxWidth) / 2;
        int boxY = screenHeight - MARGIN_BOTTOM - boxHeight;

        // Calculer l'alpha pour le fade
        int bgAlpha = (int)(fadeAlpha * 128); // 50% max pour le fond
        int textAlpha = (int)(fadeAlpha * 255);

        int backgroundColor = (bgAlpha << 24) | 0x000000;
        int textColor = (textAlpha << 24) | 0xFFFFFF;

        // Activer le blending
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Fond avec transparence
        context.method_25294(boxX, boxY, boxX + boxWidth, boxY + boxHeight, backgroundColor);

        // Bordure subtile
        int borderAlpha = (int)(fadeAlpha * 64);
        int borderColor = (borderAlpha << 24) | 0xFFFFFF;
        context.method_25294(boxX, boxY, boxX + boxWidth, boxY + 1, borderColor); // Haut
        context.method_25294(boxX, boxY + boxHeight - 1, boxX + boxWidth, boxY + boxHeight, borderColor); // Bas
        context.method_25294(boxX, boxY, boxX + 1, boxY + boxHeight, borderColor); // Gauche
        context.method_25294(boxX + boxWidth - 1, boxY, boxX + boxWidth, boxY + boxHeight, borderColor); // Droite

        // Texte (centré)
        int textX = boxX + PADDING_X;
        // The box is the text width plus padding on both sides, so offsetting by PADDING_X centres
        // the text.
        int textY = boxY + PADDING_Y;
        context.method_25303(textRenderer, textToShow, textX, textY, textColor);

        // Désactiver le blending
        RenderSystem.disableBlend();
    }
}
