/*
 * Keeps a saved, ordered queue of dead players and brings them back one at a time at a given
 * position. addDeadPlayer appends a player with the overworld tick of death, and reviveNextPlayer
 * acts only when canRevivePlayer allows it, then teleports, heals, feeds and equips the first
 * queued player. Each change to the queue is followed by method_80 and then syncToAllPlayers,
 * which sends the online queued names, the revive flag and the remaining seconds to every online
 * player. method_75 writes the queue and the last attempt tick, and createFromNbt reads them back
 * in the same order.
 */
package net.welvilia.blockify.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ReanimationManager extends class_18 {
    /**
     * Channel used by syncToPlayer; a receiver must read the payload as an int count, that many
     * strings, a boolean, then an int.
     */
    public static final class_2960 SYNC_ID = new class_2960("blockify", "sync_reanimation");
    
    // Revive cooldown (15 seconds = 300 ticks)
    private static final long REVIVE_COOLDOWN_TICKS = 300L;
    
    /**
     * Insertion order decides who is revived next: the first key is always the target. Putting a
     * UUID that is already present keeps its place but overwrites its death tick.
     */
    private final LinkedHashMap<UUID, Long> deadPlayersQueue = new LinkedHashMap<>();
    /**
     * method_75 only writes positions for UUIDs still in the queue, so an entry here for a UUID
     * outside the queue is not saved.
     */
    private final Map<UUID, class_2338> deathPositions = new HashMap<>();
    /**
     * Updated on every revive attempt that passes canRevivePlayer, even one that finds the player
     * offline. It starts at 0, so while the world tick is below 60 canRevivePlayer refuses.
     */
    private long lastReviveAttemptTick = 0;
    
    // Server-side anti-spam cooldown (3 seconds = 60 ticks)
    private static final long BUTTON_COOLDOWN_TICKS = 60L;
    
    // Client-side data for screen
    public static List<String> clientDeadPlayerNames = new ArrayList<>();
    /**
     * Static, so there is one copy per JVM, shared by every instance; these mirror the three
     * values syncToPlayer writes.
     */
    public static int clientQueueSize = 0;
    public static boolean clientCanRevive = false;

    /**
     * Each queue entry becomes a compound with uuid, deathTick and, when known, deathPos packed
     * into a long; the list is written in queue order.
     */
    public class_2487 method_75(class_2487 nbt) {
        class_2499 deadList = new class_2499();
        for (Map.Entry<UUID, Long> entry : deadPlayersQueue.entrySet()) {
            class_2487 playerNbt = new class_2487();
            playerNbt.method_25927("uuid", entry.getKey());
            playerNbt.method_10544("deathTick", entry.getValue());
            
            // Save death position if available
            class_2338 deathPos = deathPositions.get(entry.getKey());
            if (deathPos != null) {
                playerNbt.method_10544("deathPos", deathPos.method_10063());
            }
            
            deadList.add(playerNbt);
        }
        nbt.method_10566("deadPlayers", deadList);
        nbt.method_10544("lastReviveAttempt", lastReviveAttemptTick);
        return nbt;
    }

    public static ReanimationManager createFromNbt(class_2487 tag) {
        ReanimationManager state = new ReanimationManager();
        // 9 and 10 are the NBT type ids for list and compound; without a list of that type the
        // queue starts empty.
        if (tag.method_10573("deadPlayers", 9)) {
            class_2499 deadList = tag.method_10554("deadPlayers", 10);
            for (int i = 0; i < deadList.size(); i++) {
                class_2487 playerNbt = deadList.method_10602(i);
                UUID uuid = playerNbt.method_25926("uuid");
                long deathTick = playerNbt.method_10537("deathTick");
                // Entries go back in saved order, so the same player stays first after a reload.
                state.deadPlayersQueue.put(uuid, deathTick);
                
                if (playerNbt.method_10545("deathPos")) {
                    state.deathPositions.put(uuid, class_2338.method_10092(playerNbt.method_10537("deathPos")));
                }
            }
        }
        state.lastReviveAttemptTick = tag.method_10537("lastReviveAttempt");
        return state;
    }

    public static ReanimationManager getServerState(MinecraftServer server) {
        // State is kept on the overworld and found by this key, built from saved NBT when present
        // or with the constructor otherwise.
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return stateManager.method_17924(
                ReanimationManager::createFromNbt,
                ReanimationManager::new,
                "blockify_reanimation_manager"
        );
    }

    /**
     * Add a player to the dead players queue
     */
    public void addDeadPlayer(class_3222 player, MinecraftServer server) {
        long currentTick = server.method_3847(class_1937.field_25179).method_8510();
        // A player already queued keeps their place, but their 15 second wait restarts from this
        // tick.
        deadPlayersQueue.put(player.method_5667(), currentTick);
        this.method_80();
        syncToAllPlayers(server);
    }

    /**
     * Remove a player from the queue
     */
    public void removeDeadPlayer(UUID playerUuid, MinecraftServer server) {
        deadPlayersQueue.remove(playerUuid);
        deathPositions.remove(playerUuid);
        this.method_80();
        syncToAllPlayers(server);
    }

    /**
     * Check if at least one player may be revived given the personal cooldown and the global cooldown
     */
    public boolean canRevivePlayer(MinecraftServer server) {
        // Cannot revive if only one player is online
        if (server.method_3760().method_14571().size() <= 1) return false;

        // No one is waiting
        if (deadPlayersQueue.isEmpty()) return false;

        // Checks run in order: online count, empty queue, global 60 tick cooldown, then the first
        // player's 300 tick wait.
        long currentTick = server.method_3847(class_1937.field_25179).method_8510();

        // Global cooldown between two revive attempts (3 s)
        if (currentTick - lastReviveAttemptTick < BUTTON_COOLDOWN_TICKS) return false;

        // Check that the first player in the queue has waited enough time (15 s)
        UUID firstPlayerUuid = deadPlayersQueue.keySet().iterator().next();
        Long deathTick = deadPlayersQueue.get(firstPlayerUuid);

        // Only the first player is checked: death at tick 1000 and current tick 1250 gives 250 <
        // 300, so false until tick 1300.
        if (deathTick != null && (currentTick - deathTick) < REVIVE_COOLDOWN_TICKS) {
            return false; // Still in personal cooldown
        }

        return true;
    }
    
    /**
     * Get remaining cooldown time in seconds for display
     */
    public int getTimeUntilNextRevive(MinecraftServer server) {
        // -1 means nobody is queued; 153 returns the same for a missing tick.
        if (deadPlayersQueue.isEmpty()) return -1;

        long currentTick = server.method_3847(class_1937.field_25179).method_8510();

        // Cooldown of the first player
        UUID firstPlayerUuid = deadPlayersQueue.keySet().iterator().next();
        Long deathTick = deadPlayersQueue.get(firstPlayerUuid);

        if (deathTick == null) return -1;

        // Remaining ticks are divided by 20 and rounded down: death at 1000, now 1261 gives 39
        // ticks, shown as 1 second; under 20 ticks shows 0.
        long ticksRemaining = REVIVE_COOLDOWN_TICKS - (currentTick - deathTick);
        if (ticksRemaining <= 0) return 0;

        // Convert to seconds
        return (int) (ticksRemaining / 20);
    }

    /**
     * Try to revive the first dead player
     * @param server Minecraft server
     * @param boilerPos Position of the boiler
     * @return true if successfully revived someone
     */
    public boolean reviveNextPlayer(MinecraftServer server, class_2338 boilerPos) {
        if (!canRevivePlayer(server)) {
            return false;
        }
        
        long currentTick = server.method_3847(class_1937.field_25179).method_8510();
        // Set before the player lookup, so an attempt that only drops an offline player still
        // starts the 60 tick cooldown.
        lastReviveAttemptTick = currentTick;
        
        UUID firstPlayerUuid = deadPlayersQueue.keySet().iterator().next();
        class_3222 playerToRevive = server.method_3760().method_14602(firstPlayerUuid);
        
        // The offline player is dropped and false returned; the next player in line can only be
        // tried after the cooldown.
        if (playerToRevive == null) {
            // Player disconnected, remove from queue
            deadPlayersQueue.remove(firstPlayerUuid);
            this.method_80();
            syncToAllPlayers(server);
            return false;
        }
        
        // Remove from queue
        deadPlayersQueue.remove(firstPlayerUuid);
        deathPositions.remove(firstPlayerUuid);
        
        // Teleport player to boiler
        double x = boilerPos.method_10263() - 0.5;
        double y = boilerPos.method_10264();
        double z = boilerPos.method_10260() + 0.5;
        
        playerToRevive.method_14251(server.method_3847(class_1937.field_25179), x, y, z, -90, 0);
        
        // Set to survival mode
        playerToRevive.method_7336(class_1934.field_9216);
        
        // Restore health
        playerToRevive.method_6033(playerToRevive.method_6063());
        
        // Restore hunger
        playerToRevive.method_7344().method_7580(20);
        playerToRevive.method_7344().method_7581(20.0f);
        
        // Give totem
        playerToRevive.method_7270(new class_1799(class_1802.field_8810, 1));
        
        // Send revival message
        playerToRevive.method_7353(
            class_2561.method_43470("✨ You have been revived!")
                .method_27695(class_124.field_1060, class_124.field_1067),
            false
        );
        
        // Broadcast to server
        server.method_3760().method_14571().forEach(p -> {
            // The revived player is skipped here because they already got their own message.
            if (p != playerToRevive) {
                p.method_7353(
                    class_2561.method_43470("✨ " + playerToRevive.method_5477().getString() + " has been revived!")
                        .method_27692(class_124.field_1060),
                    true
                );
            }
        });
        
        // Persisted and synced only after the queue change and all player updates.
        this.method_80();
        syncToAllPlayers(server);
        return true;
    }

    public int getQueueSize() {
        return deadPlayersQueue.size();
    }
    
    /**
     * Unlike getQueueSize(), counts only queued players who are online.
     */
    public int getQueueSize(MinecraftServer server) {
        int count = 0;
        for (UUID uuid : deadPlayersQueue.keySet()) {
            if (server.method_3760().method_14602(uuid) != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clean up disconnected players from queue
     */
    public void cleanupDisconnectedPlayers(MinecraftServer server) {
        // UUIDs are collected first because removing keys while iterating keySet would throw
        // ConcurrentModificationException.
        List<UUID> toRemove = new ArrayList<>();
        for (UUID uuid : deadPlayersQueue.keySet()) {
            if (server.method_3760().method_14602(uuid) == null) {
                toRemove.add(uuid);
            }
        }
        
        // Saving and syncing happen only when something was removed.
        if (!toRemove.isEmpty()) {
            for (UUID uuid : toRemove) {
                deadPlayersQueue.remove(uuid);
            }
            this.method_80();
            syncToAllPlayers(server);
        }
    }

    /**
     * Names come out in queue order; offline players are left out, so the list can be shorter than
     * getQueueSize().
     */
    public List<String> getDeadPlayerNames(MinecraftServer server) {
        List<String> names = new ArrayList<>();
        for (UUID uuid : deadPlayersQueue.keySet()) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player != null) {
                names.add(player.method_5477().getString());
            }
        }
        return names;
    }

    public class_2338 getDeathPosition(UUID playerUuid) {
        return deathPositions.get(playerUuid);
    }

    public void reset(MinecraftServer server) {
        deadPlayersQueue.clear();
        deathPositions.clear();
        lastReviveAttemptTick = 0;
        this.method_80();
        syncToAllPlayers(server);
    }

    public void syncToAllPlayers(MinecraftServer server) {
        List<String> names = getDeadPlayerNames(server);
        // Computed once and sent to all players, so everyone gets the same snapshot.
        boolean canRevive = canRevivePlayer(server);
        int timeUntilRevive = getTimeUntilNextRevive(server);
        
        for (class_3222 player : server.method_3760().method_14571()) {
            syncToPlayer(player, names, canRevive, timeUntilRevive);
        }
    }

    public void syncToPlayer(class_3222 player, List<String> names, boolean canRevive, int timeUntilRevive) {
        class_2540 buffer = PacketByteBufs.create();
        // Writing order must match the reader: count, names, flag, seconds (-1 when empty).
        buffer.writeInt(names.size());
        for (String name : names) {
            buffer.method_10814(name);
        }
        buffer.writeBoolean(canRevive);
        buffer.writeInt(timeUntilRevive);
        
        ServerPlayNetworking.send(player, SYNC_ID, buffer);
    }
    
    /**
     * Single player variant, e.g. for someone who just joined, building the same values
     * syncToAllPlayers would send.
     */
    public void syncToPlayer(class_3222 player, MinecraftServer server) {
        List<String> names = getDeadPlayerNames(server);
        boolean canRevive = canRevivePlayer(server);
        int timeUntilRevive = getTimeUntilNextRevive(server);
        syncToPlayer(player, names, canRevive, timeUntilRevive);
    }
}
