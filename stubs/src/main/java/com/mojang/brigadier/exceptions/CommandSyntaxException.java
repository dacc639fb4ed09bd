// Stand-in for Brigadier (com.mojang.brigadier): a parse/execution error with input position.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public static final int CONTEXT_AMOUNT = 10;

    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        // No stack trace is ever filled in here; Brigadier's default records one.
        super(message, null, true, false);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? rawMessage : rawMessage + " at position " + cursor + ": " + context;
    }

    public String getRawMessage() { return rawMessage; }

    public String getContext() {
        if (input == null || cursor < 0) return null;
        int end = Math.min(input.length(), cursor);
        StringBuilder builder = new StringBuilder();
        if (end > CONTEXT_AMOUNT) builder.append("...");
        builder.append(input, Math.max(0, end - CONTEXT_AMOUNT), end).append("<--[HERE]");
        return builder.toString();
    }

    public String getInput() { return input; }
    public int getCursor() { return cursor; }
}
