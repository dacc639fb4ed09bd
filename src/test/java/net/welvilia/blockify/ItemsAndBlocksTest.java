/*
 * Plays pickup blocks, wood piles, keys, locked doors, the boiler and the last doll through Play,
 * checking blocks, inventories, messages, sounds and packets in the prints. Each step relies on
 * the state the earlier ones left.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.welvilia.blockify.world.DollManager;

/** Jobs 15-20: pickups, wood piles, keys, doors, the boiler and burning dolls. */
class ItemsAndBlocksTest {
    @Test
    void pickupBlocksGiveTheirItemOnceAndStayWhenTheInventoryIsFull() {
        Play play = new Play();
        play.run("tp 2.5 64 3.5", "/setmatchbox", "tp 4.5 64 3.5", "/setmatchbox", "tp 6.5 64 3.5", "/setkey bedroom", "/gamemode adventure");
        String out = play.run("tp 2.5 64 0.5 0 0", "face 2 64 3", "use", "block 2 64 3", "inv", "tp 4.5 64 0.5 0 0", "face 4 64 3", "use",
                "block 4 64 3", "give minecraft:torch 2304", "tp 6.5 64 0.5 0 0", "face 6 64 3", "use", "block 6 64 3");
        // The first matchbox block is taken with the pickup sound and turns to air; the second is
        // refused because one is held, and it stays; once 2304 torches fill the inventory, the key
        // block is refused and stays.
        assertTrue(out.contains("sound minecraft:entity.item.pickup blocks 1.0 1.0") && out.contains("block 2 64 3: minecraft:air"), out);
        assertTrue(out.contains("inventory: [0] blockify:matchbox x1") && out.contains("actionbar: ❌ You already have this item!"), out);
        assertTrue(out.contains("block 4 64 3: blockify:matchbox_block"), out);
        assertTrue(out.contains("actionbar: ❌ Inventaire plein !") && out.contains("block 6 64 3: blockify:key_bedroom_block"), out);
    }

    @Test
    void woodPilesHandOutOneLogAtATime() {
        Play play = new Play();
        play.run("setblock 2 63 3 minecraft:oak_planks", "tp 2.5 64 0.5 0 0", "face 2 63 3", "/setwood", "face 2 64 3", "join Alex", "join Carl");
        play.run("as Alex tp 1.5 64 0.5 0 0", "as Alex face 2 64 3", "as Carl tp 3.5 64 0.5 0 0", "as Carl face 2 64 3", "join Dana",
                "as Dana tp 1.5 64 2.2 0 0", "as Dana face 2 64 3");
        String out = play.run("use", "block 2 64 3", "inv", "use", "block 2 64 3", "as Alex use", "block 2 64 3");
        // Steve takes one log, leaving count=2, and is refused a second while carrying it; Alex's
        // use then leaves count=1.
        assertTrue(out.contains("block 2 64 3: blockify:wood_pile[count=2") && out.contains("inventory: [0] blockify:firewood x1"), out);
        assertTrue(out.contains("[Steve] actionbar: ❌ You are already carrying wood!") && out.contains("block 2 64 3: blockify:wood_pile[count=1"), out);
        out = play.run("give blockify:wood_pile", "hotbar 1", "use", "block 2 64 3", "as Carl use", "as Dana use", "block 2 64 3");
        // Placing the pile item on the pile adds a log back, to count=2, and Carl's and Dana's
        // takes empty it to air.
        assertTrue(out.contains("block 2 64 3: blockify:wood_pile[count=2"), "a log added by placing the pile's item: " + out);
        assertTrue(out.contains("block 2 64 3: minecraft:air"), out);
    }

    @Test
    void aFoundKeyUnlocksItsZoneForEveryoneAndIsUsedUp() {
        Play play = new Play();
        play.run("setblock 2 64 3 minecraft:oak_door[half=lower]", "setblock 2 65 3 minecraft:oak_door[half=upper]", "tp 2.5 64 0.5 0 0",
                "face 2 64 3", "/lock attic", "join Alex", "as Alex tp 1.5 64 0.5 0 0", "as Alex face 2 64 3");
        String out = play.run("give blockify:key_attic", "tick", "inv", "as Alex use");
        // One tick after the key is given, Steve and Alex both read the announcement, the key
        // leaves Steve's inventory, and Alex can open the door.
        assertTrue(out.contains("[Steve] chat: 🔓 The Attic key has been found!") && out.contains("[Alex] chat: 🔓 The Attic key has been found!"), out);
        assertTrue(out.contains("inventory:, selected 0") && out.contains("sound minecraft:block.wooden_door.open"), out);
        assertFalse(play.run("give blockify:key_attic", "tick").contains("has been found"), "announced once");
    }

