// Stand-in for the game's LookControl: turns the mob's head toward a point.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) { this.mob = mob; }

    /**
     * Turns at once and ignores both limits, unlike the game's gradual turn.
     */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        lookAt(entity.method_23317(), entity.getEyeY(), entity.method_23321());
    }

    public void lookAt(double x, double y, double z) {
        double dx = x - mob.method_23317(), dy = y - mob.getEyeY(), dz = z - mob.method_23321();
        mob.method_5847((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
