package net.welvilia.blockify.entity.custom;

import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.entity.ai.DollWanderGoal;
import net.welvilia.blockify.entity.ai.SmartOpenDoorGoal;
import net.welvilia.blockify.item.ModItems;
import net.welvilia.blockify.world.DoorManager;
import net.welvilia.blockify.world.KeyManager;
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
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;
import net.minecraft.class_7923;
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
 * Doll that runs from players in bursts. Every tick it is pushed away from locked doors and out of
 * blocks in the mcwroofs namespace. A click picks it up, or swaps it for a held DOLL.
 */
public class MarkedDollEntity extends class_1314 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // RUNNER TIMERS
    private int runTimer = 0;
    /**
     * runTimer counts only ticks spent moving. When it passes nextRunDuration, the doll rests for
     * 51 ticks.
     */
    private int stopTimer = 0;
    private boolean isTired = false;
    private int nextRunDuration = 100;

    public MarkedDollEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 0;
        this.method_5941(class_7.field_18, -1.0f);
        // Allow Doors
        this.method_5942().method_6354(true);
        ((class_1409) this.method_5942()).method_6363(true);

    }

    public static class_5132.class_5133 createMarkedDollAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 10.0)
                .method_26868(class_5134.field_23719, 0.25) // Sprint Speed
                .method_26868(class_5134.field_23717, 40.0)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23718, 0.5);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (source.method_49708(class_8111.field_42347)) {
            return super.method_5643(source, amount);
        }
        return false; // Takes no other damage
    }

    @Override
    public void method_5773() {
        // Both push-backs run every tick after the normal tick, and only where field_9236 is
        // false.
        super.method_5773();
        if (!this.method_37908().field_9236) {
            applyLockedDoorRepulsion();
            applyRoofBlockRepulsion();
        }
    }

    // THE BAN HAMMER FOR ROOFS
    private void applyRoofBlockRepulsion() {
        // Checks the block at the feet and the one above, so a roof block is caught while the doll
        // is still entering it.
        class_2338 pos = this.method_24515();

        // Check current position and the block above it (to catch it as it enters)
        for (int yOffset = 0; yOffset <= 1; yOffset++) {
            class_2338 checkPos = pos.method_10086(yOffset);
            class_2680 state = this.method_37908().method_8320(checkPos);

            // Any block whose registry id starts with the namespace "mcwroofs:" triggers the
            // escape.
            if (class_7923.field_41175.method_10221(state.method_26204()).toString().startsWith("mcwroofs:")) {

                // --- 1. THE "MEMORY WIPE" ---
                // Kill current pathfinding session so it doesn't try to calculate a "SKY -> GROUND" path here.
                this.method_5942().method_6340();

                // --- 2. TITAN FREEDOM SCAN (10 ATTEMPTS) ---
                for (int i = 0; i < 10; i++) {
                    // Wider radius (4.0) for effective escape
                    double offsetX = (this.field_5974.method_43058() - 0.5) * 4.0;
                    // Each offset is in [-2, 2). Casting to int rounds toward zero, so -3.7
                    // becomes -3, not -4.
                    double offsetZ = (this.field_5974.method_43058() - 0.5) * 4.0;

                    // Find a column and scan DOWN for a ground floor
                    class_2338 newPos = new class_2338(
                            (int)(this.method_23317() + offsetX),
                            (int)this.method_23318() - 1,
                            (int)(this.method_23321() + offsetZ)
                    );

                    // We look for a valid floor in a vertical column (Drop-down logic)
                    // This prevents teleporting "inside" walls or onto ceilings.
                    for (int yStep = 0; yStep < 5; yStep++) {
                        // Scans from one block below the entity down to five below. It needs a
                        // block that passes method_26212 with method_26215 true for the block
                        // above it, and moves the doll to the centre of the block on top.
                        class_2338 groundCheck = newPos.method_10087(yStep);
                        if (this.method_37908().method_8320(groundCheck).method_26212(this.method_37908(), groundCheck) &&
                                this.method_37908().method_8320(groundCheck.method_10084()).method_26215()) {

                            // FOUND IT! Free again.
                            this.method_20620(groundCheck.method_10263() + 0.5, groundCheck.method_10264() + 1, groundCheck.method_10260() + 0.5);
                            // The return ends both loops on the first spot found, so the push-down
                            // fallback is skipped.
                            return;
                        }
                    }
                }

                // Emergency fallback: If everything fails, push it down slightly
                this.method_5762(0, -0.3, 0);
                // Reached only after 10 columns × 5 depths = 50 failed checks. The break applies
                // the downward push once per tick.
                this.field_6037 = true;
                break;
            }
        }
    }

    private void applyLockedDoorRepulsion() {
        class_2338 pos = this.method_24515();
        // 3×3 area at foot level around the doll.
        Iterable<class_2338> area = class_2338.method_10097(pos.method_10069(-1, 0, -1), pos.method_10069(1, 0, 1));

        for (class_2338 checkPos : area) {
            class_2680 state = this.method_37908().method_8320(checkPos);

            if (state.method_26204() instanceof class_2323 && this.method_37908() instanceof class_3218 serverWorld) {
                class_2338 lockPos = checkPos;
                // An upper door half maps to the block below it, so both halves look up the same
                // stored lock entry.
                if (state.method_11654(class_2323.field_10946) == class_2756.field_12609) lockPos = checkPos.method_10074();

                DoorManager doorState = DoorManager.getServerState(serverWorld.method_8503());

                // 1. KLASİK BANLI MI?
                boolean isLocked = doorState.isAntiGirl(lockPos);

                // 2. ANAHTAR VAR MI?
                String requiredZone = doorState.getRequiredKey(lockPos);
                // A door that needs a key counts as locked until the matching KeyManager flag is
                // set. A zone name not listed here can never be unlocked.
                if (requiredZone != null) {
                    KeyManager keys = KeyManager.getServerState(serverWorld.method_8503());
                    boolean hasKey = false;
                    if (requiredZone.equals("basement") && keys.hasBasementKey) hasKey = true;
                    if (requiredZone.equals("attic") && keys.hasAtticKey) hasKey = true;
                    if (requiredZone.equals("bedroom") && keys.hasBedroomKey) hasKey = true;
                    if (requiredZone.equals("hall") && keys.hasHallKey) hasKey = true;

                    if (!hasKey) isLocked = true; // Kapı var ama anahtarımız yok, LOCKED gibi davran!
                }

                if (isLocked) {
                    // Distance is measured to the door block that was found, not to lockPos.
                    double dx = this.method_23317() - (checkPos.method_10263() + 0.5);
                    double dz = this.method_23321() - (checkPos.method_10260() + 0.5);
                    double distSq = dx * dx + dz * dz;

                    // A squared distance of 1.5 means about 1.22 blocks horizontally. When dx or
                    // dz is exactly 0, signum gives 0 and there is no push on that axis.
                    if (distSq < 1.5) { // Kapıya çok yakın
                        this.method_5942().method_6340();
                        double strength = 0.2;
                        this.method_5762(Math.signum(dx) * strength, 0.1, Math.signum(dz) * strength);
                        this.field_6037 = true;
                        this.method_5942().method_6356(); // Baştan yol ara!
                    }
                }
            }
        }
    }

    // RUNNER CYCLE LOGIC
    @Override
    protected void method_5958() {
        super.method_5958(); // Built-in logic

        if (!this.method_37908().field_9236) {
            // Handle Run/Stop Cycle
            if (this.isTired) {
                this.method_5942().method_6340();
                stopTimer++;
                // Rest lasts 51 ticks, because stopTimer must pass 50.
                if (stopTimer > 50) {
                    this.isTired = false;
                    this.stopTimer = 0;
                    // method_43048(60) returns 0 to 59, so the next run lasts 60 to 119 moving
                    // ticks. The first run uses the starting value of 100.
                    this.nextRunDuration = 60 + this.field_5974.method_43048(60);
                }
            } else {
                // Eğer hareket ediyorsak yorul, etmiyorsak dokunma
                if (this.method_18798().method_37268() > 0.001) {
                    // Only ticks with speed above 0.001 count. Pausing keeps runTimer at its
                    // current value rather than resetting it.
                    runTimer++;
                    if (runTimer > nextRunDuration) {
                        this.isTired = true;
                        this.runTimer = 0;
                    }
                }
            }
        }
    }

    @Override
    protected void method_5959() {
        // --- PRIORITY MANIFESTO ---

        // 1. OPEN DOOR
        this.field_6201.method_6277(0, new class_1347(this)); // Always swim
        // Both goals share priority 0.
        this.field_6201.method_6277(0, new SmartOpenDoorGoal(this, true)); // Open Doors properly

        // 2. FLEE FROM PLAYERS
        // (Range 20, Slow Speed 1.5, Fast Speed 2.2)
        this.field_6201.method_6277(1, new class_1338<>(this, class_1657.class,
                20.0f, 1.5, 2.2));

        // 3. ROAMING (Ghost Logic)
        // (Speed: 0.8, Min Range: 15, Max Range: 30, Sleep: 100-300 ticks)
        this.field_6201.method_6277(2, new DollWanderGoal(this, 0.8, 15, 30, 100, 300));

        // 4. IDLE (Boredom)
        // Looks at nearby players.
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(4, new class_1376(this));
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Main hand only, and only where field_9236 is false, so one click acts once.
        if (hand == class_1268.field_5808 && !this.method_37908().field_9236) {
            // Transform into MARKED DOLL using player's hand logic

            class_1799 itemInHand = player.method_5998(hand);

            // CHECK 1: Is it a Normal Doll? (Swap Logic)
            if (itemInHand.method_31574(ModItems.DOLL)) {
                // Swap: Turn hand item into Marked Doll
                player.method_6122(hand, new class_1799(ModItems.MARKED_DOLL));

                // The normal doll takes this one's place in the world.
                DollEntity normalDoll = new DollEntity(ModEntities.DOLL, this.method_37908());
                // The whole held stack becomes one MARKED_DOLL, whatever its count. A new DOLL
                // entity appears at this doll's position and yaw, with pitch set to 0.
                normalDoll.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), this.method_43078(), 0.0F);
                this.method_37908().method_8649(normalDoll);

                // Finally, Marked Doll vanishes (Consumed by the transformation)
                this.method_31472();
                return class_1269.field_5812;
            }

            // CHECK 2: Is it already carrying another Doll? (Prevention)
            boolean hasAny = player.method_31548().method_7379(new class_1799(ModItems.DOLL)) ||
                    player.method_31548().method_7379(new class_1799(ModItems.MARKED_DOLL)) ||
                    player.method_31548().method_7379(new class_1799(ModItems.SLEEPING_DOLL));

            // This check must come after the swap. A player holding a DOLL always has one in the
            // inventory, so checking first would block every swap.
            if (hasAny) {
                player.method_7353(class_2561.method_43470("\u274c You are already carrying a doll!"), true);
                return class_1269.field_5814;
            }

            // CHECK 3: Just Pick me up
            if (player.method_31548().method_7394(new class_1799(ModItems.MARKED_DOLL))) {
                // The entity is removed only after the item fits in the inventory.
                this.method_31472();
                return class_1269.field_5812;
            }
        }
        return super.method_5992(player, hand);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Movement based animation
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<MarkedDollEntity> event) {
        // Run animation ONLY when moving AND not tired
        if (event.isMoving() && !this.isTired) {
            return event.setAndContinue(RawAnimation.begin().then("animation_doll_run", Animation.LoopType.LOOP));
        }
        // If stopped or tired, do NOT play animation -> Model T-Poses (or stays in rest pose)
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