    @Test
    void lockedDoorsRefuseUntilTheKeyAndAdventurePlayersUseOnlyGameBlocks() {
        Play play = new Play();
        play.run("setblock 2 64 3 minecraft:oak_door[half=lower]", "setblock 2 65 3 minecraft:oak_door[half=upper]", "setblock 4 64 3 minecraft:oak_planks",
                "tp 2.5 64 0.5 0 0", "face 2 65 3", "/lock basement", "/gamemode adventure");
        String out = play.run("use", "block 2 64 3", "face 4 64 3", "use");
        // In adventure mode the locked door refuses and stays closed, and the plain planks refuse
        // any use.
        assertTrue(out.contains("actionbar: 🔒 Locked: basement key required") && out.contains("open=false"), out);
        assertTrue(out.contains("actionbar: ❌ Interaction disabled during the game."), out);
        out = play.run("give blockify:key_basement", "tick", "face 2 65 3", "use", "block 2 64 3", "block 2 65 3");
        // Once the key is in, one use opens the door: the two block prints must hold two open=true
        // halves between them.
        assertEquals(2, SetupCommandsTest.count(out, "[half=upper,open=true") + SetupCommandsTest.count(out, "[half=lower,open=true"), out);
    }

    @Test
    void theBoilerTakesWoodThenAMatchThenADoll() {
        Play play = new Play();
        // The boiler item used on the planks' top places two halves facing north, and using the
        // upper half opens the screen; screen slots 30, 31 and 32 hold the matchbox, firewood and
        // doll in the order given, and the matchbox put in before any wood leaves the boiler off.
        String out = play.run("setblock 0 63 2 minecraft:oak_planks", "tp 0.5 64 0.5 0 0", "give blockify:boiler_block", "face 0 63 2", "use",
                "block 0 64 2", "block 0 65 2", "face 0 65 2", "use", "give blockify:matchbox", "give blockify:firewood", "give blockify:marked_doll",
                "click 30", "click 2", "click 30", "tick", "screen");
        assertTrue(out.contains("block 0 64 2: blockify:boiler_block[half=lower,facing=north]") && out.contains("[half=upper,facing=north]"), out);
        assertTrue(out.contains("screen opened: Boiler") && out.contains("text \"Boiler: Off\""), "the matchbox waits for wood: " + out);
        // The firewood goes from 31 to slot 0, the doll from 32 to slot 1 is refused, and the
        // matchbox then lights the boiler.
        out = play.run("click 31", "click 0", "click 32", "click 1", "click 32", "tick", "screen", "click 30", "click 2", "tick 20", "screen");
        assertTrue(out.contains("text \"Ready to ignite\""), "wood in, the doll refused: " + out);
        // 1210 ticks less 20 is 1190, or 59.5 s, shown as 59s.
        assertTrue(out.contains("text \"🔥 ON FIRE (59s)\""), "1210 ticks of fire, 20 gone: " + out);
        out = play.run("click 32", "click 1", "tick", "screen", "tick 299", "screen", "close", "setblock 0 65 2 minecraft:air", "block 0 64 2");
        // The doll's 300 ticks less one read 14.95 s, shown as 14s; 299 ticks later the wood has
        // 890 left, or 44.5 s, shown as 44s.
        assertTrue(out.contains("text \"💀 BURNING (14s)\"") && out.contains("text \"🔥 ON FIRE (44s)\""), out);
        assertTrue(out.contains("block 0 64 2: minecraft:air"), "breaking one half removes both: " + out);
    }

    @Test
    void burningDollsCountsDownAndTheLastOneOpensTheMainEntrance() {
        Play play = new Play();
        play.enclose(20, 20);
        play.run("setblock 4 64 4 minecraft:oak_door[half=lower]", "setblock 4 65 4 minecraft:oak_door[half=upper]", "tp 4.5 64 1.5 0 0",
                "face 4 64 4", "/setmainentrance", "tp 20.5 64 20.5", "/setgirl", "join Alex", "as Alex tp 3.5 64 0.5");
        play.lightBoiler();
        // One burn sends Alex a sync_dolls packet and tells Steve that 8 remain, and the walled-in
        // girl starts to transform.
        String out = play.burnDoll();
        assertTrue(out.contains("[Alex] packet blockify:sync_dolls 00000008") && out.contains("[Steve] actionbar: A doll has been burned! 8 remaining"), out);
        assertTrue(play.run("entities").contains("IS_TRANSFORMING=true"), "the girls rage");
        DollManager.getServerState(play.game.server).dollsRemaining = 2;
        // With the count set to 2, 300 ticks let the burning doll finish, and the next burn,
        // leaving 1, plays one_doll_remaining.
        out = play.run("tick 300") + play.burnDoll();
        assertTrue(out.contains("sound blockify:one_doll_remaining blocks 2.0 1.0"), out);
        out = play.run("tick 300") + play.burnDoll() + play.run("tick", "block 4 64 4", "entities");
        assertTrue(out.contains("[Alex] actionbar: 🚪 THE DOOR IS OPEN!") && out.contains("🔓 THE MAIN DOOR IS OPEN! RUN!"), out);
        // The last burn opens the main entrance, tells both players and knocks the girl out, with
        // no door speech yet.
        assertTrue(out.contains("[half=lower,open=true") && out.contains("IS_KO=true"), out);
        assertFalse(out.contains("speech_doors"), out);
        // Over the waits of 1.6 and 7, each followed by a tick, the dying sound plays and Alex
        // gets the door speech with its subtitle packet.
        out = play.run("wait 1.6", "tick", "wait 7", "tick");
        assertTrue(out.contains("sound blockify:girl_dying blocks 2.0 1.0"), out);
        assertTrue(out.contains("sound blockify:speech_doors voice 2.0 1.0 to Alex") && out.contains("[Alex] packet blockify:subtitle"), out);
    }
}
