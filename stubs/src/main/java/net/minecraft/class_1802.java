// Stand-in for the game's Items.
package net.minecraft;

/**
 * Only air and torch are registered here.
 */
public final class class_1802 {
    public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8810 = register("torch", new class_1792(new class_1792.class_1793()));

    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", name), item);
    }
}
