// Stand-in for the game's MinecraftClient: the local player's client, its world, screen, sounds and tasks.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.Nullable;

import standin.Out;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687 = new class_638();
    public class_636 field_1761;
    public final class_327 field_1772 = new class_327();
    public final class_312 mouse = new class_312(this);
    @Nullable public class_437 currentScreen;
    private final class_1144 soundManager = new class_1144(this);
    private final class_634 networkHandler = new class_634();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3222 serverPlayer;

    public class_310(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.field_1761 = new class_636(serverPlayer.field_13974.method_14257());
        this.field_1724 = new class_746(this, field_1687, serverPlayer.getNameString());
        field_1724.method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());
        instance = this;
    }

    public static class_310 method_1551() { return instance; }
    public class_1144 method_1483() { return soundManager; }
    public class_3222 getServerPlayer() { return serverPlayer; }
    public class_634 getNetworkHandler() { return networkHandler; }
    /**
     * Always queues until runTasks, where the game runs the task at once when called on its own
     * thread outside other tasks.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) task.run();
    }

    public void method_1507(@Nullable class_437 screen) {
        class_437 old = currentScreen;
        currentScreen = screen;
        // The old screen gets no removed() call, unlike in the game.
        if (old != null) {
            Out.player(field_1724, "screen closed: " + old.getTitle().getString());
            if (old instanceof class_465<?> handled && serverPlayer.currentScreenHandler != null
                    && serverPlayer.currentScreenHandler.syncId == handled.getScreenHandler().syncId) {
                serverPlayer.closeHandledScreen();
                field_1724.currentScreenHandler = null;
            }
        }
        if (screen != null) {
            Out.player(field_1724, "screen opened: " + screen.getTitle().getString());
            // Fixed at 427 by 240, where the game passes the window's scaled size.
            screen.init(this, 427, 240);
        }
    }

    /** Builds the client's copy of the handler the server opened, and its screen. */
    public void openHandledScreen(class_3917<?> type, int syncId, class_2561 title, class_2540 buf) {
        class_1703 handler = type instanceof net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType<?> extended
                ? extended.create(syncId, field_1724.method_31548(), buf.copy())
                : type.create(syncId, field_1724.method_31548());
        field_1724.currentScreenHandler = handler;
        method_1507(class_3929.create(type, handler, field_1724.method_31548(), title));
    }

    /** Keyboard input and mouse move the player; the open screen and the client's own entities tick. */
    public void tick() {
        field_1724.tickMovement();
        mouse.method_1606();
        if (currentScreen != null) currentScreen.method_25393();
        field_1687.tickWorld();
    }
}
