// Stand-in for the game's TextRenderer: fixed-width glyphs, 6 pixels wide, 9 high.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) { return text.codePointCount(0, text.length()) * 6; }
}
