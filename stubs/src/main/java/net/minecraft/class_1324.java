// Stand-in for the game's EntityAttributeInstance.
package net.minecraft;

public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;

    public class_1324(class_1320 attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public class_1320 getAttribute() { return attribute; }
    public void method_6192(double baseValue) { this.baseValue = baseValue; }
    /**
     * Returns the base value only, while the game adds modifiers and clamps the result.
     */
    public double getValue() { return baseValue; }
}
