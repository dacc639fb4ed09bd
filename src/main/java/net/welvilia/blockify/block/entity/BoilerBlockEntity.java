/*
 * A three-slot block entity that moves a boiler through numbered states: 0 idle, 1 once firewood
 * enters slot 0, 2 lit once a matchbox enters slot 2, and 3 while a doll from slot 1 burns.
 * Server-side slot writes advance the state in updateLogic. The static tick counts down the wood
 * and doll timers, falls back from 3 or 2 when they run out, and copies revive-queue figures from
 * ReanimationManager. Six values reach the screen through the property delegate, and the state and
 * both timers are saved to NBT.
 */
package net.welvilia.blockify.block.entity;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.item.ModItems;
import net.welvilia.blockify.screen.BoilerScreenHandler;
import net.welvilia.blockify.sound.ModSounds;
import net.welvilia.blockify.util.ImplementedInventory;
import net.welvilia.blockify.world.DollManager;
import net.welvilia.blockify.world.ReanimationManager;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class BoilerBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory, ImplementedInventory {
    /**
     * The slots hold firewood (0), a doll (1) and a matchbox (2), and the max stack size below
     * limits each to one item.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(3, class_1799.field_8037);
    protected final class_3913 propertyDelegate;

    private int state = 0;
    private int woodBurnTime = 0;
    private int dollBurnTime = 0;
    private int reviveQueueSize = 0;
    private int reviveTimeRemaining = 0;
    private boolean canRevive = false;

    /**
     * The durations are in ticks; at 20 ticks per second, wood lasts 60.5 seconds and a doll 15
     * seconds.
     */
    private static final int MAX_WOOD_TIME = 1210;
    private static final int MAX_DOLL_TIME = 300;

    public BoilerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BOILER_BLOCK_ENTITY, pos, state);
        // Index order 0 to 5 is the contract with the screen handler, so get and set must keep the
        // same mapping and size must equal the count.
        this.propertyDelegate = new class_3913() {
            @Override
            public int method_17390(int index) {
                return switch (index) {
                    case 0 -> BoilerBlockEntity.this.state;
                    case 1 -> BoilerBlockEntity.this.woodBurnTime;
                    case 2 -> BoilerBlockEntity.this.dollBurnTime;
                    case 3 -> BoilerBlockEntity.this.reviveQueueSize;
                    case 4 -> BoilerBlockEntity.this.reviveTimeRemaining;
                    // The boolean travels as 1 or 0, and set turns only the value 1 back into
                    // true.
                    case 5 -> BoilerBlockEntity.this.canRevive ? 1 : 0;
                    default -> 0;
                };
            }

            public void method_17391(int index, int value) {
                if (index == 0) {
                    BoilerBlockEntity.this.state = value;
                }
                if (index == 1) {
                    BoilerBlockEntity.this.woodBurnTime = value;
                }
                if (index == 2) {
                    BoilerBlockEntity.this.dollBurnTime = value;
                }
                if (index == 3) {
                    BoilerBlockEntity.this.reviveQueueSize = value;
                }
                if (index == 4) {
                    BoilerBlockEntity.this.reviveTimeRemaining = value;
                }
                if (index == 5) {
                    BoilerBlockEntity.this.canRevive = (value == 1);
                }
            }

            public int method_17389() {
                return 6;
            }
        };
    }

    public boolean isOnFire() {
        return this.state == 2;
    }

    public class_2338 getBoilerPos() {
        return this.field_11867;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BoilerBlockEntity entity) {
        if (world.field_9236) {
            return;
        }
        boolean isDirty = false;

        if (entity.woodBurnTime > 0) {
            entity.woodBurnTime--;
            isDirty = true;
        }

        // While a doll burns, the state is forced to 3 each tick even if wood time is also running
        // down.
        if (entity.dollBurnTime > 0) {
            entity.dollBurnTime--;

            if (entity.state != 3) {
                entity.state = 3;
                isDirty = true;
            }
            isDirty = true;

            // On the tick the doll timer reaches 0, the boiler returns to lit or idle depending on
            // the wood time left.
            if (entity.dollBurnTime == 0) {
                entity.finishBurningDoll();
            }
        }
        else {
            // Only the lit state expires with the wood; state 1 has no timer and waits for a
            // matchbox.
            if (entity.state == 2 && entity.woodBurnTime <= 0) {
                entity.state = 0;
                isDirty = true;
            }
        }

        if(world instanceof class_3218 serverWorld){
            // Update revive manager state for GUI
            ReanimationManager reanimationManager = ReanimationManager.getServerState(serverWorld.method_8503());

            // Limpiar ocasionalmente jugadores desconectados (cada 100 ticks)
            if (world.method_8510() % 100 == 0) {
                // The check runs inside each boiler's tick, so several boilers in one world each
                // run the cleanup on the same multiple-of-100 tick.
                reanimationManager.cleanupDisconnectedPlayers(serverWorld.method_8503());
            }

            // Actualizar estado de la cola para la GUI
            entity.reviveQueueSize = reanimationManager.getQueueSize(serverWorld.method_8503());
            entity.reviveTimeRemaining = reanimationManager.getTimeUntilNextRevive(serverWorld.method_8503());
            // Revival is offered only while the boiler burns wood in state 2, not while a doll
            // burns in state 3.
            entity.canRevive = reanimationManager.canRevivePlayer(serverWorld.method_8503()) && entity.state == 2;
        }

        // The revive fields do not set the dirty flag; they are refreshed every tick and are not
        // written to NBT.
        if (isDirty) {
            entity.method_5431();
        }
    }

    private void finishBurningDoll() {
        this.dollBurnTime = 0;

        if (this.state == 3) {
            // For example, with 400 ticks of wood left when the doll finishes, the state becomes
            // 2; with 0 left, it becomes 0.
            this.state = (this.woodBurnTime > 0) ? 2 : 0;
        }

        this.method_5431();
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // The stack is stored before it is trimmed, so the slot holds that same stack object,
        // capped at one item.
        this.getItems().set(slot, stack);

        if (stack.method_7947() > this.method_5444()) {
            stack.method_7939(this.method_5444());
        }

        this.method_5431();

        // State transitions run only on the server, once the world is set.
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            updateLogic(slot, stack);
        }
    }

    private void updateLogic(int slot, class_1799 stack) {
        // Every branch requires that no doll is burning, and the else-if chain allows at most one
        // transition per slot write.
        if (slot == 0 && this.state == 0 && stack.method_31574(ModItems.FIREWOOD) && this.dollBurnTime <= 0) {
            this.state = 1;
        }
        else if (slot == 2 && this.state == 1 && stack.method_31574(ModItems.MATCHBOX) && this.dollBurnTime <= 0) {
            // Lighting consumes one firewood and one matchbox and starts the wood timer.
            this.method_5434(0, 1);
            this.method_5434(2, 1);
            this.state = 2;
            this.woodBurnTime = MAX_WOOD_TIME;
        }
        else if (slot == 1 && this.state == 2
                && (stack.method_31574(ModItems.MARKED_DOLL) || stack.method_31574(ModItems.SLEEPING_DOLL))
                && this.dollBurnTime <= 0) {

            // The doll is consumed at once, and from here on the doll timer drives the burn.
            this.method_5434(1, 1);

            this.state = 3;
            this.dollBurnTime = MAX_DOLL_TIME;

            if(this.field_11863 instanceof class_3218) {
                this.field_11863.method_8396(null, this.field_11867, ModSounds.DOLL_BURNING, class_3419.field_15245, 1.0F, 1.0F);
            }

            if (this.field_11863 instanceof class_3218 serverWorld) {
                MinecraftServer server = serverWorld.method_8503();

                DollManager dollManager = DollManager.getServerState(server);
                // The count is read before burnDoll is called, so a value of 2 marks the
                // second-to-last doll and a value of 1 marks the last.
                int currentDolls = dollManager.dollsRemaining;

                if(currentDolls == 2) {
                    this.field_11863.method_8396(null, this.field_11867, ModSounds.ONE_DOLL_REMAINING, class_3419.field_15245, 2.0F, 1.0F);
                }
                else if(currentDolls - 1 == 0) {
                    // Create a new thread to handle the delay and execution
                    new Thread(() -> {
                        try {
                            // The delay runs on its own thread so the tick is not blocked, and the
                            // sound itself is queued back onto the server thread through execute.
                            Thread.sleep(1500); // 1.5 seconds delay
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Play the sound on the server thread
                        server.execute(() -> this.field_11863.method_8396(null, this.field_11867, ModSounds.GIRL_DYING, class_3419.field_15245, 2.0F, 1.0F));
                    }).start();
                }

                // burnDoll is called after the count checks above, so the sound choice depends on
                // the count before this burn.
                dollManager.burnDoll(server);

                // The filter accepts every entity, so every GIRL entity in this world is sent into
                // rage.
                serverWorld.method_18198(ModEntities.GIRL, e -> true)
                        .forEach(girl -> girl.triggerRage());
            }
        }
    }

    @Override
    public class_2371<class_1799> getItems() {
        return this.inventory;
    }

    @Override
    public int method_5444() {
        // One item per slot; setStack trims any larger stack to this size.
        return 1;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        class_1262.method_5429(nbt, this.inventory);
        // A missing key reads as 0, meaning idle with no timers, and the revive fields are
        // refilled by the next server tick.
        this.state = nbt.method_10550("BoilerState");
        this.woodBurnTime = nbt.method_10550("WoodTime");
        this.dollBurnTime = nbt.method_10550("DollTime");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, this.inventory);
        // These keys must match the ones read in readNbt.
        nbt.method_10569("BoilerState", this.state);
        nbt.method_10569("WoodTime", this.woodBurnTime);
        nbt.method_10569("DollTime", this.dollBurnTime);
    }

    public class_2561 method_5476() {
        return class_2561.method_43470("Boiler");
    }

    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new BoilerScreenHandler(syncId, playerInventory, this, this.propertyDelegate);
    }

    public void writeScreenOpeningData(class_3222 playerEntity, class_2540 buf) {
        // Sends the block position as the screen-opening data.
        buf.method_10807(this.field_11867);
    }
}
