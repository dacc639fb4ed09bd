// Stand-in for Brigadier (com.mojang.brigadier): one completion text and where it starts in the input.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;
    private final int start;

    public Suggestion(String text, int start) {
        this.text = text;
        this.start = start;
    }

    public String getText() { return text; }
    public int getStart() { return start; }
}
