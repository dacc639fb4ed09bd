/*
 * Runs two scripted client-side sequences, LOSE and WIN, driven by a tick counter held in static
 * state. start resets the counter, calls method_2907 on field_1761 and builds the scene through
 * setupScene. setupScene spawns local entities, hands the speech sound to the sound manager and
 * starts the matching subtitle sequence. register hooks the end of every client tick, so
 * tickCinematic runs only while isPlaying is set and field_1724 is present. Each tick clears the
 * player's movement input and then moves or turns the player along the script. When the script's
 * length or the 1200-tick limit runs out, stop removes the spawned entities and resets the state.
 */
package net.welvilia.blockify.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.welvilia.blockify.client.subtitle.SubtitleManager;
import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.entity.custom.GirlEntity;
import net.welvilia.blockify.sound.ModSounds;
import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class CinematicManager {

    /**
     * Set by start and cleared by stop. Every tick hook checks it before calling tickCinematic.
     */
    private static boolean isPlaying = false;
    private static CinematicType currentType = CinematicType.NONE;
    /**
     * Incremented at the top of tickCinematic, so the first scripted tick is 1, not 0.
     */
    private static int ticksPassed = 0;

    // --- CONFIG LOSE (Vue Globale) ---
    private static final int LOSE_ROTATION_DURATION = 220;
    /**
     * LOSE calls stop once ticksPassed exceeds 320. That leaves about 100 ticks held at
     * LOSE_END_YAW after the 220-tick turn.
     */
    private static final int LOSE_TOTAL_DURATION = 320;
    public static final class_243 LOSE_CENTER_POS = new class_243(57.5, -51.0, -4.5);
    /**
     * The 250 used in the LOSE easing formula must equal LOSE_START_YAW minus LOSE_END_YAW (160
     * minus -90). Otherwise the turn does not land on the end yaw.
     */
    private static final float LOSE_START_YAW = 160.0f;
    private static final float LOSE_END_YAW = -90.0f;

    // --- CONFIG WIN (Séquence complète) ---
    public static final class_243 WIN_PLAYER_POS = new class_243(60.5, -56.0, 17.5);
    private static final float WIN_PLAYER_YAW = -90.0f;
    private static final float WIN_PLAYER_PITCH = 2.5f;

    // Position où la caméra s'arrête
    public static final class_243 WIN_CAMERA_END = new class_243(62.5, -56.0, 17.5);

    // Position de la chaise (devant le joueur, face à lui)
    public static final class_243 GIRL_CHAIR_POS = new class_243(67.5, -56.0, 17.5);
    private static final float GIRL_CHAIR_YAW = 90.0f; // Face au joueur

    // Position de la cellule où la Girl saute
    public static final class_243 GIRL_CELL_JUMP_POS = new class_243(64.5, -56.0, 17.8);
    private static final float GIRL_JUMP_YAW = 91.0f;

    /**
     * Holds every entity spawned for a scene so that stop can call method_31472 on each one.
     * fakeGirl is kept separately so the WIN script can reach her on tick 330.
     */
    private static final List<class_1297> fakeEntities = new ArrayList<>();
    private static GirlEntity fakeGirl;

    public static boolean isPlaying() { return isPlaying; }

    @Environment(EnvType.CLIENT)
    public enum CinematicType { NONE, LOSE, WIN }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (isPlaying && client.field_1724 != null) {
                tickCinematic(client);
            }
        });
    }

    /**
     * Returns before touching any state if field_1724 is null, so the tick hook stays idle. A
     * second start resets the type and counter but adds new entities to the same list.
     */
    public static void start(CinematicType type) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        isPlaying = true;
        currentType = type;
        ticksPassed = 0;

        client.field_1761.method_2907(class_1934.field_9219);

        setupScene(client, type);
    }

    /**
     * Works even when nothing is playing. The loop runs over an empty list, and the input reset is
     * guarded by null checks.
     */
    public static void stop() {
        class_310 client = class_310.method_1551();
        isPlaying = false;
        currentType = CinematicType.NONE;

        for (class_1297 e : fakeEntities) { e.method_31472(); }
        fakeEntities.clear();
        fakeGirl = null;

        if (client.field_1724 != null && client.field_1724.field_3913 != null) {
            client.field_1724.field_3913.field_3905 = 0;
            client.field_1724.field_3913.field_3907 = 0;
            client.field_1724.field_3913.field_3904 = false;
            client.field_1724.field_3913.field_3903 = false;
        }
    }

    private static void setupScene(class_310 client, CinematicType type) {
        if (type == CinematicType.WIN) {
            // Positionner le joueur
            client.field_1724.method_5814(WIN_PLAYER_POS.field_1352, WIN_PLAYER_POS.field_1351, WIN_PLAYER_POS.field_1350);
            client.field_1724.method_36456(WIN_PLAYER_YAW);
            client.field_1724.method_36457(WIN_PLAYER_PITCH);

            // Créer la Girl assise sur la chaise
            fakeGirl = new GirlEntity(ModEntities.GIRL, client.field_1687);
            fakeGirl.method_33574(GIRL_CHAIR_POS);
            fakeGirl.method_36456(GIRL_CHAIR_YAW);
            fakeGirl.method_5636(GIRL_CHAIR_YAW);
            fakeGirl.method_5847(GIRL_CHAIR_YAW);
            fakeGirl.setSitting(true);
            fakeGirl.triggerKO();

            client.field_1687.method_2942(fakeGirl.method_5628(), fakeGirl);
            fakeEntities.add(fakeGirl);

            // Lancer l'audio WIN
            client.method_1483().method_4881();
            client.method_1483().method_4873(class_1109.method_4757(
                ModSounds.SPEECH_WIN,
                1.0f,
                2.0f
            ));

            SubtitleManager.play("speech_win");

        } else if (type == CinematicType.LOSE) {
            client.field_1724.method_5814(LOSE_CENTER_POS.field_1352, LOSE_CENTER_POS.field_1351, LOSE_CENTER_POS.field_1350);
            client.field_1724.method_36456(LOSE_START_YAW);
            client.field_1724.method_36457(10f);

            // Sets the fade alpha to 1 with a step of 1/40 per fade tick, which is 40 ticks for
            // 2.0 seconds.
            ScreenFadeManager.fadeFromBlack(2.0f);

            client.method_1483().method_4881();
            client.method_1483().method_4873(class_1109.method_4757(
                ModSounds.SPEECH_LOSE,
                1.0f,
                2.0f
            ));

            SubtitleManager.play("speech_lose");

            double radius = 2.5;
            // Dolls stand half a block above the center, at -50.5. The Girl spawns at the center
            // height.
            double dollY = LOSE_CENTER_POS.field_1351 + 0.5;

            // The Girl takes angle 0, at x 60.0. Her yaw of 90 is what the doll formula gives for
            // that spot: atan2(0, -2.5) is 180 degrees, and 180 minus 90 is 90.
            spawnFakeEntity(client, ModEntities.GIRL, LOSE_CENTER_POS.field_1352 + radius, LOSE_CENTER_POS.field_1351, LOSE_CENTER_POS.field_1350, 90f);

            // Seven dolls fill the ring from 60 to 300 degrees, leaving the arc around 0 for the
            // Girl.
            double[] angles = {60, 90, 135, 180, 225, 270, 300};
            for (double angle : angles) {
                double rad = Math.toRadians(angle);
                double x = LOSE_CENTER_POS.field_1352 + Math.cos(rad) * radius;
                double z = LOSE_CENTER_POS.field_1350 + Math.sin(rad) * radius;
                // Yaw toward the center. At angle 180 the doll sits at x 55.0, atan2(0, 2.5) is 0,
                // and the yaw is -90. At angle 90, atan2(-2.5, 0) is -90, and the yaw is -180.
                float yawToPlayer = (float) Math.toDegrees(Math.atan2(LOSE_CENTER_POS.field_1350 - z, LOSE_CENTER_POS.field_1352 - x)) - 90;
                spawnFakeEntity(client, ModEntities.MARKED_DOLL, x, dollY, z, yawToPlayer);
            }
        }
    }

    /**
     * Skips the entity when method_5883 returns null. Otherwise it sets the entity's position and
     * one yaw on method_5808, method_5847 and method_5636, and makes any GirlEntity angry. The
     * entity is then added to field_1687 under its method_5628 id and recorded for stop.
     */
    private static void spawnFakeEntity(class_310 client, class_1299<?> type, double x, double y, double z, float yaw) {
        class_1297 entity = type.method_5883(client.field_1687);
        if (entity != null) {
            entity.method_5808(x, y, z, yaw, 0f);
            entity.method_5847(yaw);
            entity.method_5636(yaw);
            if (entity instanceof GirlEntity girl) { girl.setAngry(true); }
            client.field_1687.method_2942(entity.method_5628(), entity);
            fakeEntities.add(entity);
        }
    }

    private static void tickCinematic(class_310 client) {
        ticksPassed++;
        class_746 player = client.field_1724;

        // SÉCURITÉ ANTI-BUG (60s max)
        if (ticksPassed > 1200) {
            System.out.println("---");
            System.out.println("⚠️ Cinematic too long: Forced stop.");
            System.out.println("---");
            stop();
            return;
        }

        // Bloquer les inputs
        player.method_18799(class_243.field_1353);
        if (player.field_3913 != null) {
            player.field_3913.field_3905 = 0;
            player.field_3913.field_3907 = 0;
            player.field_3913.field_3904 = false;
            player.field_3913.field_3903 = false;
        }

        if (currentType == CinematicType.WIN) {
            // WIN ends on tick 861, the first tick on which ticksPassed exceeds 760 + 100.
            int speechDuration = 760; // Durée du discours
            int girlJumpTick = 330;   // La Girl saute à ce moment
            int cameraEndTick = 330;  // La caméra s'arrête

            // =============================================
            // CAMÉRA : Avance vers WIN_CAMERA_END puis s'arrête
            // =============================================
            if (ticksPassed < cameraEndTick) {
                // progress grows by 1/330 per tick. At tick 165 it is 0.5, and it is paired with
                // WIN_CAMERA_END in method_35590. From tick 330 on, the fixed end position is used
                // instead.
                double progress = (double) ticksPassed / cameraEndTick;
                class_243 currentPos = WIN_PLAYER_POS.method_35590(WIN_CAMERA_END, progress);
                player.method_5814(currentPos.field_1352, currentPos.field_1351, currentPos.field_1350);
            } else {
                // Caméra figée à la position finale
                player.method_5814(WIN_CAMERA_END.field_1352, WIN_CAMERA_END.field_1351, WIN_CAMERA_END.field_1350);
            }

            // =============================================
            // GIRL : Se lève et saute dans la cellule au tick 330
            // =============================================
            if (ticksPassed == girlJumpTick && fakeGirl != null) {
                // Se lever et repasser en mode agressif
                fakeGirl.setSitting(false);
                fakeGirl.setAngry(true);

                // Téléporter instantanément dans la cellule
                fakeGirl.method_5814(GIRL_CELL_JUMP_POS.field_1352, GIRL_CELL_JUMP_POS.field_1351, GIRL_CELL_JUMP_POS.field_1350);
            }

            // =============================================
            // FIN
            // =============================================
            if (ticksPassed > speechDuration + 100) { // +100 tick après la fin du discours
                stop();
            }

        } else if (currentType == CinematicType.LOSE) {
            // The end check runs before any positioning, so the tick that stops LOSE does not move
            // the player again.
            if (ticksPassed > LOSE_TOTAL_DURATION) { stop(); return; }

            player.method_5814(LOSE_CENTER_POS.field_1352, LOSE_CENTER_POS.field_1351, LOSE_CENTER_POS.field_1350);

            if (ticksPassed < LOSE_ROTATION_DURATION) {
                // The fourth power keeps the start of the turn slow. At tick 110, t is 0.5, easeIn
                // is 0.0625 and the yaw is 144.375. At tick 219 the yaw is about -85.5, and tick
                // 220 sets it to -90.
                float t = (float) ticksPassed / LOSE_ROTATION_DURATION;
                float easeIn = t * t * t * t;
                float currentYaw = LOSE_START_YAW - (250f * easeIn);
                player.method_36456(currentYaw);
                player.method_36457(10f);
            } else {
                player.method_36456(LOSE_END_YAW);
                player.method_36457(10f);
            }
        }
    }
}
