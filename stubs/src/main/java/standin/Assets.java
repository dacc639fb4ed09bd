// Part of the game stand-in: looks the mod's assets up on the class path and logs what is missing, as the game does.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;

public final class Assets {
    private static final Set<String> REPORTED = ConcurrentHashMap.newKeySet();

    private Assets() { }

    private static String path(class_2960 id) { return "assets/" + id.getNamespace() + "/" + id.getPath(); }

    /**
     * Only the system class path is searched; the game also takes assets from enabled resource
     * packs.
     */
    public static boolean exists(class_2960 id) { return ClassLoader.getSystemResource(path(id)) != null; }

    public static String missingNote(class_2960 id) { return exists(id) ? "" : " (missing)"; }

    private static JsonObject json(String path) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            return in == null ? null : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Empty when the animation file holds the named animation. */
    public static String missingAnimationNote(class_2960 file, String animation) {
        JsonObject json = json(path(file));
        if (json == null) return " (missing file " + file + ")";
        return json.has("animations") && json.getAsJsonObject("animations").has(animation) ? "" : " (missing)";
    }

    private static void warn(String message) {
        if (REPORTED.add(message)) Out.line("[WARN] " + message);
    }

    /** A sound event of the mod needs an entry in its sounds.json and the files that entry names. */
    public static void checkSound(class_2960 event) {
        if (event.getNamespace().equals("minecraft")) return;
        JsonObject sounds = json("assets/" + event.getNamespace() + "/sounds.json");
        if (sounds == null || !sounds.has(event.getPath())) {
            warn("Missing sound for event: " + event);
            return;
        }
        JsonObject entry = sounds.getAsJsonObject(event.getPath());
        if (!entry.has("sounds")) return;
        for (JsonElement sound : entry.getAsJsonArray("sounds")) {
            // Entries of type event are checked as files too; the game resolves them as other
            // events and checks no file.
            class_2960 name = new class_2960(sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString());
            class_2960 file = new class_2960(name.getNamespace(), "sounds/" + name.getPath() + ".ogg");
            if (!exists(file)) warn("File " + file + " does not exist, cannot add it to event " + event);
        }
    }
}
