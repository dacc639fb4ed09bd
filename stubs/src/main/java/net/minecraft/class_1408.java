// Stand-in for the game's EntityNavigation: walks straight toward its goal, block by block, asking
// LandPathNodeMaker (class_14.method_58) about each next block; a block it may not enter ends the path.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    @Nullable private class_243 target;
    @Nullable private class_1297 targetEntity;
    private double speed;
    private boolean canSwim;
    @Nullable private class_2338 doorAhead;
    @Nullable private class_243 pendingMove;

    protected class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
    }

    protected boolean canPathThroughDoors() { return false; }
    public void method_6354(boolean canSwim) { this.canSwim = canSwim; }
    public void setSpeed(double speed) { this.speed = speed; }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        this.doorAhead = null;
        // Always reports success, whereas the game returns false when it finds no path.
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
        this.targetEntity = entity;
        return true;
    }

    public void method_6340() {
        target = null;
        targetEntity = null;
        doorAhead = null;
        pendingMove = null;
    }

    public boolean method_6357() { return target == null; }
    public void method_6356() { }
    @Nullable public class_2338 getDoorAhead() { return doorAhead; }

    /** Whether a walker may enter this kind of block: a closed wooden door only when the mob opens doors. */
    public boolean canEnter(class_7 type) {
        if (type == class_7.field_23) return canPathThroughDoors();
        if (type == class_7.field_18) return canSwim && entity.getPathfindingPenalty(type) >= 0;
        return (type == class_7.field_7 || type == class_7.field_12) && entity.getPathfindingPenalty(type) >= 0;
    }

    /** Whether every block on the straight line to the point may be entered. */
    public boolean canWalkStraightTo(class_243 point) {
        class_243 from = entity.method_19538();
        double distance = Math.sqrt(from.squaredDistanceTo(new class_243(point.field_1352, from.field_1351, point.field_1350)));
        class_2338 previous = entity.method_24515();
        for (double t = 0; t <= distance; t += 0.25) {
            class_243 p = from.method_35590(new class_243(point.field_1352, from.field_1351, point.field_1350), distance == 0 ? 1 : t / distance);
            class_2338 pos = class_2338.method_49638(p);
            if (!pos.equals(previous) && !canEnter(class_14.method_58(world, pos))) return false;
            previous = pos;
        }
        return true;
    }

    public void tick() {
        pendingMove = null;
        if (target == null) return;
        if (targetEntity != null) target = targetEntity.method_19538();
        double dx = target.field_1352 - entity.method_23317(), dz = target.field_1350 - entity.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(distance, speed * entity.getAttributeValue(class_5134.field_23719));
        if (distance < 0.5 || step <= 0) {
            method_6340();
            return;
        }
        class_243 move = new class_243(dx / distance * step, 0, dz / distance * step);
        class_2338 next = class_2338.method_49638(entity.method_19538().add(move.field_1352, 0, move.field_1350));
        if (!next.equals(entity.method_24515())) {
            class_7 type = class_14.method_58(world, next);
            // A solid block ahead ends the path, with none of the step-up or jump that the game's
            // pathfinding would plan.
            if (!canEnter(type)) {
                method_6340();
                entity.method_18799(new class_243(0, entity.method_18798().field_1351, 0));
                return;
            }
            if (type == class_7.field_23) {
                doorAhead = next;
                return;
            }
        }
        doorAhead = null;
        pendingMove = move;
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        entity.method_36456(yaw);
        entity.method_5636(yaw);
    }

    /** Moves the mob by this tick's step, if the path is still on after the mob's own tick. */
    public void applyMove() {
        if (pendingMove != null && target != null) {
            // Sets horizontal velocity directly to the step, so speed times the movement-speed
            // attribute gives blocks per tick, while the game's move control passes it through
            // movement input and friction instead.
            entity.method_18799(new class_243(pendingMove.field_1352, entity.method_18798().field_1351, pendingMove.field_1350));
        }
        pendingMove = null;
    }
}
