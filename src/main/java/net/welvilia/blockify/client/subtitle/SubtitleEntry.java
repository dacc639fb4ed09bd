package net.welvilia.blockify.client.subtitle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Représente un sous-titre avec son timing.
 * @param text Le texte à afficher
 * @param startTick Moment de début (en ticks, 20 ticks = 1 seconde)
 * @param endTick Moment de fin
 */
@Environment(EnvType.CLIENT)
public record SubtitleEntry(String text, int startTick, int endTick) {

    /**
     * Crée un sous-titre avec timing en secondes
     * @param text Le texte à afficher
     * @param startSeconds Moment de début en secondes
     * @param durationSeconds Durée en secondes
     */
    public static SubtitleEntry of(String text, float startSeconds, float durationSeconds) {
        // The cast truncates. For example, start 2.0 and duration 2.5 give ticks 40 to 90.
        int start = (int)(startSeconds * 20);
        int end = (int)((startSeconds + durationSeconds) * 20);
        return new SubtitleEntry(text, start, end);
    }

    /**
     * Crée un sous-titre avec début et fin en secondes
     */
    public static SubtitleEntry fromTo(String text, float startSeconds, float endSeconds) {
        // The end is absolute here. If the end is not after the start, the entry is never active.
        return new SubtitleEntry(text, (int)(startSeconds * 20), (int)(endSeconds * 20));
    }

    public boolean isActiveAt(int tick) {
        // The range is half-open: a line spanning ticks 0 to 30 shows on ticks 0 through 29.
        return tick >= startTick && tick < endTick;
    }
}
