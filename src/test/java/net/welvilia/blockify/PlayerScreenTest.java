/*
 * Checks what the client draws and plays by running a Play session, sending packets or networking
 * helpers to its local player, and searching the text that "screen" or "entities" returns for
 * exact draw lines. Each test builds its own Play, so no state passes between tests. Within a test
 * the tick counts add up, and each assertion depends on every tick run before it. The send helper
 * fires an empty packet on a channel, and that is how the cinematics and the jumpscare are
 * started.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.welvilia.blockify.util.ModNetworking;
import net.welvilia.blockify.util.SubtitleNetworking;

/** Jobs 34-40: what the player's screen shows. */
class PlayerScreenTest {
    /**
     * Sends an empty buffer from the server side on the given channel to the local player; the
     * packets it starts carry no payload.
     */
    static void send(Play play, class_2960 channel) { ServerPlayNetworking.send(play.game.localPlayer, channel, PacketByteBufs.empty()); }

    @Test
    void theHudCountsTheDollsInStepWithTheServer() {
        Play play = new Play();
        // After one tick the HUD reads 9 of 9; lighting the boiler and burning one doll must bring
        // it to 8 by the next screen.
        assertTrue(play.run("tick", "screen").contains("text \"Dolls remaining: 9 / 9\" at (10, 10) color #FFFF0000"));
        play.lightBoiler();
        play.burnDoll();
        assertTrue(play.run("tick", "screen").contains("text \"Dolls remaining: 8 / 9\""));
    }

    @Test
    void theScreenFadesToAndFromBlack() {
        Play play = new Play();
        // 2.0F seconds at 20 ticks per second is 40 ticks, so tick 20 is the halfway point, and
        // after 41 ticks the fill has reached #FF000000.
        ModNetworking.sendFade(play.game.localPlayer, 2.0F, true);
        String out = play.run("tick 20", "screen");
        assertTrue(out.contains("fill (0, 0)-(427, 240) color #7F000000"), out);
        out = play.run("tick 21", "screen");
        assertTrue(out.contains("fill (0, 0)-(427, 240) color #FF000000"), out);
        // The second fade runs the other way over 1.0F second, which is 20 ticks: halfway after
        // 10, and after 20 the fill is no longer drawn.
        ModNetworking.sendFade(play.game.localPlayer, 1.0F, false);
        out = play.run("tick 10", "screen");
        assertTrue(out.contains("color #7F000000"), out);
        out = play.run("tick 10", "screen");
        assertFalse(out.contains("fill (0, 0)-(427, 240)"), out);
    }

    @Test
    void subtitlesShowAtTheirTimesFadeAndStop() {
        Play play = new Play();
        // The speech_debut line fades in with its background on the first tick and is drawn at
        // #FFFFFFFF by tick 8; by tick 33 it is fading out, and the next line shows by tick 40.
        SubtitleNetworking.sendToPlayer(play.game.localPlayer, "speech_debut");
        String out = play.run("tick", "screen");
        assertTrue(out.contains("fill (128, 119)-(298, 140) color #13000000") && out.contains("text \"Ok, this is the place. \" at (144, 125) color #26FFFFFF"), out);
        assertTrue(play.run("tick 7", "screen").contains("text \"Ok, this is the place. \" at (144, 125) color #FFFFFFFF"));
        out = play.run("tick 25", "screen");
        assertTrue(out.contains("\"Ok, this is the place. \"") && !out.contains("#FFFFFFFF shadow"), "fading out in the gap: " + out);
        assertTrue(play.run("tick 7", "screen").contains("text \"Find a way in, and check the entire house.\""));
        // Stopping clears the subtitle by the next tick, even in the middle of a line.
        SubtitleNetworking.stopForPlayer(play.game.localPlayer);
        assertFalse(play.run("tick", "screen").contains("Find a way in"));
    }

    @Test
    void theCinematicsPlayTheirScenesWhileTheKeysAndMouseDoNothing() {
        Play play = new Play();
        send(play, Blockify.PACKET_WIN_CINEMATIC);
        // The walk and mouse inputs sent while the WIN cinematic runs must leave the player at its
        // scripted position and at yaw -90.0 pitch 2.5.
        String out = play.run("tick 164", "walk 1", "mouse 300 40", "entities", "screen");
        assertTrue(out.contains("minecraft:player (61.50, -56.00, 17.50) yaw -90.0 pitch 2.5"), out);
        assertTrue(out.contains("blockify:girl at (67.50, -56.00, 17.50) texture blockify:textures/entity/girl_normal.png") && out.contains("animation animation.girl.sit"), out);
        // 164 + 165 = 329 ticks in, the girl has stood up angry and moved from x 67.50 to 64.50.
        out = play.run("tick 165", "entities");
        assertTrue(out.contains("blockify:girl (64.50, -56.00, 17.80)") && out.contains("IS_ANGRY=true") && out.contains("IS_SITTING=false"), out);
        // Entities flagged client exist only while a cinematic plays, so their absence marks its
        // end.
        assertTrue(play.run("tick 530", "entities").contains("client"));
        assertFalse(play.run("tick", "entities").contains("client"), "the WIN cinematic ends at tick 861");
        assertTrue(play.run("tick", "entities").contains("yaw -90.0 pitch 2.5 Steve"), "the mouse moved during it does not turn the player after");

        send(play, Blockify.PACKET_LOSE_CINEMATIC);
        // speech_lose starts at 1.5 s, which is 30 ticks, so it is absent after 29 ticks and shown
        // after 31.
        assertFalse(play.run("tick 29", "screen").contains("hihihi"));
        assertTrue(play.run("tick 2", "screen").contains("text \"hihihi\""), "speech_lose from 1.5 s");
        // 31 + 79 = 110 ticks in, the scene holds seven marked dolls and the camera player at
        // (57.50, -51.00, -4.50) yaw 144.4.
        out = play.run("tick 79", "entities");
        assertEquals(7, SetupCommandsTest.count(out, "blockify:marked_doll"), out);
        assertTrue(out.contains("minecraft:player (57.50, -51.00, -4.50) yaw 144.4 pitch 10.0"), out);
        // 31 + 79 + 210 = 320 ticks, so the single tick after this is 321.
        assertTrue(play.run("tick 210", "entities").contains("client"));
        assertFalse(play.run("tick", "entities").contains("client"), "the LOSE cinematic ends at tick 321");

        send(play, Blockify.PACKET_LOSE_CINEMATIC);
        // The LOSE cinematic is only 5 ticks in when the stop packet arrives.
        play.run("tick 5");
        send(play, Blockify.PACKET_STOP_CINEMATIC);
        assertFalse(play.run("tick", "entities").contains("client"), "a stop packet ends it");
    }

