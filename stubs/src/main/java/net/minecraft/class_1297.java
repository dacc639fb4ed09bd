// Stand-in for the game's Entity: position, velocity (applied each tick and slowed), angles, box, data tracker.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_5568, class_1275 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final class_5819 field_5974 = new class_5819();
    protected final class_2945 field_6011;
    public boolean field_6037;
    public int age;
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch, headYaw, bodyYaw;
    private boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    protected abstract void method_5693();

    public class_1299<?> getType() { return type; }
    public class_1937 method_37908() { return world; }
    @Nullable public MinecraftServer method_5682() { return world.method_8503(); }
    public class_8109 method_48923() { return world.getDamageSources(); }
    public class_2945 getDataTracker() { return field_6011; }

    @Override public int method_5628() { return id; }
    @Override public UUID method_5667() { return uuid; }
    /**
     * The game returns the custom name or the type's translated name; this gives the registry id
     * as literal text.
     */
    @Override public class_2561 method_5477() { return class_2561.method_43470(String.valueOf(class_7923.field_41177.method_10221(type))); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public double getEyeY() { return y + type.getDimensions().height * 0.85; }
    public float getWidth() { return type.getDimensions().width; }
    @Override public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }

    @Override
    public class_238 method_5829() {
        class_4048 d = type.getDimensions();
        return new class_238(x - d.width / 2, y, z - d.width / 2, x + d.width / 2, y + d.height, z + d.width / 2);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }
    public void method_20620(double x, double y, double z) { method_5808(x, y, z, yaw, pitch); }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    /**
     * The game's setter keeps any finite pitch and clamps only in the mouse turn; here every set
     * is clamped to ±90.
     */
    public void method_36457(float pitch) { this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch)); }

    /** Turns by a mouse movement (changeLookDirection). */
    public void method_5872(double cursorDeltaX, double cursorDeltaY) {
        method_36456(method_36454() + (float) cursorDeltaX * 0.15F);
        method_36457(method_36455() + (float) cursorDeltaY * 0.15F);
    }
    public float getHeadYaw() { return headYaw; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public float method_43078() { return bodyYaw; }
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_5762(double dx, double dy, double dz) { velocity = velocity.add(dx, dy, dz); }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }

    /** The unit vector the entity looks along, from its yaw and pitch. */
    public class_243 getRotationVector() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** From the eyes along the look vector to the first block that is not air. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // The game raycasts block outlines at tickDelta and skips fluids unless asked; here both
        // arguments are ignored and any non-air position met in 0.01 steps counts.
        class_243 eyes = new class_243(x, getEyeY(), z);
        class_243 look = getRotationVector();
        class_2338 previous = class_2338.method_49638(eyes);
        for (double t = 0; t <= maxDistance; t += 0.01) {
            class_243 point = eyes.add(look.field_1352 * t, look.field_1351 * t, look.field_1350 * t);
            class_2338 pos = class_2338.method_49638(point);
            if (!world.method_8320(pos).method_26215()) {
                class_2350 side = class_2350.field_11036;
                for (class_2350 d : class_2350.values()) if (pos.offset(d).equals(previous)) side = d;
                return new class_3965(point, side, pos, t == 0);
            }
            previous = pos;
        }
        class_243 end = eyes.add(look.field_1352 * maxDistance, look.field_1351 * maxDistance, look.field_1350 * maxDistance);
        return class_3965.missed(end);
    }

    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5805() { return !removed; }
    public boolean method_7325() { return false; }
    public boolean method_5810() { return false; }
    public void method_5694(class_1657 player) { }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public class_3419 getSoundCategory() { return class_3419.NEUTRAL; }

    /**
     * The game stays quiet for a silent entity; this always calls the world.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.playSound(null, x, y, z, sound, getSoundCategory(), volume, pitch);
    }

    /**
     * The game's discard also takes the entity out of its world; here only the flag is set.
     */
    public void method_31472() { removed = true; }
    public boolean isRemoved() { return removed; }

    /**
     * The game's base tick moves nothing; here each tick runs the AI hook and then travel.
     */
    public void method_5773() {
        age++;
        tickNewAi();
        travel();
    }

    protected void tickNewAi() { }

    /** A solid block or a closed door: what an entity cannot walk into. */
    public static boolean blocksMovement(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_26212(world, pos) || state.method_26204() instanceof class_2323 && !state.method_11654(class_2323.field_10945);
    }

    /** Applies the velocity, unless a solid block or a closed door stands where the feet would go, then slows it. */
    protected void travel() {
        if (velocity.squaredDistanceTo(class_243.field_1353) < 1.0E-8) {
            velocity = class_243.field_1353;
            return;
        }
        double nx = x + velocity.field_1352, nz = z + velocity.field_1350;
        class_2338 next = class_2338.method_49638(new class_243(nx, y, nz));
        if (!next.equals(method_24515()) && blocksMovement(world, next)) {
            nx = x;
            nz = z;
            velocity = new class_243(0, velocity.field_1351, 0);
        }
        method_5814(nx, y + velocity.field_1351, nz);
        velocity = velocity.multiply(0.546);
        field_6037 = false;
    }
}
