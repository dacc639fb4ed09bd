// Stand-in for the game's LivingEntity: attributes, health, hands, death, line of sight.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private float health;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5135.get(type).getValues().forEach((attribute, value) -> attributes.put(attribute, new class_1324(attribute, value)));
        this.health = method_6063();
    }

    public static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133().add(class_5134.field_23716).add(class_5134.field_23718).add(class_5134.field_23719);
    }

    @Override
    protected void method_5693() {
    }

    @Nullable
    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }

    public double getAttributeValue(class_1320 attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getName());
        return instance.getValue();
    }

    public float method_6063() { return (float) getAttributeValue(class_5134.field_23716); }
    public float getHealth() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    public boolean isDead() { return health <= 0; }
    @Override public boolean method_5805() { return !isRemoved() && health > 0; }
    @Override public boolean method_5810() { return method_5805() && !method_7325(); }
    public class_5819 method_6051() { return field_5974; }
    public boolean method_6012() { return false; }
    public void method_29505(@Nullable class_1657 attacker) { }
    public boolean method_6121(class_1297 target) { return false; }

    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.field_8037); }
    public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }

    protected boolean isInvulnerableTo(class_1282 source) { return false; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Subtracts the raw amount at once, with no armor, resistance or hurt cooldown, unlike the
        // game's damage handling.
        if (method_37908().field_9236 || isRemoved() || isDead()) return false;
        if (!source.method_49708(class_8111.field_42347) && isInvulnerableTo(source)) return false;
        method_6033(health - amount);
        onDamaged(source, amount);
        if (isDead()) onDeath(source);
        return true;
    }

    protected void onDamaged(class_1282 source, float amount) { }

    protected void onDeath(class_1282 source) {
        if (!method_37908().field_9236) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        // Discards every non-player entity at once, whereas the game keeps the body in place for
        // its death animation before it removes it.
        if (!(this instanceof class_1657)) method_31472();
    }

    /** True when no solid block stands between the two pairs of eyes. */
    public boolean method_6057(class_1297 other) {
        // Samples the line every 0.1 blocks and treats only blocks that report themselves solid as
        // blocking, whereas the game ray-traces collision shapes.
        if (other.method_37908() != method_37908()) return false;
        class_243 from = new class_243(method_23317(), getEyeY(), method_23321());
        class_243 to = new class_243(other.method_23317(), other.getEyeY(), other.method_23321());
        double distance = Math.sqrt(from.squaredDistanceTo(to));
        if (distance > 128) return false;
        for (double t = 0; t < distance; t += 0.1) {
            class_243 point = from.method_35590(to, t / distance);
            class_2338 pos = class_2338.method_49638(point);
            if (method_37908().method_8320(pos).method_26212(method_37908(), pos)) return false;
        }
        return true;
    }
}
