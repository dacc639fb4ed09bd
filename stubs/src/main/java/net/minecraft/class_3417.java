// Stand-in for the game's SoundEvents: the vanilla sounds the mod and the stand-in's door play.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14567 = register("block.iron_door.open");
    public static final class_3414 field_14792 = register("entity.wither.spawn");
    public static final class_3414 field_15197 = register("entity.item.pickup");
    public static final class_3414 field_15215 = register("block.wood.break");
    public static final class_3414 field_20614 = register("block.amethyst_block.chime");
    public static final class_3414 DOOR_OPEN = register("block.wooden_door.open");
    public static final class_3414 DOOR_CLOSE = register("block.wooden_door.close");

    private static class_3414 register(String name) {
        class_2960 id = new class_2960("minecraft", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
