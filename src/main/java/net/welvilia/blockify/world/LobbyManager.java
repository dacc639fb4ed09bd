/*
 * Holds three saved positions under "blockify_lobby": the lobby and the game start, each with a
 * yaw and pitch, and a van position. sendToLobby and sendToMansion teleport every online player to
 * the centre of the matching block, facing the stored direction, and set their game mode.
 * sendPlayerToLobby does the same for one player. The setters call method_80, and method_75 and
 * createFromNbt save each position only when it is set.
 */
package net.welvilia.blockify.world;

import net.minecraft.class_18;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class LobbyManager extends class_18 {
    /**
     * Null until setLobby is called; until then yaw and pitch stay 0.
     */
    private class_2338 lobbyPos = null;
    private float lobbyYaw = 0, lobbyPitch = 0;
    private class_2338 gameStartPos = null;
    private float gameStartYaw = 0, gameStartPitch = 0;

    public static LobbyManager getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        return stateManager.method_17924(LobbyManager::createFromNbt, LobbyManager::new, "blockify_lobby");
    }

    public void setLobby(class_2338 pos, float yaw, float pitch) {
        this.lobbyPos = pos;
        this.lobbyYaw = yaw;
        this.lobbyPitch = pitch;
        this.method_80();
    }

    public void setGameStart(class_2338 pos, float yaw, float pitch) {
        this.gameStartPos = pos;
        this.gameStartYaw = yaw;
        this.gameStartPitch = pitch;
        this.method_80();
    }

    /**
     * Returns without doing anything if no lobby is set. Besides moving each player, it sets
     * health and food to 20 and calls method_6012, which sendPlayerToLobby does not.
     */
    public void sendToLobby(MinecraftServer server) {
        if (lobbyPos == null) return;
        class_3218 world = server.method_3847(class_1937.field_25179);
        for (class_3222 player : server.method_3760().method_14571()) {
            // Adding 0.5 to x and z centres the player on the block: a lobby at (4, 70, 8) becomes
            // (4.5, 70, 8.5).
            player.method_14251(world, lobbyPos.method_10263() + 0.5, lobbyPos.method_10264(), lobbyPos.method_10260() + 0.5, lobbyYaw, lobbyPitch);
            player.method_7336(class_1934.field_9216); // Adventure
            player.method_6033(20.0f); // Full health
            player.method_7344().method_7580(20); // Full food
            player.method_6012(); // Reset potions
        }
    }

    /**
     * Finds the world through the player's own server, so it needs no MinecraftServer argument.
     * With no lobby set it does nothing.
     */
    public void sendPlayerToLobby(class_3222 player) {
        if (lobbyPos != null) {
            player.method_14251(player.method_5682().method_3847(class_1937.field_25179), lobbyPos.method_10263() + 0.5, lobbyPos.method_10264(), lobbyPos.method_10260() + 0.5, lobbyYaw, lobbyPitch);
            player.method_7336(class_1934.field_9216);
        }
    }

    /**
     * Returns early when no game start is set. It only teleports and sets the game mode; health,
     * food and method_6012 are left out.
     */
    public void sendToMansion(MinecraftServer server) {
        if (gameStartPos == null) return;
        class_3218 world = server.method_3847(class_1937.field_25179);
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_14251(world, gameStartPos.method_10263() + 0.5, gameStartPos.method_10264(), gameStartPos.method_10260() + 0.5, gameStartYaw, gameStartPitch);
            player.method_7336(class_1934.field_9216); // Start in adventure
        }
    }

    /**
     * Only stored, persisted and returned here; nothing in this class moves players to it.
     */
    private class_2338 vanPos = null;

    public void setVanPos(class_2338 pos) {
        this.vanPos = pos;
        this.method_80();
    }

    public class_2338 getVanPos() { return vanPos; }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // Yaw and pitch are written only with their position, so an unset position leaves out all
        // three keys.
        if (lobbyPos != null) {
            nbt.method_10544("l_pos", lobbyPos.method_10063());
            nbt.method_10548("l_yaw", lobbyYaw);
            nbt.method_10548("l_pitch", lobbyPitch);
        }
        if (gameStartPos != null) {
            nbt.method_10544("g_pos", gameStartPos.method_10063());
            nbt.method_10548("g_yaw", gameStartYaw);
            nbt.method_10548("g_pitch", gameStartPitch);
        }
        if (vanPos != null) nbt.method_10544("vanPos", vanPos.method_10063());
        return nbt;
    }

    public static LobbyManager createFromNbt(class_2487 tag) {
        LobbyManager state = new LobbyManager();
        // The angles are read only when their position key exists, so a missing position leaves
        // them at 0, as in a new instance.
        if (tag.method_10545("l_pos")) {
            state.lobbyPos = class_2338.method_10092(tag.method_10537("l_pos"));
            state.lobbyYaw = tag.method_10583("l_yaw");
            state.lobbyPitch = tag.method_10583("l_pitch");
        }
        if (tag.method_10545("g_pos")) {
            state.gameStartPos = class_2338.method_10092(tag.method_10537("g_pos"));
            state.gameStartYaw = tag.method_10583("g_yaw");
            state.gameStartPitch = tag.method_10583("g_pitch");
        }
        if (tag.method_10545("vanPos")) state.vanPos = class_2338.method_10092(tag.method_10537("vanPos"));
        return state;
    }
}
