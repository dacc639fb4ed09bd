/*
 * Drives ReanimationManager directly against a live Play server: players are added with
 * addDeadPlayer, ticks pass, and the queue is read back through its query methods. The tests pin
 * down the 15-second wait counted from the head's latest death, the 3-second gap between revive
 * attempts, the kept order when a player dies again, the dropping of offline players, and the
 * refusal when only one player is online.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.welvilia.blockify.world.ReanimationManager;

/** ReanimationManager's queue: order, waits and cooldowns. */
class ReanimationRulesTest {
    /**
     * The boiler position handed to reviveNextPlayer, the same (0, 64, 2) that RevivalTest sends.
     */
    static final class_2338 BOILER = new class_2338(0, 64, 2);

    @Test
    void theHeadOfTheQueueWaits15SecondsAndAttempts3SecondsApart() {
        Play play = new Play();
        MinecraftServer server = play.game.server;
        ReanimationManager queue = ReanimationManager.getServerState(server);
        // An empty queue reports -1 seconds.
        assertEquals(-1, queue.getTimeUntilNextRevive(server));
        class_3222 alex = play.game.join("Alex"), carl = play.game.join("Carl");
        play.run("tick 100");
        queue.addDeadPlayer(alex, server);
        play.run("tick 50");
        queue.addDeadPlayer(carl, server);
        // Alex died at tick 100, so 50 ticks later his 300-tick wait has 250 ticks left, which is
        // 12.5 s and is reported as 12; Carl queued behind him does not change it.
        assertEquals(12, queue.getTimeUntilNextRevive(server), "250 ticks left, truncated to seconds");
        play.run("tick 249");
        // One tick short of the wait, the head cannot be revived, yet the seconds left already
        // read 0.
        assertFalse(queue.canRevivePlayer(server));
        assertEquals(0, queue.getTimeUntilNextRevive(server));
        play.run("tick");
        assertTrue(queue.reviveNextPlayer(server, BOILER));
        assertTrue(play.run().contains("[Alex] chat: ✨ You have been revived!"));
        assertFalse(queue.reviveNextPlayer(server, BOILER), "three seconds between attempts");
        play.run("tick 60");
        // Carl died at tick 150, so at tick 460 his own 300-tick wait is over and only the 60-tick
        // gap between attempts had held him back.
        assertTrue(queue.reviveNextPlayer(server, BOILER));
        assertEquals(0, queue.getQueueSize());
    }

    @Test
    void dyingAgainKeepsTheQueuePlaceButRestartsTheWait() {
        Play play = new Play();
        MinecraftServer server = play.game.server;
        ReanimationManager queue = ReanimationManager.getServerState(server);
        class_3222 alex = play.game.join("Alex"), carl = play.game.join("Carl");
        queue.addDeadPlayer(alex, server);
        queue.addDeadPlayer(carl, server);
        play.run("tick 200");
        // Alex dies again 200 ticks in; he keeps first place, but the head's wait restarts at the
        // full 15 s.
        queue.addDeadPlayer(alex, server);
        assertEquals(java.util.List.of("Alex", "Carl"), queue.getDeadPlayerNames(server));
        assertEquals(15, queue.getTimeUntilNextRevive(server));
    }

    @Test
    void offlinePlayersAreDroppedAndNeverRevived() {
        Play play = new Play();
        MinecraftServer server = play.game.server;
        ReanimationManager queue = ReanimationManager.getServerState(server);
        class_3222 alex = play.game.join("Alex");
        play.game.join("Carl");
        play.run("tick 100");
        queue.addDeadPlayer(alex, server);
        // Removing Alex from the list method_14571 returns leaves his queue entry in place while
        // the server no longer counts him online.
        server.method_3760().method_14571().remove(alex);
        assertEquals(1, queue.getQueueSize());
        assertEquals(0, queue.getQueueSize(server), "only online players count");
        play.run("tick 300");
        // By tick 400 the wait is long over; Carl was never queued, so after the offline head is
        // dropped the queue is empty.
        assertFalse(queue.reviveNextPlayer(server, BOILER), "the offline head is dropped, nobody revived");
        assertEquals(0, queue.getQueueSize());
        assertFalse(queue.canRevivePlayer(server));
    }

    @Test
    void nobodyIsRevivedAlone() {
        Play play = new Play();
        MinecraftServer server = play.game.server;
        ReanimationManager queue = ReanimationManager.getServerState(server);
        queue.addDeadPlayer(play.game.localPlayer, server);
        // 400 ticks is well past the 300-tick wait, so the only thing blocking the revive is that
        // one player is online.
        play.run("tick 400");
        assertFalse(queue.canRevivePlayer(server));
    }
}
