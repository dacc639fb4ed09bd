// Stand-in for the game's FleeEntityGoal: runs from the nearest visible player in range who is neither spectator nor creative.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

public class class_1338<T extends class_1309> extends class_1352 {
    protected final class_1314 mob;
    protected final Class<T> classToFleeFrom;
    protected final float fleeDistance;
    private final double slowSpeed;
    private final double fastSpeed;
    @Nullable protected T targetEntity;
    private class_243 fleePos;

    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed) {
        this.mob = mob;
        this.classToFleeFrom = fleeFromType;
        this.fleeDistance = distance;
        this.slowSpeed = slowSpeed;
        this.fastSpeed = fastSpeed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        targetEntity = null;
        double best = fleeDistance * fleeDistance;
        for (T candidate : mob.method_37908().method_8390(classToFleeFrom, mob.method_5829().method_1014(fleeDistance), e -> true)) {
            if (candidate == mob || !candidate.method_5805() || candidate.method_7325()) continue;
            if (candidate instanceof class_1657 player && player.isCreative()) continue;
            double d = mob.method_5858(candidate);
            if (d < best && mob.method_6057(candidate)) {
                best = d;
                targetEntity = candidate;
            }
        }
        if (targetEntity == null) return false;
        // Takes the spot as found, while the game also rejects spots that are no farther from the
        // threat or that have no path.
        fleePos = class_5534.findFrom(mob, 16, targetEntity.method_19538());
        return fleePos != null;
    }

    @Override public boolean method_6266() { return !mob.method_5942().method_6357(); }
    @Override public void method_6269() { mob.method_5942().method_6337(fleePos.field_1352, fleePos.field_1351, fleePos.field_1350, slowSpeed); }
    @Override public void method_6270() { targetEntity = null; }

    @Override
    public void method_6268() {
        if (targetEntity != null) mob.method_5942().setSpeed(mob.method_5858(targetEntity) < 49.0 ? fastSpeed : slowSpeed);
    }
}
