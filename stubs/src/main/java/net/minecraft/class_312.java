// Stand-in for the game's Mouse: the movement since the last update turns the player.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    private double cursorDeltaX;
    private double cursorDeltaY;

    public class_312(class_310 client) { this.client = client; }

    public void move(double dx, double dy) {
        cursorDeltaX += dx;
        cursorDeltaY += dy;
    }

    public void method_1606() {
        double dx = cursorDeltaX, dy = cursorDeltaY;
        cursorDeltaX = 0;
        cursorDeltaY = 0;
        if (client.field_1724 != null && (dx != 0 || dy != 0)) client.field_1724.method_5872(dx, dy);
    }
}
