// Stand-in for the game's DrawContext: records each draw call of a frame as a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.Assets;

public class class_332 {
    private final List<String> lines = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public List<String> getLines() { return lines; }
    public void note(String line) { lines.add(line); }
    public class_4587 method_51448() { return matrices; }
    /**
     * Fixed size here, where the game returns the current scaled window size.
     */
    public int method_51421() { return 427; }
    public int method_51443() { return 240; }

    private static String color(int argb) { return String.format("#%08X", argb); }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        note("text \"" + text + "\" at (" + matrices.x(x) + ", " + matrices.y(y) + ") color " + color(color) + (shadow ? " shadow" : ""));
        // Lacks the extra pixel that the game adds to the returned x for shadowed text.
        return x + renderer.method_1727(text);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) { return method_51433(renderer, text, x, y, color, true); }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        note("fill (" + matrices.x(x1) + ", " + matrices.y(y1) + ")-(" + matrices.x(x2) + ", " + matrices.y(y2) + ") color " + color(color));
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        note("texture " + texture + Assets.missingNote(texture) + " at (" + matrices.x(x) + ", " + matrices.y(y) + ") size " + width + "x" + height);
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        note("texture " + texture + Assets.missingNote(texture) + " at (" + matrices.x(x) + ", " + matrices.y(y) + ")-("
                + matrices.x(x + width) + ", " + matrices.y(y + height) + ")");
    }
}
