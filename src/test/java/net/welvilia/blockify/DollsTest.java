/*
 * Plays doll scenes through Play and checks printed entity lines, inventories, action-bar messages
 * and animations. position turns an entity line into coordinates, and some tests sample it every
 * tick or every few ticks to measure how far a doll moved and how long it rested.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 21-26: the three dolls. */
class DollsTest {
    static double[] position(String entities, String type) {
        // Takes the first "type (x, y, z)" in the print, with type matching anywhere in the name,
        // so "blockify:doll (6.50, 64.00, 3.50)" gives 6.5, 64.0 and 3.5; with no such line, find
        // returns null and the split throws.
        String at = Play.find(entities, type + " \\(([-0-9., ]+)\\)");
        String[] xyz = at.split(", ");
        return new double[]{Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])};
    }

    @Test
    void oneDollIsCarriedAtATimeAndAMarkedDollSwapsForAHeldNormalOne() {
        Play play = new Play();
        // The normal doll is picked up first; using the marked doll then swaps the two, leaving
        // the normal doll where the marked one stood, and the sleeping doll is refused.
        String out = play.run("tp 3.5 64 3.5", "/setdoll normal", "tp 6.5 64 3.5", "/setdoll marked", "tp 9.5 64 3.5", "/setdoll sleeping",
                "tp 3.5 64 1.5 0 0", "face 3 64 3", "use", "tp 6.5 64 1.5 0 0", "face 6 64 3", "use", "inv", "entities",
                "tp 9.5 64 1.5 0 0", "face 9 64 3", "use");
        assertTrue(out.contains("inventory: [0] blockify:marked_doll x1, selected 0"), out);
        assertTrue(out.contains("blockify:doll (6.50, 64.00, 3.50)") && !out.contains("marked_doll ("), out);
        assertTrue(out.contains("actionbar: ❌ You are already carrying a doll!") && out.contains("sleeping_doll ("), out);
    }

    @Test
    void woodAndMatchesStayInHandWhileDroppedDollsComeBackToTheWorld() {
        Play play = new Play();
        // The firewood survives a drop and a throw; clicked onto the cursor and then outside the
        // slots at -999, it stays on the cursor until click 0 puts it back.
        String out = play.run("give blockify:firewood", "drop", "click 0 throw", "click 0", "click -999", "inv", "click 0",
                "give blockify:matchbox", "hotbar 1", "drop", "click 1 throw", "tick 60", "inv", "entities");
        assertTrue(out.contains("inventory:, selected 0, cursor blockify:firewood x1"), out);
        assertTrue(out.contains("inventory: [0] blockify:firewood x1 [1] blockify:matchbox x1"), out);
        assertFalse(out.contains("minecraft:item"), out);
        // Dropped dolls come back as entities: the sleeping one at the player's feet, already
        // activated, and the normal one at 5.5, 64, 5.5, while slot 2 empties and the wood and
        // matchbox stay.
        out = play.run("give blockify:sleeping_doll", "hotbar 2", "drop", "tp 5.5 64 5.5", "give blockify:doll", "drop", "inv", "entities");
        assertTrue(out.contains("blockify:sleeping_doll (0.50, 64.00, 0.50)") && out.contains("ACTIVATED=true"), out);
        assertTrue(out.contains("blockify:doll (5.50, 64.00, 5.50)") && out.contains("inventory: [0] blockify:firewood x1 [1] blockify:matchbox x1, selected 2"), out);
    }

    @Test
    void aPlayerCarryingWoodOrADollLeavesTheSameOnTheGround() {
        Play play = new Play();
        // The second doll, clicked outside the slots from the cursor, lies as an item entity for
        // 60 ticks; once the held doll is dropped, it is picked up on the next tick.
        play.run("give blockify:doll", "give blockify:doll", "click 1", "click -999", "tick 60");
        assertTrue(play.run("entities").contains("minecraft:item (0.50"), "the doll stays on the ground");
        assertTrue(play.run("drop", "tick", "inv").contains("picked up blockify:doll x1"));
        // Alex's 2304 torches fill the 36 main slots at 64 a stack before Alex uses the wood pile.
        play.run("setblock 2 63 3 minecraft:oak_planks", "face 2 63 3", "/setwood", "join Alex", "as Alex give minecraft:torch 2304",
                "as Alex tp 2.5 64 1.5 0 0", "as Alex face 2 64 3", "as Alex use", "tp 2.5 64 0.5", "give blockify:firewood");
        String out = play.run("tick 60", "entities", "join Carl", "as Carl tp 2.5 64 2.2", "tick");
        // The firewood lies on the ground and Steve never picks it up, while Carl, set down at
        // 2.5, 64, 2.2, picks it up within a tick.
        assertTrue(out.contains("minecraft:item") && out.contains("blockify:firewood x1") && !out.contains("[Steve] picked up"), out);
        assertTrue(out.contains("[Carl] picked up blockify:firewood x1"), out);
    }

    @Test
    void aMarkedDollRunsFromANearPlayerTiresAndRests() {
        Play play = new Play();
        play.run("tp 0.5 64 0.5", "/setdoll marked", "tp 0.5 64 -2.5");
        // With the player 3 blocks north of it, the doll is past z 1.5 within 10 ticks and runs.
        String out = play.run("tick 10", "entities", "screen");
        assertTrue(position(out, "marked_doll")[2] > 1.5 && out.contains("animation animation_doll_run"), out);
        int stillTicks = 0, longestRest = 0;
        double[] last = position(out, "marked_doll");
        for (int i = 0; i < 60; i++) {
            double[] now = position(play.run("entities"), "marked_doll");
            // The player is kept 3 blocks off the doll toward +x and -z before each 5 ticks;
            // stillTicks adds 5 for each sample that moved under 0.01 and resets on any move, so
            // longestRest is the longest rest to a 5-tick step.
            play.run(String.format(java.util.Locale.ROOT, "tp %.2f 64 %.2f", now[0] + 3, now[2] - 3), "tick 5");
            stillTicks = Math.abs(now[0] - last[0]) + Math.abs(now[2] - last[2]) < 0.01 ? stillTicks + 5 : 0;
            longestRest = Math.max(longestRest, stillTicks);
            last = now;
        }
        assertTrue(longestRest >= 30 && longestRest <= 60, "rested about 51 ticks (the last few slide), not " + longestRest);
    }

    @Test
    void aMarkedDollWithNobodyNearWalksRestsAndWalksAgain() {
        Play play = new Play();
        play.run("tp 0.5 64 0.5", "/setdoll marked", "tp 60.5 64 60.5");
        double[] last = position(play.run("entities"), "marked_doll");
        int walked = 0, stillTicks = 0, rest = 0;
        for (int i = 0; i < 800 && rest == 0; i++) {
            double[] now = position(play.run("tick", "entities"), "marked_doll");
            // The last steps of a slide move less than 0.05 and count as rest.
            boolean moved = Math.abs(now[0] - last[0]) + Math.abs(now[2] - last[2]) > 0.05;
            // The rest is taken at the first move that follows a still tick after more than 20
            // moving ticks, which also ends the loop; 800 ticks bound the wait.
            if (moved && walked > 20 && stillTicks > 0) rest = stillTicks;
            walked += moved ? 1 : 0;
            stillTicks = moved ? 0 : stillTicks + 1;
            last = now;
        }
        assertTrue(rest >= 90 && rest <= 300, "rests 100-300 ticks (less the slide), then walks again: " + rest + " after walking " + walked);
    }

    @Test
    void aMarkedDollIsPushedFromLockedDoorsAndOutOfRoofBlocks() {
        Play play = new Play();
        play.run("setblock 5 64 0 minecraft:oak_door[half=lower]", "setblock 5 65 0 minecraft:oak_door[half=upper]", "tp 5.5 64 -2.5 0 0",
                "face 5 64 0", "/lock attic", "tp 5.5 64 1.5", "/setdoll marked", "tp 60.5 64 60.5");
        // The doll set at z 1.5, beside the locked door at z 0, is pushed past z 1.7 within 3
        // ticks.
        assertTrue(position(play.run("tick 3", "entities"), "marked_doll")[2] > 1.7);
        play = new Play();
        for (int x = 16; x <= 24; x++) for (int z = 16; z <= 24; z++) play.run("setblock " + x + " 63 " + z + " minecraft:oak_planks");
        play.run("tp 20.5 64 20.5", "/setdoll sleeping", "setblock 20 64 20 mcwroofs:oak_roof", "tp 60.5 64 60.5");
        double[] moved = position(play.run("tick", "entities"), "sleeping_doll");
        assertTrue(moved[0] == 20.5 && moved[2] == 20.5, "a sleeping doll is not pushed");
        play.run("tp 20.5 64 20.5", "/removedoll", "/setdoll marked", "tp 60.5 64 60.5");
        // Unlike the sleeping doll, a marked doll set in the roof block is off (20.5, 20.5) after
        // one tick and still stands at y 64 on the plank floor.
        double[] escaped = position(play.run("tick", "entities"), "marked_doll");
        assertTrue((escaped[0] != 20.5 || escaped[2] != 20.5) && escaped[1] == 64.0, "out of the roof block onto the floor");
    }

    @Test
    void anActivatedSleepingDollSleepsThenRuns() {
        Play play = new Play();
        play.run("tp 0.5 64 0.5", "/setdoll sleeping", "tp 0.5 64 -2.5");
        assertTrue(play.run("tick 100", "entities").contains("sleeping_doll (0.50, 64.00, 0.50)"), "asleep until activated");
        // Using the doll takes it, and dropping it back at 0.5, 64, 0.5 activates it; it is still
        // after 298 ticks, and 10 ticks later it has run past z 1.0.
        play.run("face 0 64 0", "use", "tp 0.5 64 0.5", "drop", "tp 0.5 64 -2.5");
        String out = play.run("tick 298", "entities");
        assertTrue(out.contains("sleeping_doll (0.50, 64.00, 0.50)") && out.contains("ACTIVATED=true"), out);
        out = play.run("tick 10", "entities", "screen");
        assertTrue(position(out, "sleeping_doll")[2] > 1.0 && out.contains("animation animation_doll_run"), out);
    }

    @Test
    void dollsTakeOnlyOutOfWorldDamage() {
        Play play = new Play();
        String out = play.run("tp 0.5 64 3.5", "/setdoll normal", "tp 0.5 64 1.5 0 0", "face 0 64 3", "attack", "entities");
        String id = Play.find(out, "#(\\d+) blockify:doll");
        // An attack has no effect and health stays 10.0, while kill removes the doll.
        assertTrue(out.contains("attacked #" + id + ", no effect") && out.contains("health 10.0"), out);
        assertFalse(play.run("kill " + id, "entities").contains("blockify:doll"));
    }
}
