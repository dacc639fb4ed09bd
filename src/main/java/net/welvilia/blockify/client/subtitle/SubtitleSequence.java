package net.welvilia.blockify.client.subtitle;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Une séquence de sous-titres pour une voiceline.
 */
@Environment(EnvType.CLIENT)
public class SubtitleSequence {

    /**
     * Entries are kept in the order they were added. getActiveEntry returns the first match, so
     * when entries overlap, the earlier-added one is shown.
     */
    private final List<SubtitleEntry> entries = new ArrayList<>();
    private final String id;

    /**
     * The id is only stored and is not checked against the key it is registered under.
     */
    public SubtitleSequence(String id) {
        this.id = id;
    }

    /**
     * Ajoute un sous-titre à la séquence
     * @param entry L'entrée de sous-titre
     * @return this pour chaînage
     */
    public SubtitleSequence add(SubtitleEntry entry) {
        entries.add(entry);
        return this;
    }

    /**
     * Ajoute un sous-titre avec timing en secondes
     * @param text Le texte
     * @param startSeconds Moment de début
     * @param durationSeconds Durée
     * @return this pour chaînage
     */
    public SubtitleSequence add(String text, float startSeconds, float durationSeconds) {
        entries.add(SubtitleEntry.of(text, startSeconds, durationSeconds));
        return this;
    }

    /**
     * Ajoute un sous-titre avec début et fin en secondes
     */
    public SubtitleSequence addFromTo(String text, float startSeconds, float endSeconds) {
        entries.add(SubtitleEntry.fromTo(text, startSeconds, endSeconds));
        return this;
    }

    /**
     * Récupère le sous-titre actif à un tick donné
     * @param tick Le tick actuel
     * @return Le sous-titre actif ou null
     */
    public SubtitleEntry getActiveEntry(int tick) {
        for (SubtitleEntry entry : entries) {
            if (entry.isActiveAt(tick)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Récupère le texte à afficher à un tick donné
     */
    public String getActiveText(int tick) {
        SubtitleEntry entry = getActiveEntry(tick);
        return entry != null ? entry.text() : null;
    }

    /**
     * Durée totale de la séquence en ticks
     */
    public int getTotalDuration() {
        // This is the latest end tick, not a sum. An empty sequence gives 0, so the manager stops
        // it at tick 41.
        int maxEnd = 0;
        for (SubtitleEntry entry : entries) {
            if (entry.endTick() > maxEnd) {
                maxEnd = entry.endTick();
            }
        }
        return maxEnd;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, so changes made through it alter the sequence itself.
     */
    public List<SubtitleEntry> getEntries() {
        return entries;
    }
}
