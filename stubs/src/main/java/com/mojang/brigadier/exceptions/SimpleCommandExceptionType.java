// Stand-in for Brigadier (com.mojang.brigadier): factory for a fixed-message CommandSyntaxException.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class SimpleCommandExceptionType {
    private final String message;

    /**
     * Takes a plain String, where Brigadier takes a Message.
     */
    public SimpleCommandExceptionType(String message) { this.message = message; }

    public CommandSyntaxException create() { return new CommandSyntaxException(message); }

    public CommandSyntaxException createWithContext(StringReader reader) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }
}
