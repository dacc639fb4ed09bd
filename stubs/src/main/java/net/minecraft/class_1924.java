// Stand-in for the game's EntityView.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

public interface class_1924 {
    <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate);

    List<? extends class_1657> method_18456();

    @Nullable
    default class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1657 player : method_18456()) {
            double d = player.method_5858(entity);
            if (!player.method_7325() && d < best) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }
}
