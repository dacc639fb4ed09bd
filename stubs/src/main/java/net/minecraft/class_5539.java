// Stand-in for the game's HeightLimitView: heights -64 to 320.
package net.minecraft;

public interface class_5539 {
    default int method_31600() { return 320; }
    default int getBottomY() { return -64; }
}
