// Stand-in for the game's SwimGoal: acts only in water, which the stand-in's worlds do not hold.
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    public class_1347(class_1308 mob) {
        mob.method_5942().method_6354(true);
        method_6265(EnumSet.of(class_4134.field_18407));
    }

    @Override public boolean method_6264() { return false; }
}
