// Stand-in for the game's ItemUsageContext.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1838 {
    private final class_1937 world;
    @Nullable private final class_1657 player;
    private final class_3965 hit;
    private final class_1799 stack;

    public class_1838(class_1937 world, @Nullable class_1657 player, class_1799 stack, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.stack = stack;
        this.hit = hit;
    }

    protected class_1838(class_1838 other) { this(other.world, other.player, other.stack, other.hit); }

    public class_2338 method_8037() { return hit.method_17777(); }
    public class_3965 getHitResult() { return hit; }
    public class_1799 method_8041() { return stack; }
    public class_1937 method_8045() { return world; }
    @Nullable public class_1657 getPlayer() { return player; }
    public boolean method_8046() { return player != null && player.isSneaking(); }
    public class_2350 method_8042() { return player == null ? class_2350.field_11043 : class_2350.fromYaw(player.method_36454()); }
}
