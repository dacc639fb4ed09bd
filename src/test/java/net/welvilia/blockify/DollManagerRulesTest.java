/*
 * Checks DollManager's saved count and idle-rage timer by setting its fields directly and reading
 * the girl's flags from entity prints. The girl is walled in at (20, 20), so no player can see her
 * or be seen by her.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.welvilia.blockify.world.DollManager;

/** DollManager's count and its idle-rage timer. */
class DollManagerRulesTest {
    /** A girl shut in at (20, 20), where nobody can reach or see her. */
    static Play withGirl() {
        Play play = new Play();
        // /setgirl places her where the player stands, so the player steps there first and then
        // goes back to the origin.
        play.run("tp 20.5 64 20.5", "/setgirl", "tp 0.5 64 0.5");
        play.enclose(20, 20);
        return play;
    }

    @Test
    void theCountNeverGoesBelowZero() {
        Play play = new Play();
        play.run();
        MinecraftServer server = play.game.server;
        DollManager.getServerState(server).dollsRemaining = 0;
        DollManager.getServerState(server).burnDoll(server);
        assertEquals(0, DollManager.getServerState(server).dollsRemaining);
        assertEquals("", play.run(), "nobody is told");
    }

    @Test
    void theIdleRageFiresOnceAfter300SecondsUnlessADollBurns() {
        Play play = withGirl();
        play.run("/startgame");
        // 300 seconds at 20 ticks a second is 6000 ticks: after 5999 she is calm, and the 6000th
        // tick starts her transformation.
        assertFalse(play.run("tick 5999", "entities").contains("IS_ANGRY=true"));
        assertTrue(play.run("tick", "entities").contains("IS_TRANSFORMING=true"));
        // A girl set again in the same round stays calm past another 6000 ticks, so the timer
        // fires once.
        play.run("/removegirl", "tp 20.5 64 20.5", "/setgirl", "tp 0.5 64 0.5");
        assertFalse(play.run("tick 6001", "entities").contains("IS_ANGRY=true"), "once a round");

        play = withGirl();
        play.run("/startgame");
        MinecraftServer server = play.game.server;
        DollManager.getServerState(server).burnDoll(server);
        // Putting the count back to 9 keeps a lowered count from angering her, so only the timer
        // is tested.
        DollManager.getServerState(server).dollsRemaining = 9;
        assertFalse(play.run("tick 6001", "entities").contains("IS_TRANSFORMING=true"), "a burned doll disarms the timer");
    }

    @Test
    void theLobbyStateDisarmsTheTimerAndRestoresTheCount() {
        Play play = withGirl();
        play.run("/startgame", "tick 3000");
        DollManager.getServerState(play.game.server).dollsRemaining = 4;
        // /resetgame brings the count from 4 back to 9, and 6000 ticks later, well past the 3000
        // left on the timer, she is still calm.
        String out = play.run("/resetgame", "tick", "screen", "tick 6000", "entities");
        assertTrue(out.contains("Dolls remaining: 9 / 9") && !out.contains("IS_ANGRY=true"), out);
    }
}
