/*
 * Plays death and revival from end to end: players are killed through Play, the boiler is lit, and
 * revives are asked for either by pressing the Boiler screen's button or by sending the revive
 * request packet through requestRevive. A queue forms only while another player is online. Revives
 * go in death order, after the wait and 3 s apart, and each refusal reaches the asking player as
 * an actionbar message.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

/** Jobs 32-33: death and revival at the burning boiler. */
class RevivalTest {
    /** The revive request the Boiler screen's button sends, for the boiler at (0, 64, 2). */
    static String requestRevive(Play play) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(new class_2338(0, 64, 2));
        ClientPlayNetworking.send(Blockify.PACKET_REVIVE_REQUEST, buf);
        // One tick lets the server handle the packet, so the returned output holds its actionbar
        // reply.
        return play.run("tick");
    }

    @Test
    void aDeadPlayerWatchesFromAboveAndQueuesOnlyWithOthersOnline() {
        Play play = new Play();
        String out = play.run("tp 3.5 64 3.5", "kill Steve", "entities");
        // The dead player turns spectator one block above the spot where he died, y 64 to 65.
        assertTrue(out.contains("[Steve] chat: You died!") && out.contains("(3.50, 65.00, 3.50)") && out.contains("Steve spectator"), out);
        assertFalse(out.contains("You can be revived"), "alone, no queue: " + out);
        play = new Play();
        out = play.run("join Alex", "as Alex tp 3.5 64 3.5", "kill Alex");
        // Killing Alex while Steve is online puts him in the queue.
        assertTrue(out.contains("[Alex] chat: ⏳ You can be revived in 15 seconds via the burning boiler!"), out);
    }

    @Test
    void theBurningBoilerRevivesTheQueueInOrderAfterTheirWait() {
        Play play = new Play();
        play.run("join Alex", "join Carl", "as Alex tp 5.5 64 5.5", "as Carl tp 7.5 64 5.5", "kill Alex", "kill Carl");
        play.lightBoiler();
        // Pressing the inactive 14s button has no effect.
        String out = play.run("tick 2", "screen", "press 14s");
        assertTrue(out.contains("button \"⏳ 14s (2)\" at (178, 92) size 70x20 inactive") && out.contains("is inactive"), out);
        // After 300 more ticks both waits are over, and pressing Revive brings back Alex, who died
        // first.
        out = play.run("tick 300", "screen", "press Revive", "tick 2", "screen", "as Alex inv", "entities");
        assertTrue(out.contains("button \"⚡ Revive (2)\" at (178, 92) size 70x20 active"), out);
        assertTrue(out.contains("[Alex] chat: ✨ You have been revived!") && out.contains("[Carl] actionbar: ✨ Alex has been revived!"), out);
        // Alex returns beside the boiler at (-0.50, 64.00, 2.50) in adventure mode, with full food
        // and health and a single torch.
        assertTrue(out.contains("(-0.50, 64.00, 2.50) yaw -90.0 pitch 0.0 Alex adventure food 20 health 20.0") && out.contains("[Alex] inventory: [0] minecraft:torch x1"), out);
        assertTrue(out.contains("button \"⚡ Revive (1)\" at (178, 92) size 70x20 inactive"), "3 s between attempts: " + out);
        // 61 ticks clear the 3 s gap; the first press revives Carl and the second finds the queue
        // empty.
        out = play.run("tick 61", "screen", "press Revive", "press Revive", "tick");
        assertTrue(out.contains("Revive (1)\" at (178, 92) size 70x20 active") && out.contains("[Carl] chat: ✨ You have been revived!"), out);
        assertTrue(out.contains("[Steve] actionbar: ❌ No player to revive!"), out);
    }

    @Test
    void revivalIsRefusedAsWritten() {
        Path world = Play.newWorld();
        Play play = new Play(world);
        play.run("join Alex", "as Alex tp 5.5 64 5.5", "kill Alex");
        play.placeBoiler();
        // The refusals come in order: the unlit boiler is reported first, then the wait once it
        // burns.
        assertTrue(requestRevive(play).contains("[Steve] actionbar: ❌ The boiler must be on fire to revive!"));
        play.run("give blockify:firewood", "click 30", "click 0", "give blockify:matchbox", "click 30", "click 2");
        assertTrue(requestRevive(play).contains("[Steve] actionbar: ⏳ Revive available in 14s"));
        play.run("save");
        // Reopening the saved world in a new Play brings back only Steve, so no other player is
        // online.
        play = new Play(world);
        // Steve stands at (0.5, 64, 0.5) and uses the boiler at (0, 64, 2) before asking.
        play.run("tp 0.5 64 0.5 0 0", "face 0 64 2", "use");
        assertTrue(requestRevive(play).contains("[Steve] actionbar: ❌ Cannot revive in solo!"));
    }
}
