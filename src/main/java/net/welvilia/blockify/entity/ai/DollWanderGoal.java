/*
 * Walks a mob to random reachable points nearby and rests for a random time between walks. The
 * start check picks and stores a target, start sends the mob there, and the goal runs until
 * navigation goes idle. Stopping then arms a pause, which the start check counts down, refusing to
 * start until it reaches zero. The goal claims only the movement control.
 */
package net.welvilia.blockify.entity.ai;

import java.util.EnumSet;

import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_5534;

public class DollWanderGoal extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    /**
     * Range for the fallback search, used only when the wider search finds nothing.
     */
    protected final int minWanderDistance;
    protected final int maxWanderDistance;
    protected double targetX;
    protected double targetY;
    protected double targetZ;
    protected int pauseTimer = 0;
    protected int minPauseTicks;
    protected int maxPauseTicks;
    protected boolean isPausing = false;

    public DollWanderGoal(class_1314 mob, double speed, int minWanderDistance, int maxWanderDistance, int minPauseTicks, int maxPauseTicks) {
        this.mob = mob;
        this.speed = speed;
        this.minWanderDistance = minWanderDistance;
        this.maxWanderDistance = maxWanderDistance;
        this.minPauseTicks = minPauseTicks;
        this.maxPauseTicks = maxPauseTicks;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (isPausing) {
            // The goal does not run while it pauses, so the pause counts down here. This check
            // runs every other tick, so each call counts two ticks.
            pauseTimer -= 2;
            isPausing = pauseTimer > 0;
            return false;
        }

        // Only look for a new target once the current path is finished.
        if (this.mob.method_5942().method_6357()) {
            return this.findWanderTarget();
        }
        return false;
    }

    protected boolean findWanderTarget() {
        // Try a wide random point first, then a closer one.
        class_243 targetPos = class_5534.method_31527(this.mob, this.maxWanderDistance, 7);
        if (targetPos == null) {
            targetPos = class_5534.method_31527(this.mob, this.minWanderDistance, 5);
        }
        if (targetPos == null) {
            return false; // No valid point found
        }
        // Stored for start, which runs only after this returns true and walks the mob to these
        // coordinates.
        this.targetX = targetPos.field_1352;
        this.targetY = targetPos.field_1351;
        this.targetZ = targetPos.field_1350;
        return true;
    }

    @Override
    public boolean method_6266() {
        if (isPausing) {
            return true;
        }
        // The goal runs while navigation still has a path; once navigation is idle the goal stops
        // and the pause begins.
        return !this.mob.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        this.mob.method_5942().method_6337(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public void method_6270() {
        this.mob.method_5942().method_6340();
        // The guard keeps a pause already in progress from being reset to a new random length.
        if (!isPausing) {
            isPausing = true;
            // The random bound must be positive, so maxPauseTicks must be at least minPauseTicks.
            // With 20 and 60, the pause is 20 plus a value from 0 to 40, which gives 20 to 60
            // ticks.
            pauseTimer = minPauseTicks + this.mob.method_6051().method_43048(maxPauseTicks - minPauseTicks + 1);
        }
    }

    @Override
    public void method_6268() {
        if (isPausing) {
            pauseTimer--;
            if (pauseTimer <= 0) {
                isPausing = false;
            }
        }
    }

    @Override
    public boolean method_38846() {
        // Asks for tick to run on every game tick.
        return true;
    }
}
