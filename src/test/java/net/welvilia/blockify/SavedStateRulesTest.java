/*
 * Checks the saved-state classes by writing each one into a compound, serializing it to bytes,
 * reading those bytes back through the class's createFromNbt, and serializing the result again.
 * Equal byte arrays mean every field that was written was also read back. Some getters then check
 * values directly. A second test feeds hand-built or empty compounds to show the defaults when
 * keys are missing.
 */
package net.welvilia.blockify;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.welvilia.blockify.block.ModBlocks;
import net.welvilia.blockify.world.DollManager;
import net.welvilia.blockify.world.DollSpawnManager;
import net.welvilia.blockify.world.DoorManager;
import net.welvilia.blockify.world.GirlSpawnManager;
import net.welvilia.blockify.world.ItemSpawnManager;
import net.welvilia.blockify.world.KeyManager;
import net.welvilia.blockify.world.LobbyManager;
import net.welvilia.blockify.world.ReanimationManager;
import net.welvilia.blockify.world.WoodSpawnManager;

/** The saved states read back exactly what they wrote; absent keys read as empty. */
class SavedStateRulesTest {
    /**
     * Writes the state through method_75 into a fresh compound, then serializes that compound
     * through a DataOutputStream into a byte array.
     */
    static byte[] bytes(class_18 state) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            state.method_75(new class_2487()).write(new DataOutputStream(out));
            return out.toByteArray();
        } catch (IOException e) {
            // The checked IOException becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    static <T extends class_18> T roundTrip(T state, Function<class_2487, T> read) {
        try {
            // Parses the bytes back with class_2487.read and rebuilds the state through the given
            // factory.
            T back = read.apply(class_2487.read(new DataInputStream(new ByteArrayInputStream(bytes(state)))));
            // Serializing the rebuilt state must give the very same bytes; the failure message
            // carries the state's simple class name.
            assertArrayEquals(bytes(state), bytes(back), state.getClass().getSimpleName());
            return back;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void everySavedStateReadsBackWhatItWrote() {
        // The coordinates include negative values, y -60 and 319, and z 1200, so signs and large
        // values must survive the round trip.
        class_2338 a = new class_2338(-30, -60, 1200), b = new class_2338(5, 319, -7);
        DoorManager doors = new DoorManager();
        doors.lockDoor(a, "attic");
        doors.setAntiGirl(b);
        doors.setMainEntrance(b);
        // b is at once anti-girl, the main entrance and locked to ENDGAME, and all three must come
        // back together.
        doors.lockDoor(b, "ENDGAME");
        doors = roundTrip(doors, DoorManager::createFromNbt);
        assertEquals("attic", doors.getRequiredKey(a));
        assertTrue(doors.isAntiGirl(b) && !doors.isAntiGirl(a));

        DollSpawnManager dolls = new DollSpawnManager();
        dolls.addSpawn(a, "normal");
        dolls.addSpawn(b, "sleeping");
        // a receives two doll spawns, normal then marked; whatever the manager keeps for a
        // repeated position must write the same bytes after reading.
        dolls.addSpawn(a, "marked");
        roundTrip(dolls, DollSpawnManager::createFromNbt);

        WoodSpawnManager wood = new WoodSpawnManager();
        wood.addSpawn(a, true);
        wood.addSpawn(b);
        roundTrip(wood, WoodSpawnManager::createFromNbt);

        ItemSpawnManager items = new ItemSpawnManager();
        items.addSpawn(a, ModBlocks.KEY_ATTIC_BLOCK);
        items.addSpawn(b, ModBlocks.MATCHBOX_BLOCK);
        roundTrip(items, ItemSpawnManager::createFromNbt);

        LobbyManager lobby = new LobbyManager();
        // Fractional and negative yaw and pitch values must come back exactly.
        lobby.setLobby(a, 90.5F, -12.25F);
        lobby.setGameStart(b, -180F, 45F);
        lobby.setVanPos(a);
        assertEquals(a, roundTrip(lobby, LobbyManager::createFromNbt).getVanPos());

        GirlSpawnManager girl = new GirlSpawnManager();
        girl.setSpawn(b);
        roundTrip(girl, GirlSpawnManager::createFromNbt);

        KeyManager keys = new KeyManager();
        keys.hasAtticKey = true;
        keys.hasHallKey = true;
        keys = roundTrip(keys, KeyManager::createFromNbt);
        // Only the two flags that were set read true; the unset ones read false.
        assertTrue(keys.hasAtticKey && keys.hasHallKey && !keys.hasBedroomKey && !keys.hasBasementKey);

        DollManager round = new DollManager();
        round.dollsRemaining = 4;
        assertEquals(4, roundTrip(round, DollManager::createFromNbt).dollsRemaining);

        // The queue is built from a hand-made compound: three entries whose UUIDs come from i * 31
        // - 5 and -i, giving (-5, 0), (26, -1) and (57, -2).
        class_2487 queued = new class_2487();
        class_2499 dead = new class_2499();
        for (int i = 0; i < 3; i++) {
            class_2487 entry = new class_2487();
            entry.method_25927("uuid", new UUID(i * 31L - 5, -i));
            entry.method_10544("deathTick", 1000L + i);
            // The entry for i = 1 gets no deathPos, so an absent position must stay absent after
            // the round trip.
            if (i != 1) entry.method_10544("deathPos", a.method_10063());
            dead.add(entry);
        }
        queued.method_10566("deadPlayers", dead);
        queued.method_10544("lastReviveAttempt", 999L);
        ReanimationManager queue = roundTrip(ReanimationManager.createFromNbt(queued), ReanimationManager::createFromNbt);
        assertEquals(3, queue.getQueueSize());
        // Entry 0 gives back position a; entry 1, UUID (26, -1), has no position and reads null.
        assertEquals(a, queue.getDeathPosition(new UUID(-5, 0)));
        assertNull(queue.getDeathPosition(new UUID(26, -1)));
    }

    @Test
    void absentKeysReadAsEmptyOrZero() {
        class_2487 empty = new class_2487();
        // An empty compound gives a zero doll count, an empty queue, no van, no keys and no door
        // rule.
        assertEquals(0, DollManager.createFromNbt(empty).dollsRemaining);
        assertEquals(0, ReanimationManager.createFromNbt(empty).getQueueSize());
        assertNull(LobbyManager.createFromNbt(empty).getVanPos());
        assertFalse(KeyManager.createFromNbt(empty).hasAtticKey);
        assertNull(DoorManager.createFromNbt(empty).getRequiredKey(class_2338.field_10980));

        class_2487 wood = new class_2487();
        class_2499 spawns = new class_2499();
        class_2487 spawn = new class_2487();
        // A wood spawn that has only its pos and no turned key.
        spawn.method_10544("pos", new class_2338(1, 2, 3).method_10063());
        spawns.add(spawn);
        wood.method_10566("spawns", spawns);
        // Reading it and writing it out again shows what the missing flag became.
        class_2487 back = WoodSpawnManager.createFromNbt(wood).method_75(new class_2487());
        assertFalse(back.method_10554("spawns", 10).method_10602(0).method_10577("turned"), "a spawn without its flag is not turned");
    }
}
