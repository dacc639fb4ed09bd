/*
 * Checks subtitle timing and the screen fade. Seconds become ticks at 20 per second, and each line
 * shows over a half-open tick range. A sent sequence is checked for when SubtitleManager stops
 * playing it. ScreenFadeManager keeps one shared state, so each fade step starts where the
 * previous one stopped.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.welvilia.blockify.client.ScreenFadeManager;
import net.welvilia.blockify.client.subtitle.SubtitleEntry;
import net.welvilia.blockify.client.subtitle.SubtitleManager;
import net.welvilia.blockify.client.subtitle.SubtitleSequence;
import net.welvilia.blockify.util.SubtitleNetworking;

/** Subtitle timings and the screen fade. */
class SubtitleAndFadeRulesTest {
    @Test
    void linesAreHalfOpenTickRangesAndTheEarlierOfTwoOverlappingLinesShows() {
        // of takes a start and a length in seconds: 2.0 s gives tick 40, and 2.0 + 2.5 = 4.5 s
        // gives end tick 90, which is excluded.
        SubtitleEntry line = SubtitleEntry.of("a", 2.0F, 2.5F);
        assertEquals(40, line.startTick());
        assertEquals(90, line.endTick());
        assertTrue(line.isActiveAt(40) && line.isActiveAt(89) && !line.isActiveAt(90) && !line.isActiveAt(39));
        assertFalse(SubtitleEntry.fromTo("b", 3.0F, 3.0F).isActiveAt(60), "an empty range never shows");
        // The first line covers ticks 0 to 40 and the second covers 20 to 100. At tick 20 both
        // overlap and the earlier one wins; at 40 only the second is left; at 100 neither is.
        SubtitleSequence sequence = new SubtitleSequence("s").add("first", 0.0F, 2.0F).addFromTo("second", 1.0F, 5.0F);
        assertEquals("first", sequence.getActiveText(20));
        assertEquals("second", sequence.getActiveText(40));
        assertNull(sequence.getActiveText(100));
        assertEquals(100, sequence.getTotalDuration());
        assertEquals(0, new SubtitleSequence("none").getTotalDuration());
    }

    @Test
    void aSequenceStops40TicksAfterItsLastLineAndAnUnknownOneChangesNothing() {
        Play play = new Play();
        SubtitleNetworking.sendToPlayer(play.game.localPlayer, "speech_win");
        play.run("tick 300");
        // The unknown name arrives mid-play, yet speech_win still stops on the tick after the
        // second run, so that name neither restarts nor cancels it.
        SubtitleNetworking.sendToPlayer(play.game.localPlayer, "no_such_speech");
        play.run("tick 370");
        assertTrue(SubtitleManager.isPlaying(), "speech_win ends at tick 630 and stops after 670");
        play.run("tick");
        assertFalse(SubtitleManager.isPlaying());
    }

    @Test
    void theFadeStepsEachTickAndHoldsAtItsEnds() {
        ScreenFadeManager.fadeToBlack(0.0F);
        ScreenFadeManager.tick();
        assertTrue(ScreenFadeManager.isFullBlack(), "no duration: black at once");
        ScreenFadeManager.fadeFromBlack(-1.0F);
        ScreenFadeManager.tick();
        assertTrue(ScreenFadeManager.isFullBlack(), "a negative duration never moves");
        ScreenFadeManager.fadeToBlack(1.0F);
        // A one-second fade spans 20 ticks, so 19 ticks leave it short of black; the next 30 run
        // past the end.
        for (int i = 0; i < 19; i++) ScreenFadeManager.tick();
        assertFalse(ScreenFadeManager.isFullBlack());
        for (int i = 0; i < 30; i++) ScreenFadeManager.tick();
        assertTrue(ScreenFadeManager.isFullBlack(), "held at black");
        ScreenFadeManager.reset();
        ScreenFadeManager.tick();
        assertFalse(ScreenFadeManager.isFullBlack(), "reset clears and stops the fade");
    }
}
