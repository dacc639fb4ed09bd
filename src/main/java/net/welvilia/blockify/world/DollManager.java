/*
 * Keeps and saves the round state of the doll game: how many of the nine dolls are left, when the
 * rage timer was armed and whether rage has fired. Each burned doll lowers the count and syncs it
 * to clients, and reaching zero opens the main entrance and knocks out every girl. winGame and
 * loseGame run a delayed cinematic and then set resetTimer. tick counts resetTimer down until
 * performFullReset rebuilds the world through the other managers. tick also runs the idle check
 * that enrages girls when no doll is burned in time.
 */
package net.welvilia.blockify.world;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.welvilia.blockify.Blockify;
import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.entity.custom.GirlEntity;
import net.welvilia.blockify.sound.ModSounds;
import net.welvilia.blockify.util.ModNetworking;
import net.welvilia.blockify.util.SubtitleNetworking;
import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class DollManager extends class_18 {
    private static final int STARTING_DOLLS = 9;
    public static final class_2960 SYNC_ID = new class_2960("blockify", "sync_dolls");
    public int dollsRemaining = STARTING_DOLLS;
    public static int clientDollsRemaining = STARTING_DOLLS;
    /**
     * Counts down in tick calls, and zero means no reset is pending. method_75 does not write it,
     * so a pending reset is lost on restart.
     */
    private int resetTimer = 0;
    private boolean winSequenceActive = false;
    /**
     * Game time when the rage timer was armed, or -1 while disarmed (in the lobby, or after the
     * first burn).
     */
    private long roundStartTick = -1;
    private boolean rageTriggered = false;

    private static final long RAGE_TIMEOUT_TICKS = 6000L; // 300 seconds

    @Override
    public class_2487 method_75(class_2487 nbt) {
        nbt.method_10569("dollsRemaining", dollsRemaining);
        nbt.method_10544("roundStartTick", roundStartTick);
        nbt.method_10556("rageTriggered", rageTriggered);
        return nbt;
    }

    /**
     * Restores only the three saved fields, so resetTimer and winSequenceActive start at their
     * defaults.
     */
    public static DollManager createFromNbt(class_2487 nbt) {
        DollManager state = new DollManager();
        state.dollsRemaining = nbt.method_10550("dollsRemaining");
        state.roundStartTick = nbt.method_10537("roundStartTick");
        state.rageTriggered = nbt.method_10577("rageTriggered");
        return state;
    }

    public static DollManager getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        // Returns the instance kept under this name, built with createFromNbt from saved data or
        // fresh otherwise, so every caller shares one object.
        return stateManager.method_17924(DollManager::createFromNbt, DollManager::new, "blockify_doll_manager");
    }

    public void tick(MinecraftServer server) {
        if (resetTimer > 0) {
            resetTimer--;
            // The reset fires when the counter steps from 2 to 1. A value of 760 therefore
            // triggers it on the 759th call, and the final step to 0 does nothing, so each
            // countdown resets exactly once.
            if (resetTimer == 1) performFullReset(server);
        }
        checkRoundIdleRage(server);
    }

    private void checkRoundIdleRage(MinecraftServer server) {
        if (rageTriggered) return;

        // Don't start timer if it hasn't been armed yet
        if (roundStartTick < 0) return;

        // Rage only applies while no doll has been burned yet
        if (dollsRemaining < STARTING_DOLLS) return;

        // Check if 300 seconds have elapsed since the round began
        class_3218 world = server.method_3847(class_1937.field_25179);
        long currentTick = world.method_8510();
        // Example: armed at tick 1000 with nothing burned, rage fires on the first check at tick
        // 7000 or later. rageTriggered then blocks it until resetRoundState clears the flag.
        if (currentTick - roundStartTick < RAGE_TIMEOUT_TICKS) return;

        rageTriggered = true;
        method_80();

        // Trigger rage on every girl currently in the world
        world.method_18198(ModEntities.GIRL, entity -> true).forEach(GirlEntity::triggerRage);
    }

    public void prepareLobbyState(MinecraftServer server) {
        resetRoundState(server, false);
    }

    public void startGame(MinecraftServer server) {
        // Unlike the lobby reset, this records the current game time, so the rage timer starts
        // with the round. Both resets sync the fresh count of 9 to every player.
        resetRoundState(server, true);
        ReanimationManager.getServerState(server).reset(server);

        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7344().method_7580(20);
            player.method_7344().method_7581(20.0f);
        }
    }

    private void resetRoundState(MinecraftServer server, boolean activateTimer) {
        dollsRemaining = STARTING_DOLLS;
        rageTriggered = false;
        roundStartTick = activateTimer ? server.method_3847(class_1937.field_25179).method_8510() : -1;
        method_80();
        syncToAllPlayers(server);
    }

    public void burnDoll(MinecraftServer server) {
        // Calls made at zero do nothing, so extra burns after the door opens are ignored.
        if (dollsRemaining > 0) {
            dollsRemaining--;
            method_80();
            syncToAllPlayers(server);

            // A doll has been burned, so the idle-rage timer is disarmed
            if (dollsRemaining < STARTING_DOLLS) {
                // With roundStartTick at -1, checkRoundIdleRage returns early for the rest of the
                // round.
                roundStartTick = -1;
            }

            if (dollsRemaining <= 0) {
                DoorManager.getServerState(server).unlockMainEntrance(server);

                // The spoken line waits 8.5 seconds on a separate thread, and server.execute
                // brings the sound and subtitle back onto the server thread.
                new Thread(() -> {
                    try { Thread.sleep(8500); } catch (InterruptedException e) { e.printStackTrace(); }
                    server.execute(() -> {
                        for (class_3222 player : server.method_3760().method_14571()) {
                            player.method_17356(ModSounds.SPEECH_DOORS, class_3419.field_15246, 2.0f, 1.0f);
                            SubtitleNetworking.sendToPlayer(player, "speech_doors");
                        }
                    });
                }).start();

                server.method_3760().method_14571().forEach(player -> player.method_7353(class_2561.method_43470("🚪 THE DOOR IS OPEN!").method_27695(class_124.field_1061, class_124.field_1067), true));
                server.method_3760().method_14571().forEach(player -> player.method_17356(class_3417.field_14792, class_3419.field_15245, 1.0f, 0.5f));

                server.method_3847(class_1937.field_25179).method_18198(ModEntities.GIRL, entity -> true).forEach(GirlEntity::triggerKO);
            } else {
                // Example: burning the third doll shows "A doll has been burned! 6 remaining".
                server.method_3760().method_14571().forEach(player -> player.method_7353(class_2561.method_43470("A doll has been burned! " + dollsRemaining + " remaining").method_27692(class_124.field_1054), true));
            }
        }
    }

    public void winGame(MinecraftServer server) {
        // Repeat wins are ignored while the sequence runs or a reset is pending.
        if (resetTimer > 0 || winSequenceActive) return;
        winSequenceActive = true;
        ModNetworking.sendFadeToAll(server, 3.0f, true);

        server.method_3760().method_14571().forEach(player -> {
            player.method_17356(ModSounds.SPEECH_RUN, class_3419.field_15246, 2.0f, 1.0f);
            SubtitleNetworking.sendToPlayer(player, "speech_run");
        });

        // After 5 seconds the screens fade back in over 2 seconds, and each player is moved to the
        // win viewpoint with game mode field_9219 and sent the win cinematic.
        new Thread(() -> {
            try { Thread.sleep(5000); } catch (InterruptedException e) { e.printStackTrace(); }
            server.execute(() -> {
                ModNetworking.sendFadeToAll(server, 2.0f, false);
                for (class_3222 player : server.method_3760().method_14571()) {
                    player.method_14251(server.method_3847(class_1937.field_25179), 60.5, -56.0, 17.5, -90f, 2.5f);
                    player.method_7336(class_1934.field_9219);
                    ServerPlayNetworking.send(player, Blockify.PACKET_WIN_CINEMATIC, PacketByteBufs.empty());
                    // A value of 760 leaves 759 tick calls before the full reset.
                    resetTimer = 760;
                }
            });
        }).start();
    }

    /**
     * Players get the lose subtitle at once, then after 9 seconds they are moved to the lose
     * viewpoint. Setting 320 puts the reset 319 tick calls later.
     */
    public void loseGame(MinecraftServer server) {
        if (resetTimer > 0) return;

        for (class_3222 player : server.method_3760().method_14571()) {
            SubtitleNetworking.sendToPlayer(player, "lose_message");
        }

        new Thread(() -> {
            try { Thread.sleep(9000); } catch (InterruptedException e) { e.printStackTrace(); }
            server.execute(() -> {
                for (class_3222 player : server.method_3760().method_14571()) {
                    player.method_14251(server.method_3847(class_1937.field_25179), 57.5, -51.0, -4.5, 90f, 10.0f);
                    player.method_7336(class_1934.field_9219);
                    ServerPlayNetworking.send(player, Blockify.PACKET_LOSE_CINEMATIC, PacketByteBufs.empty());
                }
                resetTimer = 320;
            });
        }).start();
    }

    private void performFullReset(MinecraftServer server) {
        // Clears the win guard so the next round can be won again.
        winSequenceActive = false;

        // Restores the count to 9 and disarms rage before the other managers rebuild keys, doors,
        // spawns, the girl and the revive queue.
        prepareLobbyState(server);

        KeyManager.getServerState(server).resetAll();
        DoorManager.getServerState(server).closeAllLockedDoors(server);
        WoodSpawnManager.getServerState(server).resetAllSpawns(server);
        ItemSpawnManager.getServerState(server).resetAllSpawns(server);
        DollSpawnManager.getServerState(server).resetAllSpawns(server);
        GirlSpawnManager.getServerState(server).respawnGirl(server);
        ReanimationManager.getServerState(server).reset(server);
        LobbyManager.getServerState(server).sendToLobby(server);

        server.method_3760().method_14571().forEach(p -> p.method_31548().method_5448());

        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_7344().method_7580(20);
            player.method_7344().method_7581(20.0f);
        }

        // Stops any running cinematic on each client before everyone is sent to the lobby.
        server.method_3760().method_14571().forEach(player -> ServerPlayNetworking.send(player, Blockify.PACKET_STOP_CINEMATIC, PacketByteBufs.empty()));
        LobbyManager.getServerState(server).sendToLobby(server);
    }

    /**
     * The payload is a single int, the current count, sent on the SYNC_ID channel. syncToPlayer
     * sends the same payload to one player.
     */
    public void syncToAllPlayers(MinecraftServer server) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.writeInt(dollsRemaining);
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, SYNC_ID, buffer);
        }
    }

    public void syncToPlayer(class_3222 player) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.writeInt(dollsRemaining);
        ServerPlayNetworking.send(player, SYNC_ID, buffer);
    }
}