    @Test
    void theJumpscareShowsShakesAndClosesAfter180Ticks() {
        Play play = new Play();
        send(play, Blockify.JUMPSCARE_PACKET_ID);
        String out = play.run("tick", "screen");
        assertTrue(out.contains("screen opened: JUMPSCARE") && out.contains("client sound blockify:screamer master 2.0 1.0"), out);
        assertTrue(out.contains("fill (") && out.contains("texture blockify:textures/gui/screamer.png at ("), out);
        // The first tick plus 178 more makes 179 ticks with the screen still open; the 180th tick
        // closes it.
        assertFalse(play.run("tick 178").contains("screen closed"));
        assertTrue(play.run("tick").contains("screen closed: JUMPSCARE"));
    }

    @Test
    void theBoilerScreenShowsItsStateAndTheReviveButton() {
        Play play = new Play();
        // Alex dies with Steve online, so one player is queued; while the boiler is off, no revive
        // button is drawn.
        play.run("join Alex", "as Alex tp 5.5 64 5.5", "kill Alex");
        play.placeBoiler();
        String out = play.run("tick 2", "screen");
        assertTrue(out.contains("text \"Boiler: Off\" at (180, 43) color #FF555555") && !out.contains("button"), out);
        // After these clicks with firewood and then a matchbox, the screen shows the boiler on
        // fire for 60s and the button counting down.
        play.run("give blockify:firewood", "click 30", "click 0", "give blockify:matchbox", "click 30", "click 2");
        out = play.run("tick 2", "screen");
        // The count in brackets is the queued players, one here, and the button stays inactive
        // while the wait runs.
        assertTrue(out.contains("text \"🔥 ON FIRE (60s)\"") && out.contains("button \"⏳ 14s (1)\" at (178, 92) size 70x20 inactive"), out);
        play.burnDoll();
        assertFalse(play.run("tick 2", "screen").contains("button"), "hidden while a doll burns");
    }

    @Test
    void entitiesAreDrawnWithTheirTexturesAndAnimations() {
        Play play = new Play();
        // The three doll kinds are placed at x 3.5, 6.5 and 9.5 and the girl at (30.5, 64, 30.5);
        // they are drawn once the player stands at (9.5, 64, 0.5).
        play.run("tp 3.5 64 3.5", "/setdoll normal", "tp 6.5 64 3.5", "/setdoll sleeping", "tp 9.5 64 3.5", "/setdoll marked", "tp 30.5 64 30.5", "/setgirl");
        String out = play.run("tp 9.5 64 0.5", "tick 5", "screen");
        assertTrue(out.contains("blockify:doll at (3.50, 64.00, 3.50) texture blockify:textures/entity/doll.png model DollModel (1 cuboids)"), out);
        // The sleeping doll reuses the marked doll's texture and model but plays no animation.
        assertTrue(out.contains("blockify:sleeping_doll at (6.50, 64.00, 3.50) texture blockify:textures/entity/marked_doll.png model blockify:geo/marked_doll.geo.json animation none"), out);
        // Play.find isolates the marked doll's line, so the run animation is matched on that
        // entity and not on another.
        assertTrue(Play.find(out, "(blockify:marked_doll at .*)").contains("texture blockify:textures/entity/marked_doll.png model blockify:geo/marked_doll.geo.json animation animation_doll_run"), out);
        // She may have wandered off her spot; a player within 5 blocks of her starts her stalk at once.
        double[] girl = DollsTest.position(play.run("entities"), "blockify:girl");
        // Locale.ROOT keeps a dot as the decimal mark, so the tp command parses under any default
        // locale; girl[0] + 4.4 places the player 4.4 blocks from her along x, inside the 5-block
        // range.
        out = play.run(String.format(java.util.Locale.ROOT, "tp %.2f 64 %.2f", girl[0] + 4.4, girl[2]), "tick 3", "screen");
        assertTrue(out.contains("texture blockify:textures/entity/girl_normal.png model blockify:geo/girl.geo.json animation animation.girl.walk"), out);
        // The player stands 10 blocks from the girl's spawn at (30.5, 64, 30.5) while the boiler
        // is lit and a doll burns.
        play.run("tp 30.5 64 40.5");
        play.lightBoiler();
        play.burnDoll();
        play.run("close", "tp 30.5 64 40.5", "tick 60");
        // Polls in 5-tick steps, at most 20 times or 100 ticks, and stops at the first screen that
        // draws animation.emilia.fly; the assertion then checks that screen.
        for (int i = 0; i < 20 && !out.contains("animation.emilia.fly"); i++) out = play.run("tick 5", "screen");
        assertTrue(out.contains("texture blockify:textures/entity/girl_angry.png model blockify:geo/girl.geo.json animation animation.emilia.fly"), out);
    }
}
