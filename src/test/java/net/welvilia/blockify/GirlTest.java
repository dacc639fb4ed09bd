/*
 * Sets the girl up through Play, lights the boiler, and burns dolls or sets the count directly,
 * then checks her speed, flags and target, and the player's fate, in the prints. behindADoor
 * builds a walled passage so that the rule on a single door decides whether she reaches the
 * player.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.welvilia.blockify.world.DollManager;

/** Jobs 27-31: the girl. */
class GirlTest {
    /** The girl at (x, z), and the boiler lit with its screen open. */
    static Play girlAt(double x, double z) {
        Play play = new Play();
        // /setgirl places her at the player's position, so the player moves there first;
        // lightBoiler then brings the player to (0.5, 64, 0.5) with the boiler screen open.
        play.run("tp " + x + " 64 " + z, "/setgirl");
        play.lightBoiler();
        return play;
    }

    static void setDolls(Play play, int dolls) { DollManager.getServerState(play.game.server).dollsRemaining = dolls; }

    @Test
    void herMoodFollowsTheDollsLeft() {
        Play play = girlAt(20.5, 20.5);
        play.enclose(20, 20);
        assertTrue(play.run("tick 2", "entities").contains("speed 0.200 IS_ANGRY=false"), "calm at 9 dolls");
        play.burnDoll();
        assertTrue(play.run("entities").contains("IS_ANGRY=true IS_KO=false IS_TRANSFORMING=true"));
        // Her speed stays 0.200 through 60 ticks of transforming (3 s at 20 a second); after 61
        // ticks it is 0.225 at 8 dolls, and later 0.300 at 5, which fits 0.200 plus 0.025 for each
        // doll gone.
        assertTrue(play.run("tick 59", "entities").contains("speed 0.200 IS_ANGRY=true IS_KO=false IS_TRANSFORMING=true"), "still for 3 s");
        assertTrue(play.run("tick 2", "entities").contains("speed 0.225 IS_ANGRY=true IS_KO=false IS_TRANSFORMING=false"));
        setDolls(play, 5);
        assertTrue(play.run("tick", "entities").contains("speed 0.300 IS_ANGRY=true"));
        setDolls(play, 1);
        // The 300 ticks let the burning doll finish, since the boiler takes one at a time; burning
        // the last one knocks her out.
        play.run("tick 300");
        play.burnDoll();
        assertTrue(play.run("tick", "entities").contains("IS_KO=true"), "knocked out with none left");
    }

    @Test
    void angrySheHuntsAPlayerSheSeesAndGivesUpOneUnseen() {
        Play play = girlAt(12.5, 0.5);
        play.burnDoll();
        // From (0.5, -8.5), 15 blocks from her, the player is caught within 200 ticks: 1000
        // damage, the jumpscare screen, and spectator mode at health 0.
        String out = play.run("close", "tp 0.5 64 -8.5", "tick 200", "entities");
        assertTrue(out.contains("[Steve] hurt 1000.0 by minecraft:mob_attack") && out.contains("screen opened: JUMPSCARE"), out);
        assertTrue(out.contains("[Steve] chat: You died!") && out.contains("Steve spectator food 20 health 0.0"), out);

        play = girlAt(12.5, 0.5);
        play.burnDoll();
        play.run("close", "tp 0.5 64 -20.5", "tick 60");
        // After her 3 s of transforming, each check for a target passes by chance, one in five.
        String entities = "";
        for (int i = 0; i < 100 && !entities.contains("target #"); i++) entities = play.run("tick", "entities");
        assertTrue(entities.contains("target #"), "she targets the player she sees");
        // Walls in the player's block column: 0.5 - 0.5 rounds to 0, and -20.5 - 0.5 rounds to
        // -21, the block that holds z -20.5.
        play.enclose(Math.round((float) play.game.localPlayer.method_23317() - 0.5F), Math.round((float) play.game.localPlayer.method_23321() - 0.5F));
        assertTrue(play.run("tick 98", "entities").contains("target #"));
        // Unseen, she keeps her target for 98 ticks and has dropped it by the 102nd.
        assertFalse(play.run("tick 4", "entities").contains("target #"), "forgotten after 100 unseen ticks");
    }

    @Test
    void calmSheStalksANearPlayerAndStopsThreeBlocksAway() {
        Play play = new Play();
        play.run("tp 0.5 64 0.5", "/setgirl", "tp 4.5 64 0.5", "tick 40");
        double[] girl = DollsTest.position(play.run("entities"), "blockify:girl");
        assertTrue(girl[0] > 1.3 && girl[0] < 2.0, "she walked up to about 3 blocks: " + girl[0]);
    }

