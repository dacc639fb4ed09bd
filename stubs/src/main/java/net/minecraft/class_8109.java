// Stand-in for the game's DamageSources.
package net.minecraft;

public class class_8109 {
    /**
     * Drops the attacker, which the game's sources record.
     */
    public class_1282 method_48812(class_1309 attacker) { return new class_1282(class_8111.MOB_ATTACK); }
    public class_1282 playerAttack(class_1657 attacker) { return new class_1282(class_8111.PLAYER_ATTACK); }
    public class_1282 outOfWorld() { return new class_1282(class_8111.field_42347); }
}
