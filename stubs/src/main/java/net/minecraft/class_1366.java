// Stand-in for the game's MeleeAttackGoal: chases the target and hits through tryAttack at most once per 20 ticks.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int updateCountdown;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        // Checks only a straight walk, whereas the game finds a path and tries no more than once
        // per 20 ticks.
        return mob.method_5942().canWalkStraightTo(target.method_19538()) || method_6289(target) >= mob.method_5858(target);
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) return false;
        if (!pauseWhenMobIdle) return !mob.method_5942().method_6357();
        return !(target instanceof class_1657 player) || !player.method_7325() && !player.isCreative();
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
        updateCountdown = 0;
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        class_1309 target = mob.method_5968();
        if (target instanceof class_1657 player && (player.method_7325() || player.isCreative())) mob.method_5980(null);
        mob.method_5942().method_6340();
    }

    @Override public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) return;
        mob.method_5988().method_6226(target, 30.0F, 30.0F);
        updateCountdown = Math.max(updateCountdown - 1, 0);
        if (updateCountdown <= 0) {
            updateCountdown = 4 + mob.method_6051().method_43048(7);
            mob.method_5942().method_6335(target, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        method_6288(target, mob.method_5858(target));
    }

    protected void method_6288(class_1309 target, double squaredDistance) {
        if (squaredDistance <= method_6289(target) && cooldown <= 0) {
            cooldown = 20;
            // Hits without first swinging the main hand, as the game's goal does.
            mob.method_6121(target);
        }
    }

    protected double method_6289(class_1309 target) {
        return mob.getWidth() * 2.0F * mob.getWidth() * 2.0F + target.getWidth();
    }
}
