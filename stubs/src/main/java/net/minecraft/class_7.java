// Stand-in for the game's PathNodeType.
package net.minecraft;

public enum class_7 {
    field_22(-1.0F), field_7(0.0F), field_12(0.0F), field_18(8.0F), field_23(-1.0F), field_8(-1.0F);

    public final float defaultPenalty;

    class_7(float defaultPenalty) { this.defaultPenalty = defaultPenalty; }
}
