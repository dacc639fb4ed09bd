/*
 * Creates the mod's custom sound events under the "blockify" namespace and keeps them in static
 * fields. Each field is registered into class_7923.field_41172 while the class initializes, so
 * registration happens the first time anything touches ModSounds. Calling registerSounds from
 * startup code is enough to force that.
 */
package net.welvilia.blockify.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 GIRL_TRANSFORM = registerSoundEvent("girl_transform");
    public static final class_3414 DOLL_BURNING = registerSoundEvent("doll_burning");
    public static final class_3414 ONE_DOLL_REMAINING = registerSoundEvent("one_doll_remaining");
    public static final class_3414 SPEECH_WIN = registerSoundEvent("speech_win");
    public static final class_3414 SPEECH_LOSE = registerSoundEvent("speech_lose");
    public static final class_3414 SCREAMER = registerSoundEvent("screamer");
    public static final class_3414 SPEECH_DEBUT = registerSoundEvent("speech_debut");
    public static final class_3414 SPEECH_RUN = registerSoundEvent("speech_run");
    public static final class_3414 SPEECH_DOORS = registerSoundEvent("speech_doors");
    public static final class_3414 GIRL_DYING = registerSoundEvent("girl_dying");

    /**
     * The id and the event share the given name, so "screamer" becomes blockify:screamer.
     * method_10230 hands back the event it stored, and that event becomes the field's value.
     */
    private static class_3414 registerSoundEvent(String name) {
        class_2960 id = new class_2960("blockify", name);

        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void registerSounds() {
        System.out.println("Blockify: Sounds registered!");
    }
}
