/*
 * Keeps a saved record of door positions: locked doors mapped to the zone key each one needs, a
 * list of doors flagged anti-girl, and one main-entrance position. Callers get the instance
 * through getServerState and change it with the setters, each of which calls method_80 after
 * changing a field. method_75 and createFromNbt write and read the same three tag keys.
 * unlockMainEntrance and closeAllLockedDoors also change door blocks in the world returned for
 * class_1937.field_25179, and unlockMainEntrance then sends a message to every player.
 */
package net.welvilia.blockify.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class DoorManager extends class_18 {

    /**
     * Maps each position to one zone id, so locking a position again replaces its zone.
     */
    private final Map<class_2338, String> lockedDoors = new HashMap<>();
    /**
     * setAntiGirl's contains check keeps duplicates out; because this is a List, each lookup scans
     * every entry.
     */
    private final List<class_2338> antiGirlDoors = new ArrayList<>();

    /**
     * Asks method_17924 for the state under "blockify_locked_doors", passing createFromNbt for
     * stored data and the no-argument constructor for when there is none; every caller uses the
     * same key.
     */
    public static DoorManager getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return stateManager.method_17924(DoorManager::createFromNbt, DoorManager::new, "blockify_locked_doors");
    }

    public void lockDoor(class_2338 pos, String zoneId) {
        lockedDoors.put(pos, zoneId);
        this.method_80();
    }

    /**
     * Removing a position that was never locked changes nothing, but method_80 is still called.
     */
    public void unlockDoor(class_2338 pos) {
        lockedDoors.remove(pos);
        this.method_80();
    }

    /**
     * Returns null for any position not in lockedDoors, so null means the door needs no key.
     */
    public String getRequiredKey(class_2338 pos) {
        return lockedDoors.get(pos);
    }

    /**
     * The contains check keeps each position in the list at most once and skips method_80 when
     * nothing changes.
     */
    public void setAntiGirl(class_2338 pos) {
        if (!antiGirlDoors.contains(pos)) {
            antiGirlDoors.add(pos);
            this.method_80();
        }
    }

    /**
     * Calls method_80 even when the position was not flagged.
     */
    public void removeAntiGirl(class_2338 pos) {
        antiGirlDoors.remove(pos);
        this.method_80();
    }

    public boolean isAntiGirl(class_2338 pos) {
        return antiGirlDoors.contains(pos);
    }

    /**
     * Stays null until setMainEntrance is called. Setting it does not add the position to
     * lockedDoors, so the door counts as locked only if lockDoor was also called for it.
     */
    private class_2338 mainEntrancePos = null;

    public void setMainEntrance(class_2338 pos) {
        this.mainEntrancePos = pos;
        this.method_80();
    }

    /**
     * Does nothing while no main entrance is set. The position is not cleared afterwards, so a
     * second call unlocks, opens and broadcasts again.
     */
    public void unlockMainEntrance(MinecraftServer server) {
        if (mainEntrancePos != null) {
            // 1. Unlock it in the manager
            this.unlockDoor(mainEntrancePos);

            // 2. Open it physically
            class_3218 world = server.method_3847(class_1937.field_25179);
            class_2680 state = world.method_8320(mainEntrancePos);
            // Only a class_2323 block gets field_10945 set to true and the sound. Any other block
            // at the position is left unchanged, but the broadcast below still goes out.
            if (state.method_26204() instanceof class_2323) {
                world.method_8652(mainEntrancePos, state.method_11657(class_2323.field_10945, true), 3);
                world.method_8396(null, mainEntrancePos, class_3417.field_14567, class_3419.field_15245, 1f, 0.5f);
            }

            // 3. Notify players
            server.method_3760().method_14571().forEach(player -> 
                player.method_7353(class_2561.method_43470("🔓 THE MAIN DOOR IS OPEN! RUN!").method_27695(class_124.field_1061, class_124.field_1067), true)
            );
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // Each locked door becomes a compound with the position packed into a long under "pos" and
        // its zone under "zone". createFromNbt reverses this with method_10092.
        class_2499 list = new class_2499();
        for (Map.Entry<class_2338, String> entry : lockedDoors.entrySet()) {
            class_2487 doorTag = new class_2487();
            doorTag.method_10544("pos", entry.getKey().method_10063());
            doorTag.method_10582("zone", entry.getValue());
            list.add(doorTag);
        }
        nbt.method_10566("doors", list);

        // Save Anti-Girl Doors
        long[] antiGirlArray = antiGirlDoors.stream().mapToLong(class_2338::method_10063).toArray();
        nbt.method_10564("antiGirl", antiGirlArray);

        // The key is left out when no entrance is set, and createFromNbt then restores null.
        if (mainEntrancePos != null) {
            nbt.method_10544("mainEntrance", mainEntrancePos.method_10063());
        }
        
        return nbt;
    }

    /**
     * Each section is read only when method_10545 finds its key, so a tag missing any of them
     * still loads, with an empty collection or a null entrance.
     */
    public static DoorManager createFromNbt(class_2487 tag) {
        DoorManager state = new DoorManager();
        if (tag.method_10545("doors")) {
            class_2499 list = tag.method_10554("doors", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 doorTag = list.method_10602(i);
                class_2338 pos = class_2338.method_10092(doorTag.method_10537("pos"));
                String zone = doorTag.method_10558("zone");
                state.lockedDoors.put(pos, zone);
            }
        }
        if (tag.method_10545("antiGirl")) {
            long[] antiGirlArray = tag.method_10565("antiGirl");
            for (long l : antiGirlArray) {
                state.antiGirlDoors.add(class_2338.method_10092(l));
            }
        }
        if (tag.method_10545("mainEntrance")) {
            state.mainEntrancePos = class_2338.method_10092(tag.method_10537("mainEntrance"));
        }
        return state;
    }

    /**
     * Visits only positions in lockedDoors. It rewrites only class_2323 blocks whose field_10945
     * is currently true, so doors that are already closed get no method_8652 call. No field
     * changes here, so method_80 is not called.
     */
    public void closeAllLockedDoors(MinecraftServer server) {
        class_3218 world = server.method_3847(class_1937.field_25179);
        for (class_2338 pos : lockedDoors.keySet()) {
            class_2680 state = world.method_8320(pos);
            if (state.method_26204() instanceof class_2323) {
                if (state.method_11654(class_2323.field_10945)) {
                    world.method_8652(pos, state.method_11657(class_2323.field_10945, false), 3);
                }
            }
        }
    }
}
