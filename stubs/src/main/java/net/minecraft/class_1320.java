// Stand-in for the game's EntityAttribute.
package net.minecraft;

public class class_1320 {
    private final String name;
    private final double defaultValue;

    public class_1320(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() { return name; }
    public double getDefaultValue() { return defaultValue; }
}
