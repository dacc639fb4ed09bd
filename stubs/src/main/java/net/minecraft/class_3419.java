// Stand-in for the game's SoundCategory.
package net.minecraft;

public enum class_3419 {
    /**
     * Six categories only; the game also has music, records, weather and ambient.
     */
    MASTER("master"), field_15245("blocks"), HOSTILE("hostile"), NEUTRAL("neutral"), PLAYERS("players"), field_15246("voice");

    private final String name;

    class_3419(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
