package net.welvilia.blockify.client.subtitle;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Données centralisées de toutes les voicelines du jeu.
 * Modifie cette classe pour ajouter/modifier des sous-titres.
 */
@Environment(EnvType.CLIENT)
public class SubtitleData {

    // Map de toutes les séquences : ID voiceline -> SubtitleSequence
    private static final Map<String, SubtitleSequence> SEQUENCES = new HashMap<>();

    static {
        // =============================================
        // SPEECH_DEBUT
        // =============================================
        SEQUENCES.put("speech_debut", new SubtitleSequence("speech_debut")
            .add("Ok, this is the place. ", 0.0f, 1.5f)        // 0s - 1.5s
            .add("Find a way in, and check the entire house.", 2.0f, 2.5f) // 2s - 4.5s
        );

        // =============================================
        // SPEECH_DOORS
        // =============================================
        SEQUENCES.put("speech_doors", new SubtitleSequence("speech_doors")
            .add("Hey, the front doors just opened.", 0.0f, 2.5f) // 0s - 2.5s
        );

        // =============================================
        // SPEECH_RUN
        // =============================================
        SEQUENCES.put("speech_run", new SubtitleSequence("speech_run")
            .add("Great job everyone!", 0.0f, 1.5f)
            .add("Let's get out of here. ", 2.0f, 1.0f)
        );

        // =============================================
        // SPEECH_WIN
        // =============================================
        SEQUENCES.put("speech_win", new SubtitleSequence("speech_win")
            .add("You wanted to see what we did with her?", 0.0f, 2.0f)
            .add("We've been studying her and running some experiments.", 2.5f, 2.0f)
            .add("She is really powerful.", 5.0f, 1.5f)
            .add("So for you next job.", 7.5f, 1.5f)
            .add("There was a house that a couple died in, the Wither's residence.", 10.0f, 4.0f)
            .add("A former pizza delivery man says there is definitely something going on there.", 14.0f, 4.0f)
            .add("Don't worry, she can't get out.", 29.0f, 2.5f)
        );

        // =============================================
        // SPEECH_LOSE
        // =============================================
        SEQUENCES.put("speech_lose", new SubtitleSequence("speech_lose")
            .add("hihihi", 1.5f, 2.5f) // Commence à 1.5s, dure 2.5s
        );

        // =============================================
        // LOSE_MESSAGE (différent du speech_lose)
        // =============================================
        SEQUENCES.put("lose_message", new SubtitleSequence("lose_message")
            .add("Everyone lost to the darkness...", 0.0f, 3.0f)
        );
    }

    /**
     * Récupère une séquence de sous-titres par son ID
     * @param id L'identifiant de la voiceline
     * @return La séquence ou null si non trouvée
     */
    public static SubtitleSequence get(String id) {
        // Returns null for an unknown id. SubtitleManager.play logs that case and keeps whatever
        // is already playing.
        return SEQUENCES.get(id);
    }

    /**
     * Vérifie si une voiceline a des sous-titres
     */
    public static boolean has(String id) {
        // Has the same result as checking get(id) for null, because no null values are put in the
        // map.
        return SEQUENCES.containsKey(id);
    }

    /**
     * Ajoute une nouvelle séquence (pour du contenu dynamique)
     */
    public static void register(String id, SubtitleSequence sequence) {
        // Replaces any sequence already under this id. The key is not checked against the
        // sequence's own id. Stored sequences are shared objects, so adding entries to one changes
        // every later play of it. As an example of total length, speech_win ends at 29.0 + 2.5 =
        // 31.5 s, which is 630 ticks.
        SEQUENCES.put(id, sequence);
    }
}
