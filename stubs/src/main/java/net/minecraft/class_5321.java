// Stand-in for the game's RegistryKey: a typed name.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    private class_5321(class_2960 value) { this.value = value; }

    public static <T> class_5321<T> of(String name) { return new class_5321<>(new class_2960(name)); }

    /**
     * Only the name; the game's also prints the registry.
     */
    @Override public String toString() { return value.toString(); }
    @Override public boolean equals(Object o) { return o instanceof class_5321<?> k && k.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
