// Stand-in for the game's GameMode.
package net.minecraft;

public enum class_1934 {
    field_9215("survival"), field_9220("creative"), field_9216("adventure"), field_9219("spectator");

    private final String name;

    class_1934(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Leaves flying alone, which the game also allows for creative and spectator.
     */
    public void setAbilities(class_1656 abilities) {
        abilities.field_7477 = this == field_9220;
        abilities.invulnerable = this == field_9220 || this == field_9219;
        abilities.allowModifyWorld = this == field_9215 || this == field_9220;
    }

    public static class_1934 byName(String name) {
        for (class_1934 mode : values()) if (mode.name.equals(name)) return mode;
        return null;
    }

    @Override public String toString() { return name; }
}
