// Stand-in for the game's block state Property.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * There is no equals override, so properties match by identity, where the game compares them by
 * name and type.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public List<T> getValues() { return values; }
    public String name(T value) { return value.toString(); }

    public Optional<T> parse(String text) {
        return values.stream().filter(v -> name(v).equals(text)).findFirst();
    }
}
