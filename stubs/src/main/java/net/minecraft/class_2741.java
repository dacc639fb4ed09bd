// Stand-in for the game's Properties.
package net.minecraft;

public final class class_2741 {
    public static final class_2754<class_2756> field_12533 = class_2754.of("half", class_2756.class);
    public static final class_2753 field_12481 = class_2753.horizontal("facing");
    public static final class_2746 field_12537 = class_2746.method_11825("open");
}
