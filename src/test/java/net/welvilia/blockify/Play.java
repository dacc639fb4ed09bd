package net.welvilia.blockify;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.welvilia.blockify.client.CinematicManager;
import net.welvilia.blockify.client.ScreenFadeManager;
import net.welvilia.blockify.client.subtitle.SubtitleManager;
import standin.Console;
import standin.Game;
import standin.Out;

/**
 * Plays console lines in the game stand-in, with the mod loaded as the program loads it, and hands back what
 * was printed since the last call.
 */
final class Play {
    final Game game;
    final Console console;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    Play() {
        this(newWorld());
    }

    Play(Path world) {
        Out.setStream(new PrintStream(printed, true, StandardCharsets.UTF_8));
        game = new Game(world);
        console = new Console(game);
        // The client's state is static, as in the game: each test starts with none left from the one before.
        CinematicManager.stop();
        ScreenFadeManager.reset();
        SubtitleManager.stop();
    }

    static Path newWorld() {
        try {
            return Files.createTempDirectory("world");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the lines as the local player and returns what was printed since the previous call. */
    String run(String... lines) {
        for (String line : lines) console.run(game.localPlayer, line);
        String text = printed.toString(StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    /** The first group of the pattern in the text, or null. */
    static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /** A boiler at (0, 64, 2) before the player, its screen open. */
    String placeBoiler() {
        return run("setblock 0 63 2 minecraft:oak_planks", "tp 0.5 64 0.5 0 0", "give blockify:boiler_block", "face 0 63 2", "use",
                "face 0 64 2", "use");
    }

    /** The boiler placed and lit: firewood and a matchbox put in through its screen. */
    String lightBoiler() {
        return placeBoiler() + run("give blockify:firewood", "click 30", "click 0", "give blockify:matchbox", "click 30", "click 2");
    }

    /** Iron all around the block column (x, 64..65, z), so that whoever stands in it neither sees nor is seen. */
    void enclose(int x, int z) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int y = 63; y <= 66; y++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx != 0 || dz != 0 || y == 63 || y == 66) run("setblock " + (x + dx) + " " + y + " " + (z + dz) + " minecraft:iron_block");
                }
            }
        }
    }

    /** Burns a marked doll in the lit boiler whose screen is open. */
    String burnDoll() {
        return run("give blockify:marked_doll", "click 30", "click 1");
    }
}
