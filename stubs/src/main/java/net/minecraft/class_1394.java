// Stand-in for the game's WanderAroundFarGoal: now and then walks to a random reachable spot.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    private class_243 spot;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_6051().method_43048(60) != 0) return false;
        spot = class_5534.method_31527(mob, 10, 7);
        return spot != null;
    }

    /**
     * Ignores riders, while the game's wander goal also stops once the mob has passengers.
     */
    @Override public boolean method_6266() { return !mob.method_5942().method_6357(); }
    @Override public void method_6269() { mob.method_5942().method_6337(spot.field_1352, spot.field_1351, spot.field_1350, speed); }
    @Override public void method_6270() { mob.method_5942().method_6340(); }
}
