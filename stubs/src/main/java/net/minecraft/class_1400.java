// Stand-in for the game's ActiveTargetGoal: picks the nearest visible player within FOLLOW_RANGE who is neither
// spectator nor creative, and keeps them while they stay alive, in play and in range.
package net.minecraft;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    protected final Class<T> targetClass;
    protected final boolean checkVisibility;
    @Nullable protected class_1309 targetEntity;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, boolean checkCanNavigate) {
        this.mob = mob;
        this.targetClass = targetClass;
        // Drops checkCanNavigate, whereas the game's goal would skip targets the mob cannot path
        // to.
        this.checkVisibility = checkVisibility;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    private boolean valid(class_1309 entity) {
        if (!entity.method_5805() || entity.method_7325()) return false;
        if (entity instanceof class_1657 player && player.isCreative()) return false;
        double range = mob.getAttributeValue(class_5134.field_23717);
        return mob.method_5858(entity) <= range * range;
    }

    @Override
    public boolean method_6264() {
        if (mob.method_6051().method_43048(5) != 0) return false;
        targetEntity = null;
        double range = mob.getAttributeValue(class_5134.field_23717);
        double best = Double.MAX_VALUE;
        for (T candidate : mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range), e -> true)) {
            if (candidate == mob || !valid(candidate) || checkVisibility && !mob.method_6057(candidate)) continue;
            double d = mob.method_5858(candidate);
            if (d < best) {
                best = d;
                targetEntity = candidate;
            }
        }
        return targetEntity != null;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // Makes no sight check, so a hidden target is kept, while the game drops a target that
        // stays unseen too long when checkVisibility is set.
        return target != null && valid(target);
    }

    @Override public void method_6269() { mob.method_5980(targetEntity); }

    @Override
    public void method_6270() {
        mob.method_5980(null);
        targetEntity = null;
    }
}
