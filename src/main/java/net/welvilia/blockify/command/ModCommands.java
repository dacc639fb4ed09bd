/*
 * Registers the admin commands that set up and run the mansion game, all inside one
 * command-registration callback. Most setup commands read either the block the player is looking
 * at, through a 5-block view trace, or the source position rounded down to a block. They then
 * change the world and record the spot in a per-server state object fetched with getServerState.
 * The lifecycle commands resetgame and startgame call several of those state objects in a fixed
 * sequence, clear player inventories and dropped items, and then move players to the lobby or the
 * mansion. Every command requires permission level 2, and handlers that check a target return 0
 * when the check fails.
 */
package net.welvilia.blockify.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.welvilia.blockify.block.ModBlocks;
import net.welvilia.blockify.block.custom.PickupBlock;
import net.welvilia.blockify.block.custom.WoodPileBlock;
import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.entity.custom.DollEntity;
import net.welvilia.blockify.entity.custom.MarkedDollEntity;
import net.welvilia.blockify.entity.custom.SleepingDollEntity;
import net.welvilia.blockify.sound.ModSounds;
import net.welvilia.blockify.util.SubtitleNetworking;
import net.welvilia.blockify.world.DollManager;
import net.welvilia.blockify.world.DollSpawnManager;
import net.welvilia.blockify.world.DoorManager;
import net.welvilia.blockify.world.GirlSpawnManager;
import net.welvilia.blockify.world.ItemSpawnManager;
import net.welvilia.blockify.world.KeyManager;
import net.welvilia.blockify.world.LobbyManager;
import net.welvilia.blockify.world.ReanimationManager;
import net.welvilia.blockify.world.WoodSpawnManager;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps no state of its own; everything the commands change lives in the world or in the manager
 * objects looked up from the server on each run.
 */
public class ModCommands {

