/*
 * Plays whole rounds through Play commands. The map helper records a lobby, a game start, spawns
 * for the girl, a doll, an attic key and a wood pile, and an attic lock on an open door. The tests
 * then start, reset, win and lose rounds and check where players end up and what the map holds
 * afterwards. Both the win and the lose cinematics end with the same reset to the lobby in
 * adventure mode. The last test saves and reopens a world to show that the setup, the revive queue
 * and the boiler survive.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Jobs 8-14: the round, from start to win or loss, and what a restart keeps. */
class RoundTest {
    /** A map: lobby, game start, girl, a doll, an attic key, a wood pile and a locked door left open. */
    static Play map(Play play) {
        // The wood pile is created one block above the aimed planks at (7, 63, 3), and the lock is
        // set while the door stands open, so /startgame has to close it.
        play.run("tp 10.5 64 10.5 0 0", "/setlobby", "tp 0.5 64 0.5 90 0", "/setspawn", "tp 5.5 64 5.5", "/setgirl", "/setdoll normal",
                "tp 3.5 64 3.5", "/setkey attic", "setblock 7 63 3 minecraft:oak_planks", "tp 7.5 64 1.5 0 60", "face 7 63 3", "/setwood",
                "setblock 2 64 8 minecraft:oak_door[half=lower,open=true]", "setblock 2 65 8 minecraft:oak_door[half=upper,open=true]",
                "tp 2.5 64 6.5 0 0", "face 2 64 8", "/lock attic");
        return play;
    }

    @Test
    void startGameReplacesTheMapAndSendsThePlayersIn() {
        Play play = map(new Play());
        // Disturbs the map before the start: the key block and the wood pile are used, a doll is
        // given and clicked, and the girl spawn is removed and set again.
        play.run("tp 3.5 64 1.5 0 0", "face 3 64 3", "use", "tp 7.5 64 1.5 0 0", "face 7 64 3", "use", "give blockify:doll", "click 1", "click -999",
                "tick", "/removegirl", "tp 5.5 64 5.5", "/setgirl");
        String out = play.run("/startgame", "tick", "entities", "inv", "block 3 64 3", "block 7 64 3", "block 2 64 8", "screen");
        // The player is sent to the game start at (0.50, 64.00, 0.50) facing yaw 90.0, in
        // adventure mode, with only a torch.
        assertTrue(out.contains("Steve adventure") && out.contains("minecraft:player (0.50, 64.00, 0.50) yaw 90.0"), out);
        assertTrue(out.contains("inventory: [0] minecraft:torch x1, selected 0"), out);
        assertTrue(out.contains("sound blockify:speech_debut voice 2.0 1.0 to Steve") && out.contains("text \"Ok, this is the place. \""), out);
        // The key block is back, the wood pile is full at count 3, the attic door is closed, there
        // is one girl, the doll is at its spawn and no loose item is left.
        assertTrue(out.contains("blockify:key_attic_block") && out.contains("blockify:wood_pile[count=3,turned=false]"), out);
        assertTrue(out.contains("minecraft:oak_door[half=lower,open=false"), out);
        assertEquals(1, SetupCommandsTest.count(out, "blockify:girl ("), out);
        assertTrue(out.contains("blockify:doll (5.50") && !out.contains("minecraft:item"), out);
        // One tick after /startgame the time of day reads 18001, so the start set it to 18000.
        assertEquals(18000, play.game.world().getTimeOfDay() - 1);
        // 6000 ticks, five minutes, after the start the girl is angry and transforming.
        assertTrue(play.run("tick 6000", "entities").contains("IS_ANGRY=true IS_KO=false IS_TRANSFORMING=true"), "the idle-rage timer is armed");
    }

    @Test
    void resetGameSendsEveryoneToTheLobbyWithTheMapCleared() {
        Play play = map(new Play());
        // Leaves a dead player, a dropped marked doll and firewood in hand for /resetgame to
        // clear.
        play.run("/startgame", "join Alex", "kill Alex", "tp 5.5 64 5.5", "give blockify:marked_doll", "drop", "give blockify:firewood");
        String out = play.run("/resetgame", "tick", "entities", "inv", "screen");
        assertTrue(out.contains("feedback: 🔄 Retour au Lobby !"), out);
        assertTrue(out.contains("[Alex] packet blockify:sync_reanimation 0000000000ffffffff"), "the revive queue is emptied: " + out);
        assertFalse(out.contains("girl (") || out.contains("doll ("), out);
        // The player is at the lobby (10.50, 64.00, 10.50) with yaw 0, in adventure mode, with
        // full health and food and an empty inventory.
        assertTrue(out.contains("minecraft:player (10.50, 64.00, 10.50) yaw 0.0 pitch 0.0 Steve adventure food 20 health 20.0"), out);
        assertTrue(out.contains("inventory:, selected 0"), out);
        // 6001 ticks is past the 6000-tick rage delay, yet after a reset the newly set girl stays
        // calm.
        assertFalse(play.run("tp 5.5 64 5.5", "/setgirl", "tick 6001", "entities").contains("IS_ANGRY=true"), "the idle-rage timer is disarmed");
    }

