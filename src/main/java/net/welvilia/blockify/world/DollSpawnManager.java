/*
 * Stores doll spawn points of three kinds, normal, marked and sleeping, and places the matching
 * doll entity at each. Points are added by type name or removed by proximity, and each change is
 * flagged with method_80. The three lists are saved as arrays of packed longs. resetAllSpawns
 * discards every doll of the three types before placing fresh ones, so calling it twice does not
 * double the dolls.
 */
package net.welvilia.blockify.world;

import java.util.ArrayList;
import java.util.List;

import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.entity.custom.DollEntity;
import net.welvilia.blockify.entity.custom.MarkedDollEntity;
import net.welvilia.blockify.entity.custom.SleepingDollEntity;
import net.minecraft.class_1297;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class DollSpawnManager extends class_18 {
    /**
     * Duplicates are kept, so adding the same position twice spawns two dolls there.
     */
    private final List<class_2338> normalSpawns = new ArrayList<>();
    private final List<class_2338> markedSpawns = new ArrayList<>();
    private final List<class_2338> sleepingSpawns = new ArrayList<>();

    public static DollSpawnManager getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return stateManager.method_17924(DollSpawnManager::createFromNbt, DollSpawnManager::new, "blockify_doll_spawns");
    }

    /**
     * An unknown type matches no case and adds nothing, but the change is still flagged.
     */
    public void addSpawn(class_2338 pos, String type) {
        switch (type) {
            case "normal" -> normalSpawns.add(pos);
            case "marked" -> markedSpawns.add(pos);
            case "sleeping" -> sleepingSpawns.add(pos);
        }
        method_80();
    }

    public boolean removeNearestSpawn(class_2338 pos, double maxDistance) {
        // The search compares squared distances, so maxDistance 3 accepts any spawn whose squared
        // distance is 9 or less.
        double bestDistanceSq = maxDistance * maxDistance;
        class_2338 closest = null;
        List<class_2338> closestList = null;

        for (class_2338 spawn : normalSpawns) {
            double distanceSq = spawn.method_10262(pos);
            // Because the test is <=, ties go to the spawn checked later, so a sleeping spawn
            // beats an equally near marked or normal one.
            if (distanceSq <= bestDistanceSq) { bestDistanceSq = distanceSq; closest = spawn; closestList = normalSpawns; }
        }
        for (class_2338 spawn : markedSpawns) {
            double distanceSq = spawn.method_10262(pos);
            if (distanceSq <= bestDistanceSq) { bestDistanceSq = distanceSq; closest = spawn; closestList = markedSpawns; }
        }
        for (class_2338 spawn : sleepingSpawns) {
            double distanceSq = spawn.method_10262(pos);
            if (distanceSq <= bestDistanceSq) { bestDistanceSq = distanceSq; closest = spawn; closestList = sleepingSpawns; }
        }

        // Only the single nearest spawn is removed. If nothing lies in range, the method returns
        // false and flags no change.
        if (closest != null && closestList != null) {
            closestList.remove(closest);
            method_80();
            return true;
        }
        return false;
    }

    public void resetAllSpawns(MinecraftServer server) {
        class_3218 world = server.method_3847(class_1937.field_25179);

        // Removal covers every doll of these types in the world, including ones not placed from
        // these lists.
        world.method_18198(ModEntities.DOLL, entity -> true).forEach(class_1297::method_31472);
        world.method_18198(ModEntities.MARKED_DOLL, entity -> true).forEach(class_1297::method_31472);
        world.method_18198(ModEntities.SLEEPING_DOLL, entity -> true).forEach(class_1297::method_31472);

        for (class_2338 pos : normalSpawns) {
            DollEntity doll = new DollEntity(ModEntities.DOLL, world);
            // Each doll stands at the block centre (x and z plus 0.5) on the block's y, with a
            // random yaw scaled by 360 and zero pitch.
            doll.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360f, 0f);
            world.method_8649(doll);
        }

        for (class_2338 pos : markedSpawns) {
            MarkedDollEntity doll = new MarkedDollEntity(ModEntities.MARKED_DOLL, world);
            doll.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360f, 0f);
            world.method_8649(doll);
        }

        for (class_2338 pos : sleepingSpawns) {
            SleepingDollEntity doll = new SleepingDollEntity(ModEntities.SLEEPING_DOLL, world);
            doll.resetDormantState();
            doll.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360f, 0f);
            world.method_8649(doll);
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // Each position is packed into one long with method_10063, giving three long arrays stored
        // under "normal", "marked" and "sleeping".
        long[] normalArray = normalSpawns.stream().mapToLong(class_2338::method_10063).toArray();
        long[] markedArray = markedSpawns.stream().mapToLong(class_2338::method_10063).toArray();
        long[] sleepingArray = sleepingSpawns.stream().mapToLong(class_2338::method_10063).toArray();

        nbt.method_10564("normal", normalArray);
        nbt.method_10564("marked", markedArray);
        nbt.method_10564("sleeping", sleepingArray);
        return nbt;
    }

    public static DollSpawnManager createFromNbt(class_2487 tag) {
        DollSpawnManager state = new DollSpawnManager();
        long[] normalArray = tag.method_10565("normal");
        long[] markedArray = tag.method_10565("marked");
        long[] sleepingArray = tag.method_10565("sleeping");

        // method_10092 rebuilds each list in its saved order. Reading sleeping first has no
        // effect, since each list is filled on its own.
        for (long l : sleepingArray) state.sleepingSpawns.add(class_2338.method_10092(l));
        for (long l : normalArray) state.normalSpawns.add(class_2338.method_10092(l));
        for (long l : markedArray) state.markedSpawns.add(class_2338.method_10092(l));
        return state;
    }
}
