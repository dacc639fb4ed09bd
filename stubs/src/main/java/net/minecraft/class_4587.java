// Stand-in for the game's MatrixStack, for 2D drawing: a translation and a scale per entry.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new double[]{0, 0, 1, 1}); }

    public void method_22903() { stack.push(stack.peek().clone()); }
    public void method_22909() { stack.pop(); }

    /**
     * Drops z here and in the scale below; the game's stack keeps full 4x4 matrices.
     */
    public void method_46416(float x, float y, float z) {
        double[] m = stack.peek();
        m[0] += x * m[2];
        m[1] += y * m[3];
    }

    public void method_22905(float x, float y, float z) {
        double[] m = stack.peek();
        m[2] *= x;
        m[3] *= y;
    }

    public int x(double x) { return (int) Math.round(stack.peek()[0] + x * stack.peek()[2]); }
    public int y(double y) { return (int) Math.round(stack.peek()[1] + y * stack.peek()[3]); }
}
