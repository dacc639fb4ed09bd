/*
 * Tracks which of four zone keys (bedroom, attic, basement, hall) have been found, as booleans
 * saved under "blockify_key_manager". unlockZone sets a flag the first time its zone is named,
 * calls method_80, then sends every online player a message and a sound. resetAll clears all four
 * flags. method_75 and createFromNbt map each flag to a tag key named after its zone in lowercase.
 */
package net.welvilia.blockify.world;

import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class KeyManager extends class_18 {
    /**
     * These fields are public, and assigning them directly skips the method_80 call that
     * unlockZone and resetAll make.
     */
    public boolean hasBedroomKey = false;
    public boolean hasAtticKey = false;
    public boolean hasBasementKey = false;
    public boolean hasHallKey = false;

    @Override
    public class_2487 method_75(class_2487 nbt) {
        nbt.method_10556("bedroom", hasBedroomKey);
        nbt.method_10556("attic", hasAtticKey);
        nbt.method_10556("basement", hasBasementKey);
        nbt.method_10556("hall", hasHallKey);
        return nbt;
    }

    public static KeyManager createFromNbt(class_2487 tag) {
        KeyManager state = new KeyManager();
        state.hasBedroomKey = tag.method_10577("bedroom");
        state.hasAtticKey = tag.method_10577("attic");
        state.hasBasementKey = tag.method_10577("basement");
        state.hasHallKey = tag.method_10577("hall");
        return state;
    }

    public static KeyManager getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return stateManager.method_17924(KeyManager::createFromNbt, KeyManager::new, "blockify_key_manager");
    }

    /**
     * Zone names must match one of the four lowercase strings exactly, case included. Any other
     * name, or a key already held, leaves unlocked false, so nothing is saved or announced. A null
     * zone makes the switch throw NullPointerException.
     */
    public void unlockZone(String zone, MinecraftServer server) {
        boolean unlocked = false;
        String zoneName = "";
        
        switch (zone) {
            case "bedroom": if (!hasBedroomKey) { hasBedroomKey = true; unlocked = true; zoneName = "Bedroom"; } break;
            case "attic": if (!hasAtticKey) { hasAtticKey = true; unlocked = true; zoneName = "Attic"; } break;
            case "basement": if (!hasBasementKey) { hasBasementKey = true; unlocked = true; zoneName = "Basement"; } break;
            case "hall": if (!hasHallKey) { hasHallKey = true; unlocked = true; zoneName = "Hall"; } break;
        }

        if (unlocked) {
            this.method_80();
            // The lambda needs an effectively final copy, because zoneName is reassigned inside
            // the switch.
            String finalZoneName = zoneName;
            // The message and the sound go out in two passes over the player list. The message
            // uses the capitalised name, so "attic" shows as "The Attic key has been found!".
            server.method_3760().method_14571().forEach(player -> 
                player.method_7353(class_2561.method_43470("🔓 The " + finalZoneName + " key has been found!").method_27692(class_124.field_1065), false)
            );
            server.method_3760().method_14571().forEach(player -> 
                player.method_17356(class_3417.field_14567, class_3419.field_15245, 1f, 2f)
            );
        }
    }

    /**
     * Clears all four flags at once and calls method_80 even if they were already false.
     */
    public void resetAll() {
        hasBedroomKey = false;
        hasAtticKey = false;
        hasBasementKey = false;
        hasHallKey = false;
        this.method_80();
    }
}
