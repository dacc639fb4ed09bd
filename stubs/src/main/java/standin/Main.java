// Part of the game stand-in: starts the game with the mod and reads console lines from standard input.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class Main {
    public static void main(String[] args) throws IOException {
        Game game = new Game(Path.of(args.length > 0 ? args[0] : System.getProperty("standin.world", "world")));
        new Console(game).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
        System.exit(0);
    }
}
