package net.welvilia.blockify.entity.custom;

import java.util.EnumSet;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.welvilia.blockify.Blockify;
import net.welvilia.blockify.entity.ai.DollCheckMeleeAttackGoal;
import net.welvilia.blockify.entity.ai.SmartOpenDoorGoal;
import net.welvilia.blockify.item.ModItems;
import net.welvilia.blockify.sound.ModSounds;
import net.welvilia.blockify.world.DollManager;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1409;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;
import net.minecraft.server.MinecraftServer;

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
 * Her behaviour follows DollManager.dollsRemaining. At 9 or more dolls she stays calm. Below 9 she
 * turns angry and gets faster. At 0 or fewer she stops moving, and a player can carry her off as
 * GIRL_BODY.
 */
public class GirlEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // STATE TRACKERS
    private static final class_2940<Boolean> IS_ANGRY = class_2945.method_12791(GirlEntity.class, class_2943.field_13323);
    /**
     * Each tracked key gets its default value of false in method_5693 below. Add a default there
     * for any new key.
     */
    private static final class_2940<Boolean> IS_KO = class_2945.method_12791(GirlEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_TRANSFORMING = class_2945.method_12791(GirlEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_SITTING = class_2945.method_12791(GirlEntity.class, class_2943.field_13323);

    /**
     * Countdown in ticks. While it is above 0, every tick forces IS_ANGRY false and clears the
     * target.
     */
    private int pacifiedTimer = 0;
    public void setPacifiedTimer(int ticks) { this.pacifiedTimer = ticks; }

    /**
     * Ticks of standing still after triggerRage. It starts at 60, which is 3 seconds at 20 ticks
     * per second.
     */
    private int transformationTimer = 0;

    /**
     * Consecutive ticks the current target has gone unseen while she is angry.
     */
    private int timeSinceLastSeen = 0;

    public GirlEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5941(class_7.field_18, -1.0f);
        ((class_1409) this.method_5942()).method_6363(true);

    }

    /**
     * The 0.22 for field_23719 lasts only until the doll logic in method_5773 first runs. After
     * that, the base value is set every tick from the doll count.
     */
    public static class_5132.class_5133 createGirlAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1000.0)
                .method_26868(class_5134.field_23719, 0.22f)
                .method_26868(class_5134.field_23721, 1000.0)
                .method_26868(class_5134.field_23717, 64.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(IS_ANGRY, false);
        this.field_6011.method_12784(IS_TRANSFORMING, false);
        this.field_6011.method_12784(IS_KO, false);
        this.field_6011.method_12784(IS_SITTING, false);
    }

    public boolean isAngry() { return this.field_6011.method_12789(IS_ANGRY); }
    public boolean isTransforming() { return this.field_6011.method_12789(IS_TRANSFORMING); }
    public boolean isKO() { return this.field_6011.method_12789(IS_KO); }
    public boolean isSitting() { return this.field_6011.method_12789(IS_SITTING); }

    public void setAngry(boolean angry) { this.field_6011.method_12778(IS_ANGRY, angry); }
    public void setSitting(boolean sitting) { this.field_6011.method_12778(IS_SITTING, sitting); }

    // --- RAGE TRIGGER ---
    public void triggerRage() {
        // Clearing the calm countdown first makes sure a pending calm cannot hold her docile once
        // the rage starts.
        this.pacifiedTimer = 0;
        this.transformationTimer = 60;
        this.field_6011.method_12778(IS_TRANSFORMING, true);
        this.field_6011.method_12778(IS_ANGRY, true);

        MinecraftServer server = this.method_5682();
        int dolls = DollManager.getServerState(server).dollsRemaining;

        // The transform sound plays only while at least 2 dolls remain.
        if (dolls >= 2) {
            this.method_5783(ModSounds.GIRL_TRANSFORM, 1.0f, 1.0f);
        }

        // Durdur ve unut
        this.method_5942().method_6340();
        // Navigation and target are cleared here once. During the transform, method_5773 then
        // stops navigation on every tick.
        this.method_5980(null);
    }

    // --- KNOCKOUT TRIGGER ---
    public void triggerKO() {
        // Both goal selectors are emptied and nothing in this class sets IS_KO back to false, so
        // the knockout lasts for the life of this entity.
        this.field_6011.method_12778(IS_KO, true);
        this.method_5942().method_6340();
        this.method_5980(null);
        this.method_29505(null);
        // Stop AI Goals
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);
    }

    // --- JUMPSCARE & COMBAT ---
    @Override
    public boolean method_6121(class_1297 target) {
        // The jumpscare packet and the 1000.0 damage follow only a successful hit, and only when
        // the target is a class_3222.
        boolean success = super.method_6121(target);
        if (success) {
            if (target instanceof class_3222 player) {
                // LANET 1: Ekranın ortasına devasa YÜZ
                ServerPlayNetworking.send(player, Blockify.JUMPSCARE_PACKET_ID, PacketByteBufs.empty());

                // Oyuncuyu öldür
                player.method_5643(this.method_48923().method_48812(this), 1000.0f);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        // A KO skips all logic below. Navigation and target are cleared before super runs so the
        // stopped state holds.
        if (this.isKO()) {
            this.method_5942().method_6340();
            this.method_5980(null);
            super.method_5773();
            return;
        }

        super.method_5773();

        if (!this.method_37908().field_9236) {
            // --- GHOST PLAYER DETECTION ---
            class_1309 target = this.method_5968();
            if (target != null && this.isAngry()) {
                boolean canSee = this.method_6057(target);

                if (canSee) {
                    timeSinceLastSeen = 0; // Reset visibility timer
                } else {
                    timeSinceLastSeen++; // Start counting blindness
                }

                // 5 Second Memory (100 Ticks)
                if (timeSinceLastSeen > 100 || target.method_7325() || !target.method_5805()) {
                    // The target is dropped after more than 100 unseen ticks, or when it is
                    // method_7325 or no longer method_5805. The counter resets so the next target
                    // starts from 0.
                    this.method_5980(null); // Give up
                    timeSinceLastSeen = 0;
                }
            }

            // --- IMMOBILITY LOGIC ---
            // If transforming, stop everything
            if (this.transformationTimer > 0) {
                // This branch returns early, so the calm countdown, anger and speed stay as they
                // are until the timer runs out.
                this.transformationTimer--;
                this.method_5942().method_6340(); // STOP PATHFINDING
                if (this.transformationTimer <= 0) {
                    // The flag clears on the tick the timer reaches 0. That tick still returns,
                    // and normal logic resumes on the next one.
                    this.field_6011.method_12778(IS_TRANSFORMING, false);
                }
                return; // DO NOT FOLLOW TARGET
            }

            // --- PACIFYING TIMER ---
            if (this.pacifiedTimer > 0) {
                // Calm overrides the doll count. Anger is worked out again only on the first tick
                // after this reaches 0.
                this.pacifiedTimer--;
                this.field_6011.method_12778(IS_ANGRY, false); // Calm down
                this.method_5980(null); // Forget target
            } else {
                // If NOT transforming, just normal aggressive logic
                MinecraftServer server = this.method_5682();
                if (server != null && !this.isTransforming()) {
                    int dolls = DollManager.getServerState(server).dollsRemaining;

                    // --- ACTIVATION THRESHOLD (9 Dolls) ---
                    // While 9 or more dolls remain, Girl stays docile.
                    // Once dolls are taken (8 or fewer remain), Girl wakes up!
                    if (dolls <= 0) {
                        // All dolls collected: she stops moving (Idle).
                        this.method_5942().method_6340();
                        // Returns before the anger and speed code runs, so speed keeps whatever
                        // value it had last.
                        this.method_5980(null);
                        return;
                    }

                    // Active Mode
                    boolean shouldBeAngry = dolls < 9;
                    // Anger is only ever switched on here. Falling back to 9 or more dolls does
                    // not clear it; only the calm countdown or setAngry(false) does.
                    if (shouldBeAngry && !this.isAngry()) {
                        this.field_6011.method_12778(IS_ANGRY, true);
                    }

                    // SPEED SCALING
                    // 9 dolls -> Base Speed (0.2)
                    // 0 dolls -> Hyper Speed (0.2 + 0.225 = 0.425)
                    double bonusSpeed = (9 - dolls) * 0.025;
                    // Example: with 5 dolls, 0.20 + 4 × 0.025 = 0.30. The lowest count that
                    // reaches this line is 1, which gives 0.40. A count above 9 goes below 0.20;
                    // for example, 10 gives 0.175.
                    this.method_5996(class_5134.field_23719).method_6192(0.20 + bonusSpeed);
                }
            }
        }
    }

    /**
     * A lower number means a higher priority. The stalk goal turns itself off while she is angry,
     * so attack and stalk never run together.
     */
    @Override
    protected void method_5959() {
        // --- GOAL 0: FLOAT ---
        this.field_6201.method_6277(0, new class_1347(this));

        // --- GOAL 1: SMART OPEN DOOR (Priority 1 - CRITICAL) ---
        this.field_6201.method_6277(1, new SmartOpenDoorGoal(this, true));

        // --- GOAL 2: MEMORY ONLY ATTACK (Priority 2 - Hunter Logic) ---
        this.field_6201.method_6277(2, new DollCheckMeleeAttackGoal(this, 1.3, false));

        // --- GOAL 3: CREEPY STALK (Priority 3 - Idle/Bored Logic) ---
        // Differentiation: Low speed (0.85), Visible, Low Distance (10F), but LOCKED (No Target).
        this.field_6201.method_6277(3, new CreepyStalkGoal(this, 0.85, 10.0F));

        // --- GOAL 4: WANDER (Priority 4 - Explorer Logic) ---
        this.field_6201.method_6277(4, new class_1394(this, 1.0));

        // --- GOAL 5: LOOK AROUND ---
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));

        // --- TARGET SELECTION ---
        this.field_6185.method_6277(1, new class_1400<class_1657>(this, class_1657.class, true, true) {
            // A new player target is picked only while she is angry and not transforming. Calm and
            // transform both block targeting.
            @Override
            public boolean method_6264() {
                return super.method_6264() && GirlEntity.this.isAngry() && !GirlEntity.this.isTransforming();
            }
        });
    }

    // CUSTOM GOAL: CREEPY STALK ("BORED OF LIFE")
    static class CreepyStalkGoal extends class_1352 {
        /**
         * Calm-mode goal. She approaches the nearest player within checkDistance and stares from 3
         * blocks away, for a limited time, then cools down.
         */
        protected final GirlEntity girl;
        protected final double speed;
        protected final float checkDistance;
        protected class_1657 target;
        protected int immobileTicks = 0;
        /**
         * These start at 0 and are not reset when the target changes. The first check against a
         * new player compares with the old player's position.
         */
        private double lastPlayerX, lastPlayerZ;

        protected int stalkTimer = 0;
        protected int boredomCooldown = 0;

        public CreepyStalkGoal(GirlEntity girl, double speed, float checkDistance) {
            this.girl = girl;
            this.speed = speed;
            this.checkDistance = checkDistance;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // The cooldown counts down only when this method is called. It is set to 200 when the
            // goal stops.
            if (boredomCooldown > 0) {
                boredomCooldown--;
                return false;
            }
            if (girl.isAngry() || girl.isTransforming()) return false;

            // Finds the nearest player within checkDistance, which is 10.0 as passed by
            // method_5959.
            target = girl.method_37908().method_18460(girl, checkDistance);
            if (target == null) return false;

            double distanceSq = girl.method_5858(target);

            // --- POCKET SPACE LOGIC ---
            // If player is literally in her face (< 5 blocks), FORCE STALK.
            if (distanceSq < 25.0) {
                // 25.0 is 5 squared. A player this close starts the stalk straight away, and the
                // last-position values are not updated.
                return true;
            }

            // Normal "Bored of Life" Check (for farther distances)
            boolean hasMoved = Math.abs(target.method_23317() - lastPlayerX) > 0.05 ||
                    Math.abs(target.method_23321() - lastPlayerZ) > 0.05;

            // A player counts as moved when X or Z changed by more than 0.05 since the previous
            // check.
            lastPlayerX = target.method_23317();
            lastPlayerZ = target.method_23321();

            if (!hasMoved) {
                immobileTicks++;
            } else {
                immobileTicks = 0;
            }

            // Needs more than 60 calls in a row with the player still. Any movement resets the
            // count.
            return immobileTicks > 60; // 3 SECONDS Bored
        }

        @Override
        public boolean method_6266() {
            if (girl.isAngry()) return false;
            if (target == null || !target.method_5805()) return false;

            // 100.0 is 10 squared, so the stalk ends once the player is more than 10 blocks away.
            // stalkTimer rises before the test, so the goal continues for at most 60 calls.
            if (girl.method_5858(target) > 100.0) return false;

            stalkTimer++;
            return stalkTimer <= 60;
        }

        @Override
        public void method_6269() {
            stalkTimer = 0;
            girl.method_5942().method_6340();
        }

        @Override
        public void method_6270() {
            // After stopping, the goal waits 200 calls. The stillness count restarts, so a new
            // stalk needs fresh stillness unless the player is within 5 blocks.
            boredomCooldown = 200;
            stalkTimer = 0;
            immobileTicks = 0;
            target = null;
        }

        @Override
        public void method_6268() {
            if (target == null) return;

            girl.method_5988().method_6226(target, 30.0F, 30.0F);

            // Approach until within 3 blocks, then stop
            if (girl.method_5858(target) > 9.0) { // 3 Blocks
                // 9.0 is 3 squared. She walks toward the player until within 3 blocks, then halts.
                girl.method_5942().method_6335(target, this.speed);
            } else {
                girl.method_5942().method_6340();
                // She just stands there staring.
            }
        }
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // --- RESCUE MECHANIC (Priority) ---
        // Run on Server Side
        if (!this.method_37908().field_9236) {
            // 1. Check if she is docile (No dolls left)
            MinecraftServer server = this.method_5682();

            // Rescue is checked before calming and works with any hand and any held item. If the
            // inventory is full, the click falls through to the calming check.
            if (server != null && DollManager.getServerState(server).dollsRemaining <= 0) {
                // 2. Check if player asks for Body
                class_1799 bodyStack = new class_1799(ModItems.GIRL_BODY);

                // Try to give her body to player
                if (player.method_31548().method_7394(bodyStack)) {
                    // She vanishes (Freezes as item)
                    this.method_31472();
                    // She is removed only after GIRL_BODY fits in the inventory.
                    player.method_7353(class_2561.method_43470("\ud83c\udf92 You are carrying Emilie! Hurry to the Van!"), true);
                    return class_1269.field_5812;
                }
            }
        }

        // --- CALMING MECHANIC (Passive Calm Guard) ---
        // 1. Get held item
        class_1799 itemStack = player.method_5998(hand);

        // Both sides return field_5812 for a held DOLL, but the doll is used up and she is calmed
        // only where field_9236 is false.
        if (itemStack.method_31574(ModItems.DOLL)) {

            // 2. RUN CALMING LOGIC ON SERVER SIDE
            if (!this.method_37908().field_9236) {

                // Consume the doll if player is not in creative mode
                if (!player.method_31549().field_7477) {
                    itemStack.method_7934(1);
                }

                // Apply "Calm Guard" Effect
                this.pacifiedTimer = 600; // 30 sec
                // 600 ticks is 30 seconds. If a transform is still running, its timer runs out
                // first, and only then does the calm countdown start ticking.
                this.method_5980(null);
                this.field_6011.method_12778(IS_ANGRY, false);

                // 3. Play sound and send message
                this.method_5783(class_3417.field_20614, 1.0f, 0.5f);
                player.method_7353(class_2561.method_43470("\ud83e\udd2b She is calmed..."), true);
            }

            // ALWAYS return SUCCESS. NEVER let vanilla process this.
            return class_1269.field_5812;
        }

        // Everything else goes to vanilla
        return super.method_5992(player, hand);
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    private PlayState predicate(AnimationState<GirlEntity> event) {
        // A transform stops all animation, even while she is moving.
        if (this.isTransforming()) return PlayState.STOP;

        // Hareket varsa ruh haline göre klibi seç!
        if (event.isMoving() && this.method_18798().method_37268() > 0.001) {
            // She counts as moving only if GeckoLib reports movement and the velocity value is
            // above 0.001.
            if (this.isAngry()) {
                // Rage modda dikey sallanarak uçar!
                return event.setAndContinue(RawAnimation.begin().then("animation.emilia.fly", Animation.LoopType.LOOP));
            } else {
                // Sakin devriyede yavaşça yürür!
                return event.setAndContinue(RawAnimation.begin().then("animation.girl.walk", Animation.LoopType.LOOP));
            }
        }

        // Oturuyorsa oturma animasyonu
        if (this.isSitting()) return event.setAndContinue(RawAnimation.begin().then("animation.girl.sit", Animation.LoopType.LOOP));

        // The KO check comes after the movement and sitting checks, so a knocked-out body that is still sliding
        // keeps its walk or fly clip, and the WIN cinematic's seated girl, knocked out to still her, sits.
        if (this.isKO()) return PlayState.STOP;

        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

}
