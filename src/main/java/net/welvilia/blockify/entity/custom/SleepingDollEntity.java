/*
 * Runs a doll entity that stays still until ACTIVATED is set. On the server it then counts ticks
 * through a dormant phase and a running phase, and loops back. method_5773 advances timer and
 * publishes isRunning through RUNNING. The priority-1 goal in method_5959 reads isRunning, and
 * predicate reads RUNNING to choose the looping run animation. A main-hand interaction gives the
 * player a SLEEPING_DOLL item and removes the entity, unless the player already carries any of the
 * three doll items.
 */
package net.welvilia.blockify.entity.custom;

import net.welvilia.blockify.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1338;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1409;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;
import net.minecraft.class_8111;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Plain fields timer and isRunning are only changed on the server side; isRunning reaches clients
 * through RUNNING. ACTIVATED and RUNNING are kept in field_6011 and default to false.
 */
public class SleepingDollEntity extends class_1314 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Both keys use the same serializer, and each gets its default in method_5693 before any read.
     */
    private static final class_2940<Boolean> ACTIVATED = class_2945.method_12791(SleepingDollEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> RUNNING = class_2945.method_12791(SleepingDollEntity.class, class_2943.field_13323);

    // 300 ticks (15 secondes)
    private static final int DORMANT_TICKS = 300;
    /**
     * A full cycle lasts DORMANT_TICKS + RUNNING_TICKS = 900 ticks before timer wraps back to 0.
     */
    private static final int RUNNING_TICKS = 600;

    /**
     * Advances only on activated server ticks and is cleared by resetDormantState.
     */
    private int timer = 0;
    /**
     * The priority-1 goal reads this field directly instead of the synced RUNNING value.
     */
    private boolean isRunning = false;

    public SleepingDollEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5941(class_7.field_18, -1.0f);
        this.method_5942().method_6354(true);
        ((class_1409) this.method_5942()).method_6363(true);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 10.0)
                .method_26868(class_5134.field_23719, 0.3f)
                .method_26868(class_5134.field_23718, 0.5);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ACTIVATED, false);
        this.field_6011.method_12784(RUNNING, false);
    }

    public void setActivated(boolean active) {
        this.field_6011.method_12778(ACTIVATED, active);
    }

    public boolean isActivated() {
        return this.field_6011.method_12789(ACTIVATED);
    }

    /**
     * Returns the doll to its starting state. The method_5942().method_6340() call is the same one
     * method_5773 makes on every inactive or dormant tick.
     */
    public void resetDormantState() {
        this.setActivated(false);
        this.timer = 0;
        this.isRunning = false;
        this.method_5942().method_6340();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Only a source matching class_8111.field_42347 reaches super.method_5643. Every other
        // source returns false and leaves the entity untouched.
        if (source.method_49708(class_8111.field_42347)) {
            return super.method_5643(source, amount);
        }
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Timer logic runs only where field_9236 is false, so clients rely on RUNNING alone.
        if (!this.method_37908().field_9236) {
            // While inactive, timer does not advance and RUNNING is not rewritten, so it keeps its
            // last published value.
            if (!this.isActivated()) {
                this.method_5942().method_6340();
                return;
            }

            timer++;
            // Trace from timer 0: ticks 1 to 299 are dormant and 300 to 899 are running. At 900
            // the timer resets to 0, and the next tick counts 1 again, dormant.
            if (timer < DORMANT_TICKS) {
                // Phase Dormante (Réveil)
                this.isRunning = false;
                this.method_5942().method_6340();
            } else if (timer < (DORMANT_TICKS + RUNNING_TICKS)) {
                // Phase de Course (30 secondes)
                this.isRunning = true;
            } else {
                // Fin de la charge : On repasse en sommeil immédiatement
                this.timer = 0;
                this.isRunning = false;
            }
            // Written after the branch on every activated tick, so clients see the phase chosen
            // this tick.
            this.field_6011.method_12778(RUNNING, this.isRunning);
        }
    }


    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Fuit les joueurs uniquement pendant la phase de course
        this.field_6201.method_6277(1, new class_1338<class_1657>(this, class_1657.class, 20.0f, 1.5, 2.2) {
            @Override
            public boolean method_6264() {
                // Both overrides add isRunning to the inherited check, so the goal is refused
                // whenever the phase is dormant.
                return isRunning && super.method_6264();
            }
            @Override
            public boolean method_6266() {
                return isRunning && super.method_6266();
            }
        });
        this.field_6201.method_6277(2, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(3, new class_1376(this));
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only field_5808 on the server side can take the doll; every other call falls through to
        // super.
        if (hand == class_1268.field_5808 && !this.method_37908().field_9236) {
            // Vérification des trois types de poupées
            boolean hasNormalDoll = player.method_31548().method_7379(new class_1799(ModItems.DOLL));
            boolean hasMarkedDoll = player.method_31548().method_7379(new class_1799(ModItems.MARKED_DOLL));
            boolean hasSleepingDoll = player.method_31548().method_7379(new class_1799(ModItems.SLEEPING_DOLL));

            // Si le joueur possède déjà une poupée quelconque
            if (hasNormalDoll || hasMarkedDoll || hasSleepingDoll) {
                player.method_7353(class_2561.method_43470("\u274c You are already carrying a doll!"), true);
                return class_1269.field_5814;
            }

            // Si le joueur n'a rien, on lui donne la poupée
            class_1799 stack = new class_1799(ModItems.SLEEPING_DOLL);
            // The entity is removed only when method_7394 reports success. On false, control
            // reaches super.method_5992 and the doll stays in the world.
            if (player.method_31548().method_7394(stack)) {
                this.method_31472();
                return class_1269.field_5812;
            }
        }
        return super.method_5992(player, hand);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5 is the controller's transition length, and predicate decides what plays.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    private PlayState predicate(AnimationState<SleepingDollEntity> event) {
        // Uses the synced RUNNING value because it is what clients hold. All three conditions must
        // hold, and otherwise STOP leaves the doll unanimated.
        if (event.isMoving() && this.isActivated() && this.field_6011.method_12789(RUNNING)) {
            // Joue l'animation fluide quand il court
            return event.setAndContinue(RawAnimation.begin().then("animation_doll_run", Animation.LoopType.LOOP));
        }

        // Sinon, aucune animation
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
