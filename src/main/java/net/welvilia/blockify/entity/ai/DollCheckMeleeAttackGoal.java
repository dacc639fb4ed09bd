/*
 * Wraps the standard melee attack so that a doll held by the player can calm an angry girl instead
 * of her striking. Both the start and continue checks require her to be angry and not
 * transforming. When the target is a player in reach who holds the doll item, one doll is taken, a
 * pacify timer is set, her target and anger are cleared and her movement stops; otherwise the
 * normal attack proceeds.
 */
package net.welvilia.blockify.entity.ai;

import net.welvilia.blockify.entity.custom.GirlEntity;
import net.welvilia.blockify.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1366;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

public class DollCheckMeleeAttackGoal extends class_1366 {
    private final GirlEntity girl;
    /**
     * 600 ticks, which is 30 seconds at the usual 20 ticks per second.
     */
    private static final int PACIFY_DURATION_TICKS = 600;

    public DollCheckMeleeAttackGoal(GirlEntity girl, double speed, boolean pauseWhenMobIdle) {
        super(girl, speed, pauseWhenMobIdle);
        this.girl = girl;
    }

    @Override
    public boolean method_6264() {
        return super.method_6264() && girl.isAngry() && !girl.isTransforming();
    }

    @Override
    public boolean method_6266() {
        return super.method_6266() && girl.isAngry() && !girl.isTransforming();
    }

    @Override
    protected void method_6288(class_1309 target, double squaredDistance) {
        double attackReach = method_6289(target);

        // The distance passed in is squared, so it is compared with the parent's squared reach.
        // Non-player targets always fall through to the normal attack.
        if (squaredDistance <= attackReach && target instanceof class_1657 player) {
            class_1799 mainHandStack = player.method_5998(class_1268.field_5808);
            class_1799 offHandStack = player.method_5998(class_1268.field_5810);

            // The main hand is checked first, so a player with dolls in both hands loses the
            // main-hand one.
            if (mainHandStack.method_31574(ModItems.DOLL)) {
                consumeDollAndPacify(player, class_1268.field_5808);
                return;
            }

            if (offHandStack.method_31574(ModItems.DOLL)) {
                consumeDollAndPacify(player, class_1268.field_5810);
                return;
            }
        }

        super.method_6288(target, squaredDistance);
    }

    private void consumeDollAndPacify(class_1657 player, class_1268 hand) {
        class_1799 dollStack = player.method_5998(hand);
        // Players in creative mode keep their doll.
        if (!player.method_31549().field_7477) {
            dollStack.method_7934(1);
        }

        girl.setPacifiedTimer(PACIFY_DURATION_TICKS);
        // Clearing the target and the anger makes both checks above fail, so the goal ends at its
        // next evaluation.
        girl.method_5980(null);
        girl.setAngry(false);
        girl.method_5783(class_3417.field_20614, 1.0F, 0.5F);
        player.method_7353(class_2561.method_43470("🤫 She took your doll and calmed down..."), true);
        this.girl.method_5942().method_6340();
    }
}
