// Stand-in for Brigadier (com.mojang.brigadier): string argument (single unquoted word only).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class StringArgumentType implements ArgumentType<String> {
    private static final SimpleCommandExceptionType EXPECTED_WORD = new SimpleCommandExceptionType("Expected a word");

    private StringArgumentType() {
    }

    public static StringArgumentType word() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readUnquotedString();
        // An empty word throws here; Brigadier's word type returns the empty string instead.
        if (word.isEmpty()) throw EXPECTED_WORD.createWithContext(reader);
        return word;
    }
}