    @Test
    void aDollCalmsHerAndIsTakenUnlessTheGiverIsCreative() {
        Play play = girlAt(12.5, 0.5);
        play.burnDoll();
        // Given a doll while she hunts, the player is not killed: she takes it, calms and leaves
        // the inventory empty, and 600 ticks (30 s) later she is angry again.
        String out = play.run("close", "tp 0.5 64 -8.5", "give blockify:doll", "tick 200", "inv", "entities");
        assertTrue(out.contains("actionbar: 🤫 She took your doll and calmed down...") && !out.contains("You died!"), out);
        assertTrue(out.contains("inventory:, selected 0") && out.contains("IS_ANGRY=false"), out);
        assertTrue(play.run("tp 0.5 64 -40.5", "tick 600", "entities").contains("IS_ANGRY=true"), "angry again after 30 s");

        play = new Play();
        play.run("tp 0.5 64 3.5", "/setgirl", "tp 0.5 64 1.5 0 0", "face 0 65 3", "give blockify:doll", "/gamemode creative");
        out = play.run("use", "inv", "entities");
        assertTrue(out.contains("actionbar: 🤫 She is calmed...") && out.contains("[0] blockify:doll x1"), out);
    }

    @Test
    void withNoDollsLeftSheIsCarriedOff() {
        Play play = new Play();
        play.run("tp 0.5 64 3.5", "/setgirl", "tp 0.5 64 1.5 0 0", "face 0 65 3");
        setDolls(play, 0);
        // With 0 dolls left, using her puts a girl_body item in slot 0 and removes her entity.
        String out = play.run("use", "inv", "entities");
        assertTrue(out.contains("actionbar: 🎒 You are carrying Emilie! Hurry to the Van!") && out.contains("[0] blockify:girl_body x1"), out);
        assertFalse(out.contains("blockify:girl ("), out);
    }

    /**
     * A wall at x = 5 with a door at z = 0; the girl at (8.5, 0.5), angry, in a closed passage that keeps her where she sees
     * through the door; the player behind the door at (2.5, 0.5).
     */
    static Play behindADoor(String rule) {
        Play play = new Play();
        // An iron wall two blocks high along x 5, from z -20 to 20, open only at z 0 for the door.
        for (int z = -20; z <= 20; z++) if (z != 0) play.run("setblock 5 64 " + z + " minecraft:iron_block", "setblock 5 65 " + z + " minecraft:iron_block");
        // Walls at z 1 and z -1 from x 6 to 11, with a cap at x 11, hold her in the passage facing
        // the door.
        for (int x = 6; x <= 11; x++) play.run("setblock " + x + " 64 1 minecraft:iron_block", "setblock " + x + " 64 -1 minecraft:iron_block");
        play.run("setblock 11 64 0 minecraft:iron_block");
        // The rule command runs while the player faces the door at (5, 64, 0); the girl is then
        // set at 8.5, 0.5 on the far side.
        play.run("setblock 5 64 0 minecraft:oak_door[half=lower]", "setblock 5 65 0 minecraft:oak_door[half=upper]", "tp 2.5 64 0.5 -90 0",
                "face 5 64 0", rule, "tp 8.5 64 0.5", "/setgirl");
        play.lightBoiler();
        play.burnDoll();
        play.run("close", "tp 2.5 64 0.5");
        return play;
    }

    @Test
    void sheOpensAllowedDoorsButNotLockedOrForbiddenOnes() {
        String out = behindADoor("/lock hall").run("tick 200", "entities");
        // A locked or safe door keeps her past x 5 and the player alive, while an unlocked one she
        // opens, with its sound, and then kills.
        assertTrue(!out.contains("You died!") && DollsTest.position(out, "blockify:girl")[0] > 5, out);
        out = behindADoor("/setsafedoor").run("tick 200", "entities");
        assertTrue(!out.contains("You died!") && DollsTest.position(out, "blockify:girl")[0] > 5, out);
        out = behindADoor("/unlock").run("tick 200");
        assertTrue(out.contains("sound minecraft:block.wooden_door.open") && out.contains("[Steve] chat: You died!"), out);
    }

    @Test
    void sheDoesNotWalkOverRoofBlocks() {
        Play play = new Play();
        for (int z = -30; z <= 30; z++) play.run("setblock 5 64 " + z + " mcwroofs:oak_roof");
        play.run("tp 8.5 64 0.5", "/setgirl");
        play.lightBoiler();
        play.burnDoll();
        String out = play.run("close", "tp 2.5 64 0.5", "tick 200", "entities");
        // A line of roof blocks at x 5, from z -30 to 30, keeps her past x 5.5 and the player
        // alive.
        assertTrue(!out.contains("You died!") && DollsTest.position(out, "blockify:girl")[0] > 5.5, out);
    }
}
