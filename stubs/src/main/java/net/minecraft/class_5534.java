// Stand-in for the game's FuzzyTargeting: a random spot the mob can walk straight to.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_5534 {
    @Nullable
    public static class_243 method_31527(class_1314 mob, int horizontalRange, int verticalRange) {
        return findFrom(mob, horizontalRange, null);
    }

    /** A reachable spot within range; with a point to flee from, only spots farther from it than the mob is. */
    @Nullable
    public static class_243 findFrom(class_1314 mob, int horizontalRange, @Nullable class_243 awayFrom) {
        class_5819 random = mob.method_6051();
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = random.method_43058() * Math.PI * 2;
            if (awayFrom != null) {
                angle = Math.atan2(mob.method_23321() - awayFrom.field_1350, mob.method_23317() - awayFrom.field_1352)
                        + (random.method_43058() - 0.5) * Math.PI / 2;
            }
            double distance = 1 + random.method_43058() * (horizontalRange - 1);
            class_2338 pos = class_2338.method_49638(new class_243(mob.method_23317() + Math.cos(angle) * distance, mob.method_23318(), mob.method_23321() + Math.sin(angle) * distance));
            class_243 spot = new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
            if (awayFrom != null && spot.squaredDistanceTo(awayFrom) <= mob.method_19538().squaredDistanceTo(awayFrom)) continue;
            if (mob.method_5942().canWalkStraightTo(spot)) return spot;
        }
        return null;
    }
}
