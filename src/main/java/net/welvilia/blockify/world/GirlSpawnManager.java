/*
 * Stores one optional spawn position under "blockify_girl_spawn" and uses it to replace every GIRL
 * entity in the world for class_1937.field_25179 with one new GirlEntity. setSpawn and removeSpawn
 * call method_80 after changing the field, and method_75 and createFromNbt persist it under "pos".
 */
package net.welvilia.blockify.world;

import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.entity.custom.GirlEntity;
import net.minecraft.class_1297;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class GirlSpawnManager extends class_18 {

    /**
     * Null means no spawn is set.
     */
    private class_2338 girlSpawnPos = null;

    public static GirlSpawnManager getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return stateManager.method_17924(GirlSpawnManager::createFromNbt, GirlSpawnManager::new, "blockify_girl_spawn");
    }

    public void setSpawn(class_2338 pos) {
        this.girlSpawnPos = pos;
        this.method_80();
    }

    public void removeSpawn() {
        this.girlSpawnPos = null;
        this.method_80();
    }

    /**
     * Removal runs before the null check, so with no spawn set, every existing GIRL found by
     * method_18198 is removed and nothing replaces it.
     */
    public void respawnGirl(MinecraftServer server) {
        class_3218 world = server.method_3847(class_1937.field_25179);
        
        // Remove existing
        world.method_18198(ModEntities.GIRL, e -> true).forEach(class_1297::method_31472);
        
        // Spawn new
        if (girlSpawnPos != null) {
            GirlEntity girl = new GirlEntity(ModEntities.GIRL, world);
            // Adding 0.5 to x and z centres the entity on the block: a spawn at (10, 64, -3)
            // places it at (10.5, 64, -2.5), with both rotation values 0.
            girl.method_5808(girlSpawnPos.method_10263() + 0.5, girlSpawnPos.method_10264(), girlSpawnPos.method_10260() + 0.5, 0, 0);
            world.method_8649(girl);
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // Leaving "pos" out when no spawn is set lets createFromNbt restore null.
        if (girlSpawnPos != null) {
            nbt.method_10544("pos", girlSpawnPos.method_10063());
        }
        return nbt;
    }

    public static GirlSpawnManager createFromNbt(class_2487 tag) {
        GirlSpawnManager state = new GirlSpawnManager();
        if (tag.method_10545("pos")) {
            state.girlSpawnPos = class_2338.method_10092(tag.method_10537("pos"));
        }
        return state;
    }
}
