// Stand-in for the game's KeyboardInput: reads the movement keys the console holds down.
package net.minecraft;

public class class_743 extends class_744 {
    public boolean forwardPressed;
    public boolean backPressed;
    public boolean leftPressed;
    public boolean rightPressed;

    @Override
    public void method_3129(boolean slowDown, float slowDownFactor) {
        field_3905 = (forwardPressed ? 1.0F : 0.0F) - (backPressed ? 1.0F : 0.0F);
        field_3907 = (leftPressed ? 1.0F : 0.0F) - (rightPressed ? 1.0F : 0.0F);
        field_3904 = false;
        field_3903 = false;
    }
}
