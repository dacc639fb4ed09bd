/*
 * Handles the server side of the revive request and sends screen-fade packets to clients. A client
 * sends a boiler position, and the handler checks the block entity there on the server thread. It
 * then asks ReanimationManager to revive the next queued player and, on failure, tells the sender
 * why in the action bar. The fade senders write a float duration followed by a boolean direction,
 * an order the client reader must match.
 */
package net.welvilia.blockify.util;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.welvilia.blockify.Blockify;
import net.welvilia.blockify.block.entity.BoilerBlockEntity;
import net.welvilia.blockify.world.ReanimationManager;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ModNetworking {
    public static void registerServerReceivers() {
        // Revive request
        ServerPlayNetworking.registerGlobalReceiver(Blockify.PACKET_REVIVE_REQUEST, (server, player, handler, buf, responseSender) -> {
            // The position is decoded before the task is queued, so the queued task captures only
            // the decoded value.
            class_2338 boilerPos = buf.method_10811();
            // World and block-entity access run inside server.execute, which puts them on the
            // server thread rather than the networking thread.
            server.execute(() -> {
                class_1937 world = server.method_3847(class_1937.field_25179);
                class_2586 be = world.method_8321(boilerPos);

                // A position that holds no BoilerBlockEntity is ignored without any reply.
                if (be instanceof BoilerBlockEntity boiler) {
                    if (!boiler.isOnFire()) {
                        player.method_7353(class_2561.method_43470("\u274c The boiler must be on fire to revive!").method_27692(class_124.field_1061), true);
                        return;
                    }

                    ReanimationManager reanimationManager = ReanimationManager.getServerState(server);
                    boolean success = reanimationManager.reviveNextPlayer(server, boilerPos);

                    // Reasons are checked in order: an empty queue, then at most one player
                    // online, then the cooldown. If none applies, the failure stays silent. For
                    // example, with two players online, a queue of 1 and 12 seconds left, the
                    // sender sees "Revive available in 12s".
                    if (!success) {
                        int timeRemaining = reanimationManager.getTimeUntilNextRevive(server);
                        int queueSize = reanimationManager.getQueueSize();

                        if (queueSize == 0) {
                            player.method_7353(class_2561.method_43470("\u274c No player to revive!").method_27692(class_124.field_1061), true);
                        } else if (server.method_3760().method_14571().size() <= 1) {
                            player.method_7353(class_2561.method_43470("\u274c Cannot revive in solo!").method_27692(class_124.field_1061), true);
                        } else if (timeRemaining > 0) {
                            player.method_7353(class_2561.method_43470("\u23f3 Revive available in " + timeRemaining + "s").method_27692(class_124.field_1054), true);
                        }
                    }
                }
            });
        });
    }

    // Sends a fade packet to a specific player
    public static void sendFade(class_3222 player, float seconds, boolean toBlack) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeFloat(seconds);
        buf.writeBoolean(toBlack);
        ServerPlayNetworking.send(player, Blockify.PACKET_SCREEN_FADE, buf);
    }

    // Sends a fade packet to all players
    public static void sendFadeToAll(MinecraftServer server, float seconds, boolean toBlack) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeFloat(seconds);
        buf.writeBoolean(toBlack);
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, Blockify.PACKET_SCREEN_FADE, buf);
        }
    }
}
