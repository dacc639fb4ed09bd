// Stand-in for the game's DamageSource.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final class_5321<?> type;
    @Nullable private final class_1297 attacker;

    public class_1282(class_5321<?> type, @Nullable class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public boolean method_49708(class_5321<?> key) { return type.equals(key); }
    @Nullable public class_1297 getAttacker() { return attacker; }
    @Override public String toString() { return type.toString(); }
}
