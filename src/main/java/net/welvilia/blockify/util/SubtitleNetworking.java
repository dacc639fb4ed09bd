package net.welvilia.blockify.util;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.welvilia.blockify.Blockify;
import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SubtitleNetworking {

    // Send a subtitle to all players in the given world
    public static void sendToAll(class_3218 world, String subtitleId) {
        // Only players in the given world receive it, not every player on the server.
        for (class_3222 player : world.method_18456()) {
            sendToPlayer(player, subtitleId);
        }
    }

    // Send a subtitle to a single player
    public static void sendToPlayer(class_3222 player, String subtitleId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(subtitleId);
        ServerPlayNetworking.send(player, Blockify.PACKET_SUBTITLE, buf);
    }

    // Sends the stop marker to all players in the given world
    public static void stopForAll(class_3218 world) {
        for (class_3222 player : world.method_18456()) {
            stopForPlayer(player);
        }
    }

    // Sends the stop marker on the subtitle channel to a single player
    public static void stopForPlayer(class_3222 player) {
        // The stop marker travels as an ordinary subtitle string, so only its text tells it apart
        // from a subtitle id.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814("__STOP__");

        ServerPlayNetworking.send(player, Blockify.PACKET_SUBTITLE, buf);
    }

}
