// Stand-in for the game's ServerPlayerEntity: game mode, teleport, messages, sounds, screens, death; the local
// player's client entity follows its teleports, and it follows the client entity's own movement.
package net.minecraft;

import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;
import standin.Out;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225();
    public final class_3244 networkHandler = new class_3244(this);
    private final MinecraftServer server;
    private final int permissionLevel;
    @Nullable private class_310 client;
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, String name, int permissionLevel) {
        super(world, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
        field_13974.method_14257().setAbilities(method_31549());
    }

    public int getPermissionLevel() { return permissionLevel; }
    @Nullable public class_310 getClient() { return client; }
    public void setClient(class_310 client) { this.client = client; }
    public class_2168 getCommandSource() { return new class_2168(this); }
    @Override public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }

    public boolean method_7336(class_1934 gameMode) {
        if (field_13974.method_14257() == gameMode) return false;
        field_13974.setGameMode(gameMode);
        gameMode.setAbilities(method_31549());
        Out.player(this, "game mode: " + gameMode);
        if (client != null) client.field_1761.method_2907(gameMode);
        return true;
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        // The world argument is ignored and the player stays in its current world, where the game
        // moves it to the target world when the two differ.
        method_5808(x, y, z, yaw, pitch);
        method_5847(yaw);
        if (client != null && client.field_1724 != null) {
            client.field_1724.method_5808(x, y, z, yaw, pitch);
            client.field_1724.method_5847(yaw);
        }
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        Out.player(this, (overlay ? "actionbar: " : "chat: ") + message.getString());
    }

    @Override
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        hearSound(sound, category, volume, pitch, "to " + getNameString());
    }

    @Override
    public void hearSound(class_3414 sound, class_3419 category, float volume, float pitch, String where) {
        Out.player(this, String.format(java.util.Locale.ROOT, "sound %s %s %.1f %.1f %s", sound.getId(), category, volume, pitch, where));
        standin.Assets.checkSound(sound.getId());
    }

    @Override
    protected void onDamaged(class_1282 source, float amount) {
        Out.player(this, "hurt " + amount + " by " + source + ", health " + getHealth());
    }

    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (currentScreenHandler != null) closeHandledScreen();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        currentScreenHandler = handler;
        class_2540 buf = PacketByteBufs.create();
        if (factory instanceof ExtendedScreenHandlerFactory extended) extended.writeScreenOpeningData(this, buf);
        if (client != null) client.openHandledScreen(handler.getType(), screenHandlerSyncId, factory.method_5476(), buf);
        else Out.player(this, "screen opened: " + factory.method_5476().getString());
        return OptionalInt.of(screenHandlerSyncId);
    }

    public void closeHandledScreen() {
        if (currentScreenHandler == null) return;
        currentScreenHandler.onClosed(this);
        // Leaves null, where the game falls back to the player's own inventory handler, so its
        // current handler is never null.
        currentScreenHandler = null;
        if (client == null) Out.player(this, "screen closed");
    }

    /** The drop key: what the inventory hands back is dropped as an item entity. */
    public boolean dropSelectedItem(boolean entireStack) {
        class_1799 stack = method_31548().method_37417(entireStack);
        return method_7328(stack, false) != null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5805() && !method_7325()) {
            for (class_1542 item : method_37908().method_8390(class_1542.class, method_5829().method_1014(1.0), e -> true)) item.method_5694(this);
        }
        class_1661 inventory = method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) stack.method_7909().method_7888(stack, method_37908(), this, slot, slot == inventory.selectedSlot);
        }
    }

    public MinecraftServer getServer() { return server; }
}
