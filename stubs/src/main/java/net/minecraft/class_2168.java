// Stand-in for the game's ServerCommandSource: a player's position, world, permission and feedback.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import standin.Out;

public class class_2168 implements class_2172 {
    private final class_3222 player;

    public class_2168(class_3222 player) { this.player = player; }

    public MinecraftServer method_9211() { return player.getServer(); }
    public class_3218 method_9225() { return (class_3218) player.method_37908(); }
    public class_243 method_9222() { return player.method_19538(); }
    public class_3222 method_44023() { return player; }
    @Override public boolean method_9259(int level) { return player.getPermissionLevel() >= level; }

    /**
     * broadcastToOps is ignored; in the game it also sends the feedback to other online operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        Out.player(player, "feedback: " + feedback.get().getString());
    }

    public void method_9213(class_2561 message) { Out.player(player, "error: " + message.getString()); }
}
