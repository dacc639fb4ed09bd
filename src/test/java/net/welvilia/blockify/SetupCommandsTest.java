/*
 * Runs each operator setup command through Play and checks the chat feedback or error it prints,
 * the blocks and entities it places, and what /startgame restores from the recorded spawns. Spawns
 * removed with the matching remove command don't come back at /startgame, while spawns still
 * recorded bring back blocks that were removed by hand. The count helper here is also used by
 * other tests to count matches in output.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 1-7: the operator's setup commands. */
class SetupCommandsTest {
    /**
     * Splits on the literal part, quoted so regex characters match as plain text, with limit -1 so
     * trailing empty pieces are kept; the number of pieces minus one is the number of
     * non-overlapping matches, e.g. "a-b-" on "-" gives ["a", "b", ""], which is 2.
     */
    static int count(String text, String part) { return text.split(java.util.regex.Pattern.quote(part), -1).length - 1; }

    @Test
    void lobbyGameStartAndVanAreSetAndANonOperatorIsRefused() {
        Play play = new Play();
        // Steve runs the three setup commands; Alex, who joins later, is refused as if the command
        // did not exist.
        String out = play.run("/setlobby", "/setspawn", "/setvan", "join Alex", "as Alex /setlobby");
        assertTrue(out.contains("[Steve] feedback: 🏠 Lobby (Attente) défini ici !"), out);
        assertTrue(out.contains("[Steve] feedback: 🚐 Spawn Jeu (Manoir) défini ici !"), out);
        assertTrue(out.contains("[Steve] feedback: 🚐 Van Zone set here!"), out);
        assertTrue(out.contains("[Alex] error: Unknown or incomplete command"), out);
    }

    @Test
    void setGirlKeepsOneGirlAndRemoveGirlClearsTheSpawn() {
        Play play = new Play();
        // A second /setgirl moves the single girl to the new spot instead of adding another.
        String entities = play.run("tp 3.5 64 3.5", "/setgirl", "tp 6.5 64 6.5", "/setgirl", "entities");
        assertEquals(1, count(entities, "blockify:girl ("), entities);
        assertTrue(entities.contains("blockify:girl (6.50, 64.00, 6.50)"), entities);
        // Once the spawn is removed, /startgame spawns no girl.
        String out = play.run("/removegirl", "/startgame", "entities");
        assertTrue(out.contains("feedback: 🚫 Spawn d'Emilie supprimé !"), out);
        assertFalse(out.contains("blockify:girl ("), out);
    }

    @Test
    void dollSpawnsAreRecordedAndRemovedNearThePlayer() {
        Play play = new Play();
        // At (3.2, 64, 3.7) the doll lands at the block centre (3.50, 3.50); at (8.5, 64, 8.5)
        // marked and sleeping each add one doll, and giant is rejected.
        String out = play.run("tp 3.2 64 3.7", "/setdoll normal", "tp 8.5 64 8.5", "/setdoll marked", "/setdoll sleeping", "/setdoll giant", "entities");
        assertTrue(out.contains("blockify:doll (3.50, 64.00, 3.50)"), out);
        assertEquals(1, count(out, "blockify:marked_doll ("), out);
        assertEquals(1, count(out, "blockify:sleeping_doll ("), out);
        assertTrue(out.contains("feedback: Erreur"), out);
        // Three removes at the same spot: two take the marked and sleeping spawns and the third
        // finds none, while the normal doll at (3.5, 3.5) is untouched and /startgame brings it
        // back.
        out = play.run("/removedoll", "/removedoll", "/removedoll", "entities");
        assertEquals(2, count(out, "feedback: 🗑\ufe0f Spawn Poupée supprimé ici !"), out);
        assertTrue(out.contains("error: ❌ Aucun spawn de poupée trouvé ici !"), out);
        assertFalse(out.contains("marked_doll (") || out.contains("sleeping_doll ("), out);
        assertTrue(play.run("/startgame", "entities").contains("blockify:doll (3.50, 64.00, 3.50)"));
    }

