// Stand-in for Brigadier (com.mojang.brigadier): a sorted, de-duplicated list of completions.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(List.of());

    private final List<Suggestion> suggestions;

    public Suggestions(List<Suggestion> suggestions) {
        this.suggestions = Collections.unmodifiableList(suggestions);
    }

    public List<Suggestion> getList() { return suggestions; }
    public boolean isEmpty() { return suggestions.isEmpty(); }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(EMPTY); }

    public static Suggestions create(Collection<Suggestion> suggestions) {
        Map<String, Suggestion> unique = new LinkedHashMap<>();
        // Entries with the same text are merged here whatever their start, keeping the first;
        // Brigadier also compares range and tooltip.
        for (Suggestion suggestion : suggestions) unique.putIfAbsent(suggestion.getText(), suggestion);
        List<Suggestion> sorted = new ArrayList<>(unique.values());
        sorted.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
        return new Suggestions(sorted);
    }

    public static Suggestions merge(Collection<Suggestions> all) {
        List<Suggestion> combined = new ArrayList<>();
        for (Suggestions suggestions : all) combined.addAll(suggestions.getList());
        return create(combined);
    }
}
