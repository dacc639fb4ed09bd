// Stand-in for the game's MobEntity: goals (set up only in a server world), target, navigation, look control.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected int field_6194;
    private final class_1333 lookControl;
    private final class_1408 navigation;
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);
    @Nullable private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.lookControl = new class_1333(this);
        this.navigation = new class_1409(this, world);
        if (world != null && !world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.createLivingAttributes().method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() { }
    protected void method_5958() { }

    public class_1333 method_5988() { return lookControl; }
    public class_1408 method_5942() { return navigation; }

    public void method_5941(class_7 type, float penalty) { pathfindingPenalties.put(type, penalty); }
    public float getPathfindingPenalty(class_7 type) { return pathfindingPenalties.getOrDefault(type, type.defaultPenalty); }

    @Nullable public class_1309 method_5968() { return target; }
    public void method_5980(@Nullable class_1309 target) { this.target = target; }

    @Override
    public class_3419 getSoundCategory() { return class_3419.HOSTILE; }

    @Override
    public boolean method_6121(class_1297 target) {
        // Deals only the attack-damage attribute as a mob-attack hit, while the game's tryAttack
        // also adds enchantment damage and knockback.
        return target.method_5643(method_48923().method_48812(this), (float) getAttributeValue(class_5134.field_23721));
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Goes straight to the mob-specific interaction and skips the leash handling that the
        // game's interact runs first.
        return method_5805() ? method_5992(player, hand) : class_1269.field_5811;
    }

    /** Full goal selection every other tick, in between only the goals that run every tick; then moving and looking. */
    @Override
    protected void tickNewAi() {
        if (method_37908().field_9236 || !method_5805()) return;
        if (age % 2 != 0 && age > 1) {
            field_6185.tickGoals(false);
            field_6201.tickGoals(false);
        } else {
            field_6185.tick();
            field_6201.tick();
        }
        navigation.tick();
        method_5958();
        navigation.applyMove();
    }
}
