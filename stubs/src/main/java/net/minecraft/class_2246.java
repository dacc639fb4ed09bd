// Stand-in for the game's Blocks: the vanilla blocks the mod and a map need.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.create().method_9634()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(class_4970.class_2251.create().method_9632(2.0F)));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(class_4970.class_2251.create().method_9632(5.0F)));
    public static final class_2248 field_10057 = register("stone_button", new class_2248(class_4970.class_2251.create().method_9634().method_9632(0.5F)));
    public static final class_2248 OAK_DOOR = register("oak_door", new class_2323(class_4970.class_2251.create().method_22488().method_9632(3.0F)));

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", name), block);
    }
}
