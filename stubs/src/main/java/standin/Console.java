// Part of the game stand-in: the console verbs, the player's hands and eyes (see the README).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public final class Console {
    /**
     * Used in every game mode; the game gives creative players a longer reach.
     */
    private static final double REACH = 4.5;
    private final Game game;
    private final Map<class_3222, InventoryMenu> inventoryMenus = new HashMap<>();

    public Console(Game game) { this.game = game; }

    /** Reads lines until stop or the end of the input; the world is then saved. */
    public void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String verb = line.strip();
            if (verb.isEmpty() || verb.startsWith("#")) continue;
            if (verb.equals("stop")) break;
            try {
                run(game.localPlayer, line.stripLeading());
            } catch (RuntimeException e) {
                Out.line("[console] " + line + ": " + e);
            }
        }
        game.save();
        Out.line("[console] saved and stopped");
    }

    public void run(class_3222 player, String line) {
        if (line.startsWith("/")) {
            command(player, line.substring(1));
            return;
        }
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).stripLeading();
        switch (words[0]) {
            case "suggest" -> suggest(player, rest.startsWith("/") ? rest.substring(1) : rest);
            case "tick" -> { for (int i = 0, n = words.length > 1 ? Integer.parseInt(words[1]) : 1; i < n; i++) game.tick(); }
            case "join" -> game.join(words[1]);
            case "as" -> run(player(words[1]), rest.substring(words[1].length()).stripLeading());
            case "tp" -> player.method_14251(game.world(), d(words[1]), d(words[2]), d(words[3]),
                    words.length > 5 ? (float) d(words[4]) : player.method_36454(), words.length > 5 ? (float) d(words[5]) : player.method_36455());
            case "face" -> face(player, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            case "give" -> {
                class_1799 stack = new class_1799(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                Out.player(player, "given " + stack + (player.method_31548().method_7394(stack) ? "" : ", no room"));
            }
            case "offhand" -> player.method_31548().offHand.set(0, new class_1799(item(words[1])));
            // No check keeps the slot within 0 to 8, as the game's hotbar selection does.
            case "hotbar" -> player.method_31548().selectedSlot = Integer.parseInt(words[1]);
            case "inv" -> inventory(player);
            case "setblock" -> setBlock(player, pos(words, 1), words[4]);
            case "block" -> {
                class_2586 blockEntity = game.world().method_8321(pos(words, 1));
                Out.player(player, "block " + pos(words, 1) + ": " + game.world().method_8320(pos(words, 1)) + (blockEntity == null ? "" : " " + blockEntity.createNbt()));
            }
            case "use" -> use(player);
            case "attack" -> attack(player);
            case "kill" -> kill(rest.strip());
            case "drop" -> player.dropSelectedItem(false);
            case "click" -> click(player, Integer.parseInt(words[1]), words.length > 2 && words[2].equals("throw") ? class_1713.field_7795 : class_1713.field_7790);
            case "press" -> press(player, rest);
            case "close" -> close(player);
            case "walk" -> walk(client(player), Integer.parseInt(words[1]));
            case "mouse" -> {
                client(player).mouse.move(d(words[1]), d(words[2]));
                client(player).mouse.method_1606();
            }
            case "screen" -> {
                client(player);
                if (game.lastFrame().isEmpty()) Out.player(player, "screen: (nothing drawn)");
                game.lastFrame().forEach(l -> Out.player(player, "screen: " + l));
            }
            case "entities" -> game.describeEntities().forEach(l -> Out.line("[entities] " + l));
            case "wait" -> Game.sleep((long) (d(words[1]) * 1000));
            case "save" -> game.save();
            default -> Out.line("[console] unknown verb: " + words[0]);
        }
    }

    private static double d(String word) { return Double.parseDouble(word); }
    private static class_2338 pos(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /** Keys, mouse and screen belong to the player's client; only the local player has one. */
    private static net.minecraft.class_310 client(class_3222 player) {
        if (player.getClient() == null) throw new IllegalStateException(player.getNameString() + " has no client");
        return player.getClient();
    }

    private class_3222 player(String name) {
        class_3222 player = game.server.method_3760().byName(name);
        if (player == null) throw new IllegalArgumentException("No player named " + name);
        return player;
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    private void command(class_3222 player, String command) {
        class_2168 source = player.getCommandSource();
        try {
            game.server.getCommandDispatcher().execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(net.minecraft.class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(net.minecraft.class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
    }

    private void suggest(class_3222 player, String partial) {
        ParseResults<class_2168> parse = game.server.getCommandDispatcher().parse(partial, player.getCommandSource());
        String list = game.server.getCommandDispatcher().getCompletionSuggestions(parse).join().getList().stream()
                .map(Suggestion::getText).collect(Collectors.joining(", "));
        Out.player(player, "suggestions: " + list);
    }

    private void face(class_3222 player, int x, int y, int z) {
        double dx = x + 0.5 - player.method_23317(), dy = y + 0.5 - player.getEyeY(), dz = z + 0.5 - player.method_23321();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        player.method_14251(game.world(), player.method_23317(), player.method_23318(), player.method_23321(), yaw, pitch);
    }

    private void inventory(class_3222 player) {
        StringBuilder line = new StringBuilder("inventory:");
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960()) line.append(" [").append(i == 36 ? "offhand" : i).append("] ").append(stack);
        }
        line.append(", selected ").append(player.method_31548().selectedSlot);
        class_1703 handler = player.currentScreenHandler != null ? player.currentScreenHandler : inventoryMenus.get(player);
        if (handler != null && !handler.method_34255().method_7960()) line.append(", cursor ").append(handler.method_34255());
        Out.player(player, line.toString());
    }

    private void setBlock(class_3222 player, class_2338 pos, String text) {
        class_2680 state = BlockStates.parse(text);
        if (state == null) throw new IllegalArgumentException("Unknown block state " + text);
        game.world().method_8652(pos, state, 3);
    }

    /** The entity the player looks at within reach, if nearer than the block looked at. */
    private class_1297 lookedAtEntity(class_3222 player, double within) {
        class_243 eyes = new class_243(player.method_23317(), player.getEyeY(), player.method_23321());
        class_243 look = player.getRotationVector();
        // Samples the look ray every 0.05 blocks against boxes grown by 0.1 instead of
        // intersecting the ray exactly as the game does, so near misses can differ.
        for (double t = 0; t <= within; t += 0.05) {
            class_243 point = eyes.add(look.field_1352 * t, look.field_1351 * t, look.field_1350 * t);
            for (class_1297 entity : game.world().getEntities()) {
                if (entity != player && !entity.isRemoved() && !entity.method_7325() && entity.method_5829().method_1014(0.1).contains(point)) return entity;
            }
        }
        return null;
    }

    private double blockDistance(class_239 hit, class_3222 player) {
        return hit.method_17783() == class_239.class_240.field_1332
                ? Math.sqrt(hit.method_17784().squaredDistanceTo(new class_243(player.method_23317(), player.getEyeY(), player.method_23321()))) : REACH;
    }

    /** Right-click: an entity first, else the block, with the main hand then the off hand. */
    private void use(class_3222 player) {
        class_239 hit = player.method_5745(REACH, 0, false);
        // Entities count up to the looked-at block or 4.5 blocks, where the game targets them
        // within 3 blocks outside creative.
        class_1297 entity = lookedAtEntity(player, blockDistance(hit, player));
        for (class_1268 hand : class_1268.values()) {
            if (entity != null) {
                // Only the plain entity interaction runs; the game first tries the at-position
                // interaction used by armor stands.
                if (entity.method_5688(player, hand).isAccepted()) return;
                continue;
            }
            // Nothing is used in the air: when no block or entity accepts, the game still calls
            // the held item's own use, which never happens here.
            if (hit.method_17783() != class_239.class_240.field_1332) return;
            class_1269 result = useOnBlock(player, hand, (class_3965) hit);
            if (result.isAccepted() || result == class_1269.field_5814) return;
        }
    }

    private class_1269 useOnBlock(class_3222 player, class_1268 hand, class_3965 hit) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, game.world(), hand, hit);
        if (result != class_1269.field_5811) return result;
        // The block is used even when the player sneaks holding an item, where the game skips
        // straight to the item.
        result = game.world().method_8320(hit.method_17777()).method_26174(game.world(), player, hand, hit);
        if (result.isAccepted()) return result;
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960() || !player.method_31549().allowModifyWorld) return result;
        // Calling the item directly skips what the game does around it: a creative player's stack
        // count is not restored, and can-place-on tags never let adventure players place.
        return stack.method_7909().useOnBlock(new class_1838(game.world(), player, stack, hit));
    }

    private void attack(class_3222 player) {
        // Entity reach is capped at 3 blocks in every mode; the game lets creative players hit
        // farther.
        class_1297 entity = lookedAtEntity(player, Math.min(3.0, blockDistance(player.method_5745(REACH, 0, false), player)));
        if (entity == null) return;
        boolean hurt = entity.method_5643(player.method_48923().playerAttack(player), (float) player.getAttributeValue(class_5134.field_23721));
        Out.player(player, "attacked #" + entity.method_5628() + (hurt ? "" : ", no effect"));
    }

    private void kill(String target) {
        class_1297 entity = game.server.method_3760().byName(target);
        if (entity == null) entity = game.world().getEntityById(Integer.parseInt(target));
        if (entity instanceof class_1309 living) living.method_5643(living.method_48923().outOfWorld(), Float.MAX_VALUE);
        else if (entity != null) entity.method_31472();
    }

    private void click(class_3222 player, int slot, class_1713 action) {
        class_1703 handler = player.currentScreenHandler != null ? player.currentScreenHandler : inventoryMenus.computeIfAbsent(player, InventoryMenu::new);
        handler.method_7593(slot, 0, action, player);
    }

    private void press(class_3222 player, String text) {
        if (client(player).currentScreen == null) throw new IllegalStateException("No screen is open");
        for (class_364 child : client(player).currentScreen.children()) {
            if (child instanceof class_4185 button && button.field_22764 && button.getMessage().getString().contains(text)) {
                if (button.field_22763) button.onPress();
                else Out.player(player, "button \"" + button.getMessage().getString() + "\" is inactive");
                return;
            }
        }
        throw new IllegalArgumentException("No visible button labelled " + text);
    }

    private void close(class_3222 player) {
        if (player.getClient() != null && player.getClient().currentScreen != null) player.getClient().method_1507(null);
        else player.closeHandledScreen();
    }

    private void walk(net.minecraft.class_310 client, int ticks) {
        net.minecraft.class_743 keys = (net.minecraft.class_743) client.field_1724.field_3913;
        keys.forwardPressed = true;
        try {
            for (int i = 0; i < ticks; i++) game.tick();
        } finally {
            keys.forwardPressed = false;
        }
    }
}
