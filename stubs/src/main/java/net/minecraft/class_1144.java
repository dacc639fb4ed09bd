// Stand-in for the game's SoundManager: what the client plays is printed.
package net.minecraft;

import java.util.Locale;

import standin.Assets;
import standin.Out;

public class class_1144 {
    private final class_310 client;

    public class_1144(class_310 client) { this.client = client; }

    /**
     * The game plays the sound; here it is printed instead.
     */
    public void method_4873(class_1113 sound) {
        Out.player(client.field_1724, String.format(Locale.ROOT, "client sound %s %s %.1f %.1f", sound.getSound().getId(), sound.getCategory(), sound.getVolume(), sound.getPitch()));
        Assets.checkSound(sound.getSound().getId());
    }

    public void method_4881() { Out.player(client.field_1724, "client sounds stopped"); }
}
