// Stand-in for the game's Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    /**
     * Unseeded, unlike the game's seedable random.
     */
    private final Random random = new Random();

    public int method_43048(int bound) { return random.nextInt(bound); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
}
