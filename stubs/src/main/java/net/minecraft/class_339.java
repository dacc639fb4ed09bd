// Stand-in for the game's ClickableWidget.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Records a line of text on the context where the game's ClickableWidget would draw the
        // button.
        if (field_22764) context.note("button \"" + message.getString() + "\" at (" + x + ", " + y + ") size " + width + "x" + height + (field_22763 ? " active" : " inactive"));
    }
}
