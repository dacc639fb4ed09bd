// Part of the game stand-in: prints what each player sees and hears, one line each, naming the player.
package standin;

import java.io.PrintStream;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public final class Out {
    private static PrintStream stream = System.out;

    private Out() { }

    public static synchronized void setStream(PrintStream out) { stream = out; }

    public static synchronized void line(String text) { stream.println(text); }

    public static void player(class_1297 player, String text) {
        line("[" + (player instanceof class_1657 p ? p.getNameString() : player.method_5477().getString()) + "] " + text);
    }
}