    /**
     * Only hooks the callback; the commands are added when the event fires, so this must run
     * before the server builds its command dispatcher.
     */
    public static void register() {
        // The registry access and environment arguments are unused; each command is added to the
        // dispatcher passed in.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {

            // --- /unlock ---
            dispatcher.register(
                    class_2170.method_9247("unlock")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /unlock: resets the lock on the door the player is looking at.
                                class_2168 source = context.getSource();
                                var player = source.method_44023();
                                // Traces the player's view up to 5.0 blocks with a tick delta of 0
                                // and without stopping at fluids.
                                var hit = player.method_5745(5.0, 0, false);
                                // Only a block hit continues, and the cast on the next line
                                // depends on this check; a miss falls through to the error below.
                                if (hit.method_17783() == class_239.class_240.field_1332) {
                                    var pos = ((class_3965) hit).method_17777();
                                    var state = source.method_9225().method_8320(pos);
                                    // Any block whose class extends the base door class qualifies,
                                    // not only one door type.
                                    if (state.method_26204() instanceof class_2323) {
                                        // A door is two blocks tall, so an upper-half position is
                                        // moved one block down and the door manager is always
                                        // keyed by the lower half. Example: a door with halves at
                                        // y=64 and y=65, aimed at its top, gives y=65, which
                                        // becomes y=64, the same key as aiming at the bottom.
                                        if (state.method_11654(class_2323.field_10946) == class_2756.field_12609) pos = pos.method_10074();
                                        // Only the manager's record changes here; the door block
                                        // itself is not touched.
                                        DoorManager.getServerState(source.method_9211()).unlockDoor(pos);
                                        // The false flag sends the feedback to the sender only,
                                        // without broadcasting it to other operators.
                                        source.method_9226(() -> class_2561.method_43470("🔓 Porte déverrouillée (Reset) !").method_27692(class_124.field_1060), false);
                                        return 1;
                                    }
                                }
                                // Reached on a miss, on a non-block hit or when the block is not a
                                // door; the error reply and the 0 result mark the command as
                                // failed.
                                source.method_9213(class_2561.method_43470("❌ Vise une porte !"));
                                return 0;
                            }));

            // --- /resetgame ---
            dispatcher.register(
                    class_2170.method_9247("resetgame")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /resetgame: returns the game to the lobby, clearing state,
                                // entities and items in a fixed order.
                                var server = context.getSource().method_9211();
                                // Calls each manager in turn: game state for the lobby, keys,
                                // locked doors, wood and item spawn points, then reanimation.
                                DollManager.getServerState(server).prepareLobbyState(server);
                                KeyManager.getServerState(server).resetAll();
                                DoorManager.getServerState(server).closeAllLockedDoors(server);
                                WoodSpawnManager.getServerState(server).resetAllSpawns(server);
                                ItemSpawnManager.getServerState(server).resetAllSpawns(server);
                                ReanimationManager.getServerState(server).reset(server);
                                // The entity sweeps only look in the overworld. Every girl and
                                // doll entity there matches the always-true predicate and is
                                // discarded, including marked and sleeping dolls.
                                server.method_3847(class_1937.field_25179).method_18198(ModEntities.GIRL, e -> true).forEach(class_1297::method_31472);
                                server.method_3847(class_1937.field_25179).method_18198(ModEntities.DOLL, e -> true).forEach(class_1297::method_31472);
                                server.method_3847(class_1937.field_25179).method_18198(ModEntities.MARKED_DOLL, e -> true).forEach(class_1297::method_31472);
                                server.method_3847(class_1937.field_25179).method_18198(ModEntities.SLEEPING_DOLL, e -> true).forEach(class_1297::method_31472);
                                // Each online player's inventory is emptied before dropped items
                                // are swept, so items in inventories and on the ground both end up
                                // gone.
                                server.method_3760().method_14571().forEach(p -> p.method_31548().method_5448());
                                // Discards every dropped item entity in the overworld.
                                server.method_3847(class_1937.field_25179).method_18198(class_1299.field_6052, e -> true).forEach(class_1297::method_31472);
                                // Players are sent to the lobby only after all state, entities and
                                // items have been cleared.
                                LobbyManager.getServerState(server).sendToLobby(server);
                                // The true flag also broadcasts this message to other operators,
                                // unlike the setup commands.
                                context.getSource().method_9226(() -> class_2561.method_43470("🔄 Retour au Lobby !").method_27692(class_124.field_1054), true);
                                return 1;
                            }));

            // --- /removewood ---
            dispatcher.register(
                    class_2170.method_9247("removewood")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /removewood: deletes the wood pile the player is looking at
                                // together with its recorded spawn point.
                                class_2168 source = context.getSource();
                                var player = source.method_44023();
                                var hit = player.method_5745(5.0, 0, false);
                                if (hit.method_17783() == class_239.class_240.field_1332) {
                                    var pos = ((class_3965) hit).method_17777();
                                    var state = source.method_9225().method_8320(pos);
                                    // Only a wood pile block qualifies; any other block falls
                                    // through to the error.
                                    if (state.method_27852(ModBlocks.WOOD_PILE)) {
                                        // The spawn record is removed first and then the block,
                                        // with the removal's move flag set to false.
                                        WoodSpawnManager.getServerState(source.method_9211()).removeSpawn(pos);
                                        source.method_9225().method_8650(pos, false);
                                        // The confirmation sound is played to the executing
                                        // player.
                                        player.method_17356(class_3417.field_15215, class_3419.field_15245, 1.0f, 1.0f);
                                        source.method_9226(() -> class_2561.method_43470("🗑\ufe0f Spawn de bois supprimé !").method_27692(class_124.field_1060), false);
                                        return 1;
                                    }
                                }
                                source.method_9213(class_2561.method_43470("❌ Vise un tas de bois !"));
                                return 0;
                            }));

            // --- /setkey ---
            dispatcher.register(
                    class_2170.method_9247("setkey")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("type", StringArgumentType.word())
                                    .suggests((context, builder) -> class_2172.method_9253(new String[]{"basement", "attic", "bedroom", "hall"}, builder))
                                    .executes(context -> {
                                        // /setkey <type>: places a key block at the source
                                        // position and records it as an item spawn.
                                        class_2168 source = context.getSource();
                                        // The position is rounded down on each axis. Example: a
                                        // source at (10.7, 64.0, -3.2) gives block (10, 64, -4).
                                        class_2338 pos = class_2338.method_49638(source.method_9222());
                                        // The suggestions are hints only; any single word is
                                        // accepted and matched below.
                                        String type = StringArgumentType.getString(context, "type");
                                        // Each recognised word maps to its own key block; at most
                                        // one if can match because the words differ.
                                        class_2248 blockToPlace = null;
                                        if (type.equals("basement")) blockToPlace = ModBlocks.KEY_BASEMENT_BLOCK;
                                        if (type.equals("attic")) blockToPlace = ModBlocks.KEY_ATTIC_BLOCK;
                                        if (type.equals("bedroom")) blockToPlace = ModBlocks.KEY_BEDROOM_BLOCK;
                                        if (type.equals("hall")) blockToPlace = ModBlocks.KEY_HALL_BLOCK;
                                        // An unrecognised word leaves blockToPlace null, so
                                        // nothing is placed, recorded or reported.
                                        if (blockToPlace != null) {
                                            // The block is placed in its default state, and the
                                            // same block is passed to addSpawn with its position,
                                            // so each spawn point carries its own block type.
                                            source.method_9225().method_8501(pos, blockToPlace.method_9564());
                                            ItemSpawnManager.getServerState(source.method_9211()).addSpawn(pos, blockToPlace);
                                            source.method_9226(() -> class_2561.method_43470("🔑 Clé placée !").method_27692(class_124.field_1060), false);
                                        }
                                        // Returns 1 whether or not a key was placed.
                                        return 1;
                                    })));

            // --- /setmatchbox ---
            dispatcher.register(
                    class_2170.method_9247("setmatchbox")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /setmatchbox: works like setkey with the matchbox block fixed,
                                // so there is no argument to check.
                                class_2168 source = context.getSource();
                                class_2338 pos = class_2338.method_49638(source.method_9222());
                                class_2248 block = ModBlocks.MATCHBOX_BLOCK;
                                source.method_9225().method_8501(pos, block.method_9564());
                                ItemSpawnManager.getServerState(source.method_9211()).addSpawn(pos, block);
                                source.method_9226(() -> class_2561.method_43470("🔥 Allumettes placées !").method_27692(class_124.field_1060), false);
                                return 1;
                            }));

            // --- /setdoll ---
            dispatcher.register(
                    class_2170.method_9247("setdoll")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("type", StringArgumentType.word())
                                    .suggests((context, builder) -> class_2172.method_9253(new String[]{"normal", "marked", "sleeping"}, builder))
                                    .executes(context -> {
                                        // /setdoll <type>: records a doll spawn point at the
                                        // source block and spawns a doll of that kind there at
                                        // once.
                                        class_2168 source = context.getSource();
                                        String type = StringArgumentType.getString(context, "type");
                                        class_2338 pos = class_2338.method_49638(source.method_9222());
                                        // The spawn is recorded with the type word exactly as
                                        // typed, before the branches below choose an entity.
                                        DollSpawnManager.getServerState(source.method_9211()).addSpawn(pos, type);
                                        if (type.equals("marked")) {
                                            // Each branch builds its own entity class with the
                                            // matching entity type in the source's world.
                                            MarkedDollEntity doll = new MarkedDollEntity(ModEntities.MARKED_DOLL, source.method_9225());
                                            // Adding 0.5 on x and z centres the doll on the block,
                                            // y is the block's floor, and yaw and pitch are 0.
                                            // Example: block (10, 64, -4) puts the doll at (10.5,
                                            // 64, -3.5).
                                            doll.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
                                            source.method_9225().method_8649(doll);
                                        } else if (type.equals("sleeping")) {
                                            SleepingDollEntity doll = new SleepingDollEntity(ModEntities.SLEEPING_DOLL, source.method_9225());
                                            doll.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
                                            source.method_9225().method_8649(doll);
                                        } else if (type.equals("normal")) {
                                            DollEntity doll = new DollEntity(ModEntities.DOLL, source.method_9225());
                                            doll.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
                                            source.method_9225().method_8649(doll);
                                        } else {
                                            // Any word other than marked, sleeping or normal ends
                                            // here with a red message and a result of 0.
                                            source.method_9226(() -> class_2561.method_43470("Erreur").method_27692(class_124.field_1079), false);
                                            return 0;
                                        }
                                        // The type word is echoed back in the confirmation.
                                        source.method_9226(() -> class_2561.method_43470("🧸 Spawn Poupée (" + type + ") créé !").method_27692(class_124.field_1060), false);
                                        return 1;
                                    })));

            // --- /removedoll ---
            dispatcher.register(
                    class_2170.method_9247("removedoll")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /removedoll: removes the doll spawn point nearest to the player
                                // and discards the dolls standing near them.
                                class_2168 source = context.getSource();
                                var player = source.method_44023();
                                // Uses the player's own position rounded down, not a view trace.
                                class_2338 pos = class_2338.method_49638(player.method_19538());
                                DollSpawnManager dollSpawns = DollSpawnManager.getServerState(source.method_9211());
                                // removeNearestSpawn is given 3.0 as its limit and reports whether
                                // a spawn was removed; when it returns false, nothing in the world
                                // is touched.
                                boolean removed = dollSpawns.removeNearestSpawn(pos, 3.0);
                                if (!removed) {
                                    source.method_9213(class_2561.method_43470("❌ Aucun spawn de poupée trouvé ici !"));
                                    return 0;
                                }
                                // Discards every living entity of the three doll classes inside
                                // the player's bounding box grown by 2.0 blocks on each side. The
                                // sweep does not depend on which spawn was removed.
                                source.method_9225().method_8390(class_1309.class, player.method_5829().method_1014(2.0), e -> e instanceof DollEntity || e instanceof MarkedDollEntity || e instanceof SleepingDollEntity)
                                        .forEach(class_1297::method_31472);
                                source.method_9226(() -> class_2561.method_43470("🗑\ufe0f Spawn Poupée supprimé ici !").method_27692(class_124.field_1060), false);
                                return 1;
                            }));

            // --- /removepickup ---
            dispatcher.register(
                    class_2170.method_9247("removepickup")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /removepickup: deletes the pickup block the player is looking at
                                // and its item spawn record.
                                class_2168 source = context.getSource();
                                var player = source.method_44023();
                                var hit = player.method_5745(5.0, 0, false);
                                if (hit.method_17783() == class_239.class_240.field_1332) {
                                    var pos = ((class_3965) hit).method_17777();
                                    var state = source.method_9225().method_8320(pos);
                                    // Any block whose class extends PickupBlock qualifies,
                                    // whatever its concrete type.
                                    if (state.method_26204() instanceof PickupBlock) {
                                        // The spawn record goes first and then the block, as in
                                        // removewood.
                                        ItemSpawnManager.getServerState(source.method_9211()).removeSpawn(pos);
                                        source.method_9225().method_8650(pos, false);
                                        source.method_9226(() -> class_2561.method_43470("🗑\ufe0f Item supprimé !").method_27692(class_124.field_1060), false);
                                        return 1;
                                    }
                                }
                                source.method_9213(class_2561.method_43470("❌ Vise un item au sol !"));
                                return 0;
                            }));

            // --- /setgirl ---
            dispatcher.register(
                    class_2170.method_9247("setgirl")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /setgirl: stores the girl's spawn at the source block and calls
                                // respawnGirl right after.
                                class_2168 source = context.getSource();
                                class_2338 pos = class_2338.method_49638(source.method_9222());
                                // The state is fetched from the server separately for each call;
                                // setSpawn runs before respawnGirl.
                                GirlSpawnManager.getServerState(source.method_9211()).setSpawn(pos);
                                GirlSpawnManager.getServerState(source.method_9211()).respawnGirl(source.method_9211());
                                source.method_9226(() -> class_2561.method_43470("\ud83e\udddf\u200d\u2640\ufe0f Spawn d'Emilie défini ici !").method_27692(class_124.field_1060), false);
                                return 1;
                            }));

            // --- /removegirl ---
            dispatcher.register(
                    class_2170.method_9247("removegirl")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /removegirl: clears the stored spawn and discards every girl
                                // entity in the overworld.
                                var server = context.getSource().method_9211();
                                GirlSpawnManager.getServerState(server).removeSpawn();
                                server.method_3847(class_1937.field_25179).method_18198(ModEntities.GIRL, e -> true).forEach(class_1297::method_31472);
                                context.getSource().method_9226(() -> class_2561.method_43470("🚫 Spawn d'Emilie supprimé !").method_27692(class_124.field_1060), false);
                                return 1;
                            }));

            // --- /setlobby ---
            dispatcher.register(
                    class_2170.method_9247("setlobby")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /setlobby: stores the rounded source position together with the
                                // player's current yaw and pitch as the lobby point.
                                class_2168 source = context.getSource();
                                LobbyManager.getServerState(source.method_9211())
                                        .setLobby(class_2338.method_49638(source.method_9222()), source.method_44023().method_36454(), source.method_44023().method_36455());
                                source.method_9226(() -> class_2561.method_43470("🏠 Lobby (Attente) défini ici !").method_27692(class_124.field_1060), false);
                                return 1;
                            }));

            // --- /setspawn ---
            dispatcher.register(
                    class_2170.method_9247("setspawn")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                class_2168 source = context.getSource();
                                // /setspawn: same inputs as setlobby, stored through setGameStart
                                // instead.
                                LobbyManager.getServerState(source.method_9211())
                                        .setGameStart(class_2338.method_49638(source.method_9222()), source.method_44023().method_36454(), source.method_44023().method_36455());
                                source.method_9226(() -> class_2561.method_43470("🚐 Spawn Jeu (Manoir) défini ici !").method_27692(class_124.field_1060), false);
                                return 1;
                            }));

            // --- /startgame ---
            dispatcher.register(
                    class_2170.method_9247("startgame")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /startgame: resets the managers, prepares inventories, sets
                                // night and moves players to the mansion.
                                MinecraftServer server = context.getSource().method_9211();
                                // The time change below applies to the source's world, while the
                                // item sweep uses the overworld.
                                class_3218 world = context.getSource().method_9225();

                                // Runs startGame, then resets keys, closes locked doors, restores
                                // wood, item and doll spawns and respawns the girl. Unlike
                                // resetgame, it makes no ReanimationManager call and no sweep of
                                // girl or doll entities.
                                DollManager.getServerState(server).startGame(server);
                                KeyManager.getServerState(server).resetAll();
                                DoorManager.getServerState(server).closeAllLockedDoors(server);
                                WoodSpawnManager.getServerState(server).resetAllSpawns(server);
                                ItemSpawnManager.getServerState(server).resetAllSpawns(server);
                                GirlSpawnManager.getServerState(server).respawnGirl(server);
                                DollSpawnManager.getServerState(server).resetAllSpawns(server);
                                // Inventories are cleared and dropped items removed before the new
                                // stack is handed out, so the clear cannot wipe it.
                                server.method_3760().method_14571().forEach(p -> p.method_31548().method_5448());
                                server.method_3847(class_1937.field_25179).method_18198(class_1299.field_6052, e -> true).forEach(class_1297::method_31472);
                                // A fresh one-item stack is built for each online player, so no
                                // two inventories share a stack instance.
                                server.method_3760().method_14571().forEach(p -> p.method_31548().method_7394(new class_1799(class_1802.field_8810)));
                                // Sets the world clock to tick 18000, which the game treats as
                                // midnight.
                                world.method_29199(18000L);
                                // Players are moved only after their inventories and the world
                                // time are set.
                                LobbyManager.getServerState(server).sendToMansion(server);
                                
                                // Play debut speech to all players
                                for (class_3222 player : server.method_3760().method_14571()) {
                                    // Plays the opening speech to each player individually at
                                    // volume 2.0 and pitch 1.0, after the move to the mansion.
                                    player.method_17356(ModSounds.SPEECH_DEBUT, class_3419.field_15246, 2.0f, 1.0f);
                                    // The matching subtitle is sent by its key rather than as
                                    // text.
                                    SubtitleNetworking.sendToPlayer(player, "speech_debut");
                                }

                                return 1;
                            }));

            // --- /setsafedoor ---
            dispatcher.register(
                    class_2170.method_9247("setsafedoor")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /setsafedoor: marks the aimed door with setAntiGirl, using the
                                // same lower-half rule as unlock.
                                class_2168 source = context.getSource();
                                var hit = source.method_44023().method_5745(5.0, 0, false);
                                if (hit.method_17783() == class_239.class_240.field_1332) {
                                    var pos = ((class_3965) hit).method_17777();
                                    var state = source.method_9225().method_8320(pos);
                                    if (state.method_26204() instanceof class_2323) {
                                        if (state.method_11654(class_2323.field_10946) == class_2756.field_12609) pos = pos.method_10074();
                                        DoorManager.getServerState(source.method_9211()).setAntiGirl(pos);
                                        source.method_9226(() -> class_2561.method_43470("🚫 Door forbidden to Emilie!").method_27692(class_124.field_1060), false);
                                        return 1;
                                    }
                                }
                                // A miss or a non-door block returns 0 without any message.
                                return 0;
                            }));

            // --- /setmainentrance ---
            dispatcher.register(
                    class_2170.method_9247("setmainentrance")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /setmainentrance: records the aimed door as the main entrance
                                // and locks it.
                                class_2168 source = context.getSource();
                                var hit = source.method_44023().method_5745(5.0, 0, false);
                                if (hit.method_17783() == class_239.class_240.field_1332) {
                                    var pos = ((class_3965) hit).method_17777();
                                    var state = source.method_9225().method_8320(pos);
                                    if (state.method_26204() instanceof class_2323) {
                                        if (state.method_11654(class_2323.field_10946) == class_2756.field_12609) pos = pos.method_10074();
                                        // Both calls get the same lower-half position; the lock
                                        // uses the zone name ENDGAME.
                                        DoorManager.getServerState(source.method_9211()).setMainEntrance(pos);
                                        DoorManager.getServerState(source.method_9211()).lockDoor(pos, "ENDGAME");
                                        source.method_9226(() -> class_2561.method_43470("🚪 Porte Principale définie et verrouillée !").method_27692(class_124.field_1060), false);
                                        return 1;
                                    }
                                }
                                // Any failed check returns 0 silently.
                                return 0;
                            }));

            // --- /setvan ---
            dispatcher.register(
                    class_2170.method_9247("setvan")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                // /setvan: stores the rounded source position as the van zone,
                                // without any rotation.
                                class_2168 source = context.getSource();
                                class_2338 pos = class_2338.method_49638(source.method_9222());
                                LobbyManager.getServerState(source.method_9211()).setVanPos(pos);
                                source.method_9226(() -> class_2561.method_43470("🚐 Van Zone set here!").method_27692(class_124.field_1060), false);
                                return 1;
                            }));

            // /triggerwin: calls winGame directly, with none of the reset steps the other
            // lifecycle commands run.
            dispatcher.register(
                    class_2170.method_9247("triggerwin")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> {
                                MinecraftServer server = context.getSource().method_9211();
                                DollManager.getServerState(server).winGame(server);
                                return 1;
                            }));

            // --- /setwood [turn] ---
            dispatcher.register(
                    class_2170.method_9247("setwood")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> executeSetWood(context, false))
                            .then(class_2170.method_9247("turn").executes(context -> executeSetWood(context, true))));

            // /lock <zone>: locks the aimed door under the given zone name.
            dispatcher.register(
                    class_2170.method_9247("lock")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("zone", StringArgumentType.word())
                                    .suggests((context, builder) -> class_2172.method_9253(new String[]{"basement", "attic", "bedroom", "hall"}, builder))
                                    .executes(context -> {
                                        class_2168 source = context.getSource();
                                        var player = source.method_44023();
                                        // The zone is passed to lockDoor as typed; the four
                                        // suggested names are hints only.
                                        String zone = StringArgumentType.getString(context, "zone");
                                        var hit = player.method_5745(5.0, 0, false);
                                        if (hit.method_17783() == class_239.class_240.field_1332) {
                                            var pos = ((class_3965) hit).method_17777();
                                            var state = source.method_9225().method_8320(pos);
                                            if (state.method_26204() instanceof class_2323) {
                                                // The lower-half rule from unlock applies, so either
                                                // half of the door yields the same key.
                                                if (state.method_11654(class_2323.field_10946) == class_2756.field_12609) pos = pos.method_10074();
                                                DoorManager.getServerState(source.method_9211()).lockDoor(pos, zone);
                                                source.method_9226(() -> class_2561.method_43470("🔒 Porte verrouillée pour : " + zone).method_27692(class_124.field_1060), false);
                                                return 1;
                                            }
                                        }
                                        // A miss or a non-door block returns 0 without a message.
                                        return 0;
                                    })));
        });
    }

    /**
     * Shared by /setwood and /setwood turn, which differ only in the turned flag. An aimed wood
     * pile keeps its own position; any other aimed block gives the position one above it. Example:
     * a floor block hit at y=63 puts the pile at y=64. The spawn is recorded with the flag, and a
     * pile with COUNT 3 and TURNED set to the flag replaces whatever is there.
     */
    private static int executeSetWood(CommandContext<class_2168> context, boolean turned) {
        class_2168 source = context.getSource();
        var player = source.method_44023();
        var hit = player.method_5745(5.0, 0, false);
        // Anything but a block hit returns 0 with no message.
        if (hit.method_17783() != class_239.class_240.field_1332) return 0;
        var pos = ((class_3965) hit).method_17777();
        var state = source.method_9225().method_8320(pos);
        // The face that was hit is ignored, so aiming at the side of a wall still moves the
        // position straight up one block.
        if (!state.method_27852(ModBlocks.WOOD_PILE)) pos = pos.method_10084();
        MinecraftServer server = source.method_9211();
        // Re-running on an existing pile records a spawn at that same position again with the new
        // flag.
        WoodSpawnManager.getServerState(server).addSpawn(pos, turned);
        // The pile is always placed with COUNT 3, whatever count an existing pile had.
        class_2680 blockState = ModBlocks.WOOD_PILE.method_9564().method_11657(WoodPileBlock.COUNT, 3).method_11657(WoodPileBlock.TURNED, turned);
        source.method_9225().method_8501(pos, blockState);
        // The message wording is chosen by the turned flag.
        source.method_9226(() -> class_2561.method_43470("🪵 Point de spawn de bois " + (turned ? "pivoté" : "aligné") + " créé !").method_27692(class_124.field_1060), false);
        return 1;
    }
}