    @Test
    void triggerWinFadesOutShowsTheWinCinematicAndResets() {
        Play play = new Play();
        play.run("tp 10.5 64 10.5 0 0", "/setlobby");
        // The second /triggerwin comes while the first win is still under way.
        String out = play.run("/triggerwin", "tick 30", "screen", "/triggerwin");
        assertTrue(out.contains("sound blockify:speech_run voice 2.0 1.0 to Steve") && out.contains("text \"Great job everyone!\""), out);
        assertTrue(out.contains("fill (0, 0)-(427, 240) color #7F000000"), "halfway to black after 30 of 60 ticks: " + out);
        out = play.run("wait 5.2", "tick", "entities", "screen");
        // Exactly one switch to spectator shows that the second trigger started nothing.
        assertEquals(1, SetupCommandsTest.count(out, "game mode: spectator"), out);
        assertTrue(out.contains("minecraft:player (60.5") && out.contains("client sound blockify:speech_win master 2.0 1.0"), out);
        assertTrue(out.contains("blockify:girl (67.50, -56.00, 17.50) yaw 90.0 pitch 0.0 client"), out);
        assertFalse(out.contains("speech_run"), "a second trigger does nothing: " + out);
        // 757 ticks later the cinematic still runs; one more tick ends it, returns the player to
        // the lobby in adventure mode and removes the girl.
        out = play.run("tick 757", "entities");
        assertTrue(out.contains("girl (") && !out.contains("game mode: adventure"), out);
        out = play.run("tick", "entities");
        assertTrue(out.contains("game mode: adventure") && out.contains("(10.50, 64.00, 10.50)") && !out.contains("girl ("), out);
    }

    @Test
    void whenNoPlayerIsLeftInPlayTheLoseCinematicPlaysThenTheReset() {
        Play play = new Play();
        // Steve is in adventure mode with Alex joined, so killing both leaves no one in play.
        play.run("tp 10.5 64 10.5 0 0", "/setlobby", "/gamemode adventure", "join Alex");
        String out = play.run("kill Alex", "kill Steve", "tick", "screen");
        assertTrue(out.contains("[Alex] packet blockify:subtitle") && out.contains("text \"Everyone lost to the darkness...\""), out);
        // After the lose subtitle, the cinematic moves the camera to (57.50, -51.00, -4.50), with
        // seven marked dolls and the girl at (60.00, -51.00, -4.50).
        out = play.run("wait 9.2", "tick", "entities");
        assertTrue(out.contains("client sound blockify:speech_lose") && out.contains("(57.50, -51.00, -4.50)"), out);
        assertEquals(7, SetupCommandsTest.count(out, "blockify:marked_doll"), out);
        assertTrue(out.contains("blockify:girl (60.00, -51.00, -4.50)"), out);
        // 318 ticks later the reset has run: Steve is in adventure mode with full health and the
        // client entities are gone.
        out = play.run("tick 318", "entities");
        assertTrue(out.contains("Steve adventure food 20 health 20.0") && !out.contains("client"), out);
    }

    @Test
    void carryingTheGirlsBodyToTheVanWins() {
        Play play = new Play();
        // The van zone is at (3.5, 64, 3.5) and the player stands 3 blocks west of it holding the
        // girl's body; within 20 ticks the win speech plays.
        String out = play.run("tp 3.5 64 3.5", "/setvan", "tp 0.5 64 3.5", "give blockify:girl_body", "tick 20");
        assertTrue(out.contains("sound blockify:speech_run voice 2.0 1.0 to Steve"), out);
    }

    @Test
    void aJoiningPlayerGetsTheCountAndQueueAndGoesToTheLobby() {
        Play play = new Play();
        // A joining player receives the doll-count and queue packets and is sent to the lobby in
        // adventure mode.
        String out = play.run("tp 10.5 64 10.5 0 0", "/setlobby", "join Alex", "entities");
        assertTrue(out.contains("[Alex] packet blockify:sync_dolls 00000009"), out);
        assertTrue(out.contains("[Alex] packet blockify:sync_reanimation 0000000000ffffffff"), out);
        assertTrue(out.contains("(10.50, 64.00, 10.50) yaw 0.0 pitch 0.0 Alex adventure"), out);
    }

    @Test
    void setupRoundStateAndBoilerSurviveARestart() {
        Path world = Play.newWorld();
        // The first session builds the map, lights the boiler, sets the van at (20.5, 64, 20.5),
        // leaves Alex dead in the queue and then saves.
        Play first = map(new Play(world));
        first.lightBoiler();
        first.run("close", "tp 20.5 64 20.5", "/setvan", "join Alex", "kill Alex", "save");
        Play second = new Play(world);
        // In the reopened world Alex rejoins, and a round runs from /startgame to a van win on the
        // saved setup.
        String out = second.run("join Alex", "block 0 64 2", "/startgame", "tick", "entities", "block 3 64 3", "tp 2.5 64 6.5 0 0", "face 2 64 8",
                "use", "give blockify:girl_body", "tp 20.5 64 20.5", "tick 20");
        assertTrue(out.contains("[Alex] packet blockify:sync_reanimation 00000001"), "the queue: " + out);
        // The boiler block at (0, 64, 2) keeps its burning state and wood time across the restart.
        assertTrue(out.contains("BoilerState=2, WoodTime=1210") && out.contains("block 3 64 3: blockify:key_attic_block"), out);
        assertTrue(out.contains("blockify:girl (5.50") && out.contains("blockify:doll (5.50"), out);
        // The attic lock still refuses the door, and carrying the body to the saved van still
        // wins.
        assertTrue(out.contains("Locked: attic key required") && out.contains("speech_run"), out);
    }
}
