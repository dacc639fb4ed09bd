// Stand-in for the game's DamageTypes.
package net.minecraft;

public final class class_8111 {
    public static final class_5321<?> field_42347 = class_5321.of("minecraft:out_of_world");
    public static final class_5321<?> MOB_ATTACK = class_5321.of("minecraft:mob_attack");
    public static final class_5321<?> PLAYER_ATTACK = class_5321.of("minecraft:player_attack");
}
