/*
 * Saves a list of block positions, each with a turned flag, so that ModBlocks.WOOD_PILE blocks can
 * be placed at all of them again. addSpawn and removeSpawn edit the list and call method_80 only
 * when it actually changes. resetAllSpawns places a pile with COUNT 3 and the stored TURNED value
 * at each recorded position in the overworld. method_75 and createFromNbt store each entry as a
 * packed position and a boolean.
 */
package net.welvilia.blockify.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.welvilia.blockify.block.ModBlocks;
import net.welvilia.blockify.block.custom.WoodPileBlock;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_26;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Stocke de façon persistante la liste des blocs de bois (WOOD_PILE).
 * Permet de les régénérer entièrement lors d'un reset.
 */
public class WoodSpawnManager extends class_18 {

    /**
     * The compact constructor rejects a null position with a NullPointerException carrying the
     * message "pos".
     */
    private record WoodSpawnEntry(class_2338 pos, boolean turned) {
        private WoodSpawnEntry {
            Objects.requireNonNull(pos, "pos");
        }
    }

    /**
     * Kept in insertion order; addSpawn never adds a second entry for the same position, but
     * createFromNbt does not check for duplicates.
     */
    private final List<WoodSpawnEntry> woodSpawns = new ArrayList<>();

    /* ---------- accès global ---------- */
    public static WoodSpawnManager getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return stateManager.method_17924(
                WoodSpawnManager::createFromNbt,
                WoodSpawnManager::new,
                "blockify_wood_spawns"
        );
    }

    /* ---------- helpers ---------- */
    private int indexOf(class_2338 pos) {
        // Linear scan by equals, so cost grows with the number of entries; -1 means the position
        // is not recorded.
        for (int i = 0; i < woodSpawns.size(); i++) {
            if (woodSpawns.get(i).pos.equals(pos)) {
                return i;
            }
        }
        return -1;
    }

    /* ---------- API ---------- */
    public void addSpawn(class_2338 pos) {
        addSpawn(pos, false);
    }

    public void addSpawn(class_2338 pos, boolean turned) {
        // A known position with the same flag changes nothing; a different flag replaces the entry
        // in place, keeping its index.
        int idx = indexOf(pos);
        WoodSpawnEntry entry = new WoodSpawnEntry(pos.method_10062(), turned);
        if (idx == -1) {
            woodSpawns.add(entry);
            this.method_80();
        } else if (woodSpawns.get(idx).turned != turned) {
            woodSpawns.set(idx, entry);
            this.method_80();
        }
    }

    public void resetAllSpawns(MinecraftServer server) {
        class_3218 world = server.method_3847(class_1937.field_25179);
        for (WoodSpawnEntry entry : woodSpawns) {
            // Every pile is rebuilt full at COUNT 3, whatever its count was before.
            class_2680 state = ModBlocks.WOOD_PILE.method_9564()
                    .method_11657(WoodPileBlock.COUNT, 3)
                    .method_11657(WoodPileBlock.TURNED, entry.turned);
            // Overwrites whatever block is there; the list itself is unchanged, so method_80 is
            // not called.
            world.method_8652(entry.pos, state, 3);
        }
    }

    public void removeSpawn(class_2338 pos) {
        int idx = indexOf(pos);
        if (idx != -1) {
            // idx is an int, so this removes by index rather than by object.
            woodSpawns.remove(idx);
            this.method_80();
        }
    }

    /* ---------- NBT ---------- */
    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 list = new class_2499();
        for (WoodSpawnEntry entry : woodSpawns) {
            class_2487 tag = new class_2487();
            tag.method_10544("pos", entry.pos.method_10063());
            tag.method_10556("turned", entry.turned);
            list.add(tag);
        }
        nbt.method_10566("spawns", list);
        return nbt;
    }

    public static WoodSpawnManager createFromNbt(class_2487 tag) {
        WoodSpawnManager state = new WoodSpawnManager();
        class_2499 list = tag.method_10554("spawns", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 posTag = list.method_10602(i);
            // An entry without a byte-typed "turned" key loads as not turned.
            boolean turned = posTag.method_10573("turned", 1) && posTag.method_10577("turned");
            state.woodSpawns.add(new WoodSpawnEntry(class_2338.method_10092(posTag.method_10537("pos")), turned));
        }
        return state;
    }
}