    @Test
    void pickupBlocksArePlacedRecordedAndRemoved() {
        Play play = new Play();
        String out = play.run("tp 2.5 64 2.5", "/setkey attic", "tp 4.5 64 2.5", "/setmatchbox", "block 2 64 2", "block 4 64 2");
        assertTrue(out.contains("feedback: 🔑 Clé placée !") && out.contains("feedback: 🔥 Allumettes placées !"), out);
        assertTrue(out.contains("block 2 64 2: blockify:key_attic_block") && out.contains("block 4 64 2: blockify:matchbox_block"), out);
        // The first /removepickup aims at the key block and the second at (2, 63, 5), where there
        // is none; the matchbox is cleared by hand with setblock but its spawn stays recorded.
        out = play.run("tp 2.5 64 0.5 0 0", "face 2 64 2", "/removepickup", "face 2 63 5", "/removepickup", "setblock 4 64 2 minecraft:air",
                "/startgame", "block 2 64 2", "block 4 64 2");
        assertTrue(out.contains("feedback: 🗑\ufe0f Item supprimé !") && out.contains("error: ❌ Vise un item au sol !"), out);
        // /startgame restores only the matchbox, because the key's spawn is gone.
        assertTrue(out.contains("block 2 64 2: minecraft:air") && out.contains("block 4 64 2: blockify:matchbox_block"), out);
    }

    @Test
    void woodPilesArePlacedFullAboveTheAimedBlockAndRemoved() {
        Play play = new Play();
        // Aiming at the planks at (2, 63, 3) puts a full pile, count 3, at (2, 64, 3); aiming at
        // that pile with turn replaces it in place as turned, and nothing goes to (2, 65, 3).
        String out = play.run("setblock 2 63 3 minecraft:oak_planks", "tp 2.5 64 0.5 0 0", "face 2 63 3", "/setwood", "block 2 64 3",
                "face 2 64 3", "/setwood turn", "block 2 64 3", "block 2 65 3");
        assertTrue(out.contains("🪵 Point de spawn de bois aligné créé !") && out.contains("🪵 Point de spawn de bois pivoté créé !"), out);
        assertTrue(out.contains("block 2 64 3: blockify:wood_pile[count=3,turned=false]"), out);
        assertTrue(out.contains("block 2 64 3: blockify:wood_pile[count=3,turned=true]") && out.contains("block 2 65 3: minecraft:air"), out);
        // The second /removewood has no pile to aim at, and /startgame then spawns nothing at (2,
        // 64, 3), so air shows twice.
        out = play.run("/removewood", "block 2 64 3", "/removewood", "/startgame", "block 2 64 3");
        assertTrue(out.contains("feedback: 🗑\ufe0f Spawn de bois supprimé !") && out.contains("error: ❌ Vise un tas de bois !"), out);
        assertEquals(2, count(out, "block 2 64 3: minecraft:air"), out);
    }

    @Test
    void doorRulesAreStoredAtTheLowerHalf() {
        Play play = new Play();
        // Facing yaw 180 from (2.5, 64, 0.5), the player looks away from the door at z 3, so the
        // first /unlock finds no door.
        play.run("setblock 2 64 3 minecraft:oak_door[half=lower]", "setblock 2 65 3 minecraft:oak_door[half=upper]", "tp 2.5 64 0.5 180 0");
        // The lock is set while aiming at the upper half, yet Alex using the lower half is
        // refused, so either half reaches the same rule.
        String out = play.run("/unlock", "face 2 65 3", "/lock attic", "join Alex", "as Alex tp 2.5 64 1.5 0 0", "as Alex face 2 64 3", "as Alex use");
        assertTrue(out.contains("error: ❌ Vise une porte !") && out.contains("feedback: 🔒 Porte verrouillée pour : attic"), out);
        assertTrue(out.contains("[Alex] actionbar: 🔒 Locked: attic key required"), out);
        // After /unlock, Alex's use opens the door; /setmainentrance locks it again under ENDGAME,
        // and /setsafedoor marks it forbidden to Emilie.
        out = play.run("/unlock", "as Alex use", "/setmainentrance", "as Alex use", "/setsafedoor");
        assertTrue(out.contains("feedback: 🔓 Porte déverrouillée (Reset) !") && out.contains("sound minecraft:block.wooden_door.open"), out);
        assertTrue(out.contains("feedback: 🚪 Porte Principale définie et verrouillée !"), out);
        assertTrue(out.contains("[Alex] actionbar: 🔒 Locked: ENDGAME key required"), out);
        assertTrue(out.contains("feedback: 🚫 Door forbidden to Emilie!"), out);
    }

    @Test
    void zoneAndDollWordsAreSuggested() {
        // Suggestions come back sorted, and the b prefix leaves only basement and bedroom for
        // /lock.
        String out = new Play().run("suggest /setkey ", "suggest /lock b", "suggest /setdoll ");
        assertTrue(out.contains("suggestions: attic, basement, bedroom, hall"), out);
        assertTrue(out.contains("suggestions: basement, bedroom"), out);
        assertTrue(out.contains("suggestions: marked, normal, sleeping"), out);
    }
}
