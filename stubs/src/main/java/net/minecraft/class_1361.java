// Stand-in for the game's LookAtEntityGoal: now and then stares at the nearest player in range.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected final float range;
    @Nullable protected class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.range = range;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_6051().method_43057() >= 0.02F) return false;
        // Ignores the target type and watches only the mob's own target or the nearest player,
        // unlike the game's goal.
        target = mob.method_5968() != null ? mob.method_5968() : mob.method_37908().method_18460(mob, range);
        return target != null;
    }

    @Override
    public boolean method_6266() {
        return target != null && target.method_5805() && mob.method_5858(target) <= range * range && lookTime > 0;
    }

    @Override public void method_6269() { lookTime = 40 + mob.method_6051().method_43048(40); }
    @Override public void method_6270() { target = null; }

    @Override
    public void method_6268() {
        if (target != null) mob.method_5988().method_6226(target, 10.0F, 10.0F);
        lookTime--;
    }
}
