// Part of the game stand-in: the start (the mod loaded once per process, its entrypoints called), then a server
// with one world and the local player, and the game's tick in the game's order.
package standin;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2940;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4970;
import net.minecraft.class_5134;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;
import standin.boot.LoaderMixinService;

public final class Game {
    private static boolean launched;

    public final MinecraftServer server;
    public final class_3222 localPlayer;
    public final class_310 client;
    private final Map<class_1299<?>, class_897<?>> renderers = new LinkedHashMap<>();
    private final boolean fast = Boolean.getBoolean("standin.fast");
    private long nextTick;
    private class_332 lastFrame = new class_332();

    /** Loads the mod if this process has not yet, then starts the server in the world folder; the local player joins. */
    public Game(Path worldFolder) {
        launch();
        server = new MinecraftServer(worldFolder);
        CommandRegistrationCallback.EVENT.invoker().register(server.getCommandDispatcher(), new class_7157(), class_2170.class_5364.field_25421);
        registerGameModeCommand();
        server.start();
        localPlayer = new class_3222(server, world(), "Steve", 4);
        client = new class_310(localPlayer);
        localPlayer.setClient(client);
        class_5617.class_5618 context = new class_5617.class_5618(bakeLayers());
        EntityRendererRegistry.getFactories().forEach((type, factory) -> renderers.put(type, factory.create(context)));
        join(localPlayer);
    }

    /** Applies every mixin, registers the vanilla content, then creates the mod's entrypoints by class name: main, then client. */
    private static synchronized void launch() {
        if (launched) return;
        launched = true;
        JsonObject entrypoints = LoaderMixinService.modJson().getAsJsonObject("entrypoints");
        try {
            LoaderMixinService.applyAll();
            for (Class<?> vanilla : List.of(class_2246.class, class_1802.class, class_3417.class, class_1299.class)) {
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            }
            class_2378.method_10230(class_7923.field_41175, new class_2960("mcwroofs", "oak_roof"), new class_2248(class_4970.class_2251.create().method_22488()));
            // Each entry must be a plain class name; Fabric Loader also accepts adapter objects
            // and member references such as Class::field, which fail here.
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start the mod", e);
        }
    }

    private static Map<class_5601, class_5607> bakeLayers() {
        Map<class_5601, class_5607> layers = new LinkedHashMap<>();
        EntityModelLayerRegistry.getLayers().forEach((layer, provider) -> layers.put(layer, provider.createModelData()));
        return layers;
    }

    /** The game's own /gamemode, for the map maker. */
    private void registerGameModeCommand() {
        // Only a mode word, no target player, and no feedback message, unlike the game's
        // /gamemode.
        server.getCommandDispatcher().register(LiteralArgumentBuilder.<class_2168>literal("gamemode").requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("mode", StringArgumentType.word())
                        .suggests((context, builder) -> class_2172.method_9253(new String[]{"survival", "creative", "adventure", "spectator"}, builder))
                        .executes(context -> {
                            class_1934 mode = class_1934.byName(StringArgumentType.getString(context, "mode"));
                            if (mode == null) throw new IllegalArgumentException("Unknown game mode");
                            context.getSource().method_44023().method_7336(mode);
                            return 1;
                        })));
    }

    public class_3218 world() { return server.method_3847(net.minecraft.class_1937.field_25179); }

    public class_3222 join(String name) {
        class_3222 player = new class_3222(server, world(), name, 0);
        join(player);
        return player;
    }

    private void join(class_3222 player) {
        // Every player joins at 0.5, 64, 0.5 with yaw and pitch 0, not at the world's spawn point
        // as in the game.
        player.method_14251(world(), 0.5, 64, 0.5, 0, 0);
        server.method_3760().method_14571().add(player);
        world().method_8649(player);
        Out.player(player, "joined the game");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.networkHandler, new PacketSender() {}, server);
    }

    /** One tick, in the game's order; at 20 a second unless the fast setting is on. */
    public void tick() {
        if (!fast) {
            long now = System.nanoTime();
            if (nextTick > now) sleep((nextTick - now) / 1_000_000);
            // A late tick restarts the schedule from now, so lost time is never made up; the
            // game's server runs ticks back to back to catch up.
            nextTick = Math.max(now, nextTick) + 50_000_000L;
        }
        server.runTasks();
        world().tickWorld();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world());
        if (localPlayer.currentScreenHandler != null && client.field_1724.currentScreenHandler != null) {
            localPlayer.currentScreenHandler.sendContentUpdates(client.field_1724.currentScreenHandler);
        }
        client.runTasks();
        client.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        // One frame per tick, on the same thread as the server, where the game draws at its own
        // frame rate.
        lastFrame = render();
        localPlayer.method_5808(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321(),
                client.field_1724.method_36454(), client.field_1724.method_36455());
    }

    /** One frame: the HUD callbacks, the open screen, then the entities in view with what their renderer draws. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private class_332 render() {
        class_332 frame = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(frame, 1.0F);
        if (client.currentScreen != null) client.currentScreen.method_25394(frame, 0, 0, 1.0F);
        for (class_1297 entity : allEntities()) {
            // A fixed 48-block radius, where the game's range depends on the render distance
            // settings and each entity's size.
            if (entity == localPlayer || entity.method_5858(client.field_1724) > 48 * 48) continue;
            class_897 renderer = renderers.get(entity.getType());
            frame.note("entity #" + entity.method_5628() + " " + entity.getType() + " at " + entity.method_19538() + (renderer == null ? "" : " " + renderer.describe(entity)));
        }
        return frame;
    }

    public List<String> lastFrame() { return lastFrame.getLines(); }

    /** The server world's entities, then the client's own (the cinematics' cast). */
    private List<class_1297> allEntities() {
        List<class_1297> all = new ArrayList<>(world().getEntities());
        all.addAll(client.field_1687.getEntities());
        return all;
    }

    /** A line for each entity: where it is, its health, speed and target, and its tracked values by name. */
    public List<String> describeEntities() {
        List<String> lines = new ArrayList<>();
        for (class_1297 entity : allEntities()) {
            StringBuilder line = new StringBuilder("#" + entity.method_5628() + " " + entity.getType() + " " + entity.method_19538()
                    + String.format(Locale.ROOT, " yaw %.1f pitch %.1f", entity.method_36454(), entity.method_36455()));
            if (entity.method_37908() != world()) line.append(" client");
            if (entity instanceof class_3222 player) {
                line.append(" ").append(player.getNameString()).append(" ").append(player.field_13974.method_14257()).append(" food ").append(player.method_7344().getFoodLevel());
            }
            if (entity instanceof class_1309 living) line.append(" health ").append(living.getHealth());
            if (entity instanceof class_1308 mob) {
                line.append(String.format(Locale.ROOT, " speed %.3f", mob.getAttributeValue(class_5134.field_23719)));
                if (mob.method_5968() != null) line.append(" target #").append(mob.method_5968().method_5628());
            }
            if (entity instanceof net.minecraft.class_1542 item) line.append(" ").append(item.method_6983());
            for (Class<?> c = entity.getClass(); c != class_1297.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) || field.getType() != class_2940.class) continue;
                    try {
                        field.setAccessible(true);
                        line.append(" ").append(field.getName()).append("=").append(entity.getDataTracker().getRaw((class_2940<?>) field.get(null)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }

    public void save() {
        try {
            server.save();
        } catch (IOException e) {
            throw new IllegalStateException("Could not save the world", e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(Math.max(0, millis));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
