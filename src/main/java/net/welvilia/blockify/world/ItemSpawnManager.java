/*
 * Remembers which block belongs at which position and can put those blocks back into the world for
 * class_1937.field_25179. addSpawn turns a block into its id string through
 * class_7923.field_41175. resetAllSpawns resolves that string back to a block and places the
 * block's default state. method_75 and createFromNbt save the map as a "spawns" list of pos/block
 * compounds. addSpawn and removeSpawn call method_80; resetAllSpawns does not, because it changes
 * only the world.
 */
package net.welvilia.blockify.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_26;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class ItemSpawnManager extends class_18 {

    /**
     * Maps each position to one block id string, so a second addSpawn at the same position
     * replaces the first.
     */
    private final Map<class_2338, String> itemSpawns = new HashMap<>();

    public static ItemSpawnManager getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return stateManager.method_17924(ItemSpawnManager::createFromNbt, ItemSpawnManager::new, "blockify_item_spawns");
    }

    public void addSpawn(class_2338 pos, class_2248 block) {
        // method_75 writes this string as is, and resetAllSpawns parses it back with class_2960.
        String id = class_7923.field_41175.method_10221(block).toString();
        itemSpawns.put(pos, id);
        this.method_80();
    }

    public void resetAllSpawns(MinecraftServer server) {
        class_3218 world = server.method_3847(class_1937.field_25179);
        for (Map.Entry<class_2338, String> entry : itemSpawns.entrySet()) {
            class_2338 pos = entry.getKey();
            class_2248 block = class_7923.field_41175.method_10223(new class_2960(entry.getValue()));
            // Entries whose id resolves to null are skipped, and nothing is placed at that
            // position.
            if (block != null) {
                world.method_8501(pos, block.method_9564());
            }
        }
    }

    /**
     * Removing a position that is not in the map changes nothing, but method_80 is still called.
     */
    public void removeSpawn(class_2338 pos) {
        itemSpawns.remove(pos);
        this.method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 list = new class_2499();
        for (Map.Entry<class_2338, String> entry : itemSpawns.entrySet()) {
            class_2487 tag = new class_2487();
            tag.method_10544("pos", entry.getKey().method_10063());
            tag.method_10582("block", entry.getValue());
            list.add(tag);
        }
        nbt.method_10566("spawns", list);
        return nbt;
    }

    /**
     * Each compound's "pos" long is unpacked with method_10092 and its "block" string is stored
     * unchanged. The string is resolved to a block only when resetAllSpawns runs.
     */
    public static ItemSpawnManager createFromNbt(class_2487 tag) {
        ItemSpawnManager state = new ItemSpawnManager();
        class_2499 list = tag.method_10554("spawns", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 t = list.method_10602(i);
            state.itemSpawns.put(class_2338.method_10092(t.method_10537("pos")), t.method_10558("block"));
        }
        return state;
    }
}
