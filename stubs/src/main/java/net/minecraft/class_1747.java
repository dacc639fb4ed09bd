// Stand-in for the game's BlockItem: places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        putBlockItem(block, this);
    }

    public class_2248 getBlock() { return block; }

    @Override
    public class_1269 useOnBlock(class_1838 context) { return place(new class_1750(context)); }

    public class_1269 place(class_1750 context) {
        if (!context.canPlace()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // Unlike the game, no place sound is played and the state is not checked against
        // canPlaceAt or entity collisions.
        if (state == null || !world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_1657 player = context.getPlayer();
        block.method_9567(world, pos, world.method_8320(pos), player, context.method_8041());
        if (player == null || !player.method_31549().field_7477) context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
