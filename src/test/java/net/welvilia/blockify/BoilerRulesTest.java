/*
 * Drives a boiler placed by Play at (0, 64, 2), putting stacks straight into its slots and reading
 * its state and two timers back from the printed block data after ticks. Slot 0 takes firewood,
 * slot 1 a doll and slot 2 the matchbox.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.welvilia.blockify.block.entity.BoilerBlockEntity;
import net.welvilia.blockify.item.ModItems;

/** The boiler's states (0 off, 1 loaded, 2 burning, 3 burning a doll) and its two timers. */
class BoilerRulesTest {
    static final class_2338 POS = new class_2338(0, 64, 2);

    /**
     * Cuts the three fields out of the block print so that each assertion compares one string; it
     * is null when the print lacks them.
     */
    static String state(Play play) { return Play.find(play.run("block 0 64 2"), "(BoilerState=\\d+, WoodTime=\\d+, DollTime=\\d+)"); }
    /**
     * Sets the stack through method_5447 on the block entity, without any screen clicks.
     */
    static void put(Play play, int slot, class_1792 item, int count) {
        ((BoilerBlockEntity) play.game.world().method_8321(POS)).method_5447(slot, new class_1799(item, count));
    }

    @Test
    void theFireBurns1210TicksAndAStateOneBoilerWaitsForItsMatch() {
        Play play = new Play();
        play.placeBoiler();
        put(play, 0, ModItems.FIREWOOD, 1);
        play.run("tick 50");
        assertEquals("BoilerState=1, WoodTime=0, DollTime=0", state(play));
        put(play, 2, ModItems.MATCHBOX, 1);
        // The matchbox lights a state-1 boiler: both items are used up and the wood timer starts
        // at 1210.
        assertTrue(play.run("block 0 64 2").contains("Items=[], BoilerState=2, WoodTime=1210"), "both items burn up");
        play.run("tick 1209");
        assertEquals("BoilerState=2, WoodTime=1, DollTime=0", state(play));
        // 1209 ticks leave one tick of wood, and the 1210th reaches 0 and turns the boiler off.
        play.run("tick");
        assertEquals("BoilerState=0, WoodTime=0, DollTime=0", state(play));
    }

    @Test
    void itemsOutOfTurnChangeNothingAndStacksAreCappedAtOne() {
        Play play = new Play();
        play.placeBoiler();
        // A matchbox and a marked doll put in before any wood leave the boiler at state 0.
        put(play, 2, ModItems.MATCHBOX, 1);
        put(play, 1, ModItems.MARKED_DOLL, 1);
        assertEquals("BoilerState=0, WoodTime=0, DollTime=0", state(play));
        // Five logs are stored as one and move the boiler to state 1; the sleeping doll then
        // changes nothing, and a doll in the matchbox slot does not light it.
        put(play, 0, ModItems.FIREWOOD, 5);
        put(play, 1, ModItems.SLEEPING_DOLL, 1);
        assertTrue(play.run("block 0 64 2").contains("{Slot=0, id=blockify:firewood, Count=1}"), "capped at one");
        assertEquals("BoilerState=1, WoodTime=0, DollTime=0", state(play));
        put(play, 2, ModItems.DOLL, 1);
        assertEquals("BoilerState=1, WoodTime=0, DollTime=0", state(play));
    }

    @Test
    void aDollBurns300TicksWhileTheWoodKeepsBurningAndOutlastingItLeavesTheBoilerOff() {
        Play play = new Play();
        play.lightBoiler();
        put(play, 1, ModItems.SLEEPING_DOLL, 1);
        assertEquals("BoilerState=3, WoodTime=1210, DollTime=300", state(play));
        put(play, 1, ModItems.MARKED_DOLL, 1);
        assertEquals("BoilerState=3, WoodTime=1210, DollTime=300", state(play), "one doll at a time");
        // The doll timer runs out after 300 ticks and the state falls back to 2, with 1210 - 300 =
        // 910 ticks of wood left.
        play.run("tick 300");
        assertEquals("BoilerState=2, WoodTime=910, DollTime=0", state(play));
        // 800 more ticks leave 110 ticks of wood, less than a doll's 300, and once 300 more have
        // passed the boiler reads all zeros.
        play.run("tick 800");
        put(play, 1, ModItems.MARKED_DOLL, 1);
        play.run("tick 300");
        assertEquals("BoilerState=0, WoodTime=0, DollTime=0", state(play));
    }
}
