package net.welvilia.blockify.event;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.welvilia.blockify.block.ModBlocks;
import net.welvilia.blockify.item.ModItems;
import net.welvilia.blockify.world.DollManager;
import net.welvilia.blockify.world.DoorManager;
import net.welvilia.blockify.world.KeyManager;
import net.welvilia.blockify.world.LobbyManager;
import net.welvilia.blockify.world.ReanimationManager;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ModGameLogic {
    public static void registerEvents() {

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            DollManager state = DollManager.getServerState(server);
            state.syncToPlayer(handler.field_14140);
        });

        // Système de mort, Game Over (Tous morts) et chronomètre 15s pour renaître
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Only class_3222 deaths are handled here.
            if (entity instanceof class_3222 player) {
                MinecraftServer server = player.method_5682();
                class_2338 deathPos = player.method_24515();

                // Passage en spectateur et téléportation immédiate
                player.method_7336(class_1934.field_9219);
                // The target is the centre of the death block, one block up. A death at (10, 64,
                // -3) places the player at (10.5, 65, -2.5).
                player.method_14251(server.method_3847(class_1937.field_25179),
                        deathPos.method_10263() + 0.5, deathPos.method_10264() + 1, deathPos.method_10260() + 0.5,
                        player.method_36454(), player.method_36455());

                player.method_7353(class_2561.method_43470("You died!").method_27692(class_124.field_1061), false);

                // The dying player is still in this list, so a solo player is never queued for
                // revival.
                if (server.method_3760().method_14571().size() > 1) {
                    ReanimationManager.getServerState(server).addDeadPlayer(player, server);
                    player.method_7353(class_2561.method_43470("\u23f3 You can be revived in 15 seconds via the burning boiler!").method_27692(class_124.field_1054), false);
                }

                boolean survivors = false;
                // The dying player was already switched to field_9219 above. That switch must stay
                // before this loop, otherwise the dying player would count as a survivor and the
                // game would never be lost.
                for (class_3222 p : server.method_3760().method_14571()) {
                    if (p.field_13974.method_14257() == class_1934.field_9216 ||
                            p.field_13974.method_14257() == class_1934.field_9215) {
                        survivors = true;
                        break;
                    }
                }

                if (!survivors) {
                    DollManager.getServerState(server).loseGame(server);
                }
            }
        });

        // Restriction des interactions globales (sauf blocs de jeu et portes)
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Returns right away on the client so that only the server decides.
            if (world.field_9236) return class_1269.field_5811;

            class_2338 pos = hitResult.method_17777();
            class_2680 state = world.method_8320(pos);
            class_2248 block = state.method_26204();

            // 1. On autorise systématiquement les interactions avec les blocs de jeu
            if (isAllowedBlock(block)) {
                return class_1269.field_5811;
            }

            // --- 2. LOGIQUE DE VÉRIFICATION DES PORTES ---
            // Si le bloc est une porte vanilla, on vérifie SI nous avons la bonne clé associée dans le DoorManager
            if (block instanceof class_2323) {
                class_2338 bottomPos = pos;
                // Sécurité : on récupère la position de la moitié basse si le joueur a cliqué sur la moitié haute
                if (state.method_11654(class_2323.field_10946) == class_2756.field_12609) {
                    // getRequiredKey is queried with the bottom half's position for both halves of
                    // a door.
                    bottomPos = pos.method_10074();
                }

                // On récupère le type de clé (par ex: "basement")
                DoorManager doorManager = DoorManager.getServerState(world.method_8503());
                String requiredZone = doorManager.getRequiredKey(bottomPos);

                // Si cette porte n'est pas enregistrée dans DoorManager, on l'autorise
                if (requiredZone == null) return class_1269.field_5811;

                // On vérifie dans le KeyManager si la clé a été trouvée
                KeyManager keys = KeyManager.getServerState(world.method_8503());
                // A zone name other than these four never matches, so such a door stays locked.
                boolean isOpen = false;
                if (requiredZone.equals("basement") && keys.hasBasementKey) isOpen = true;
                if (requiredZone.equals("attic") && keys.hasAtticKey) isOpen = true;
                if (requiredZone.equals("bedroom") && keys.hasBedroomKey) isOpen = true;
                if (requiredZone.equals("hall") && keys.hasHallKey) isOpen = true;

                // S'il a la clé, on laisse VANILLA faire son travail (la porte s'ouvre/se ferme et émet le bruit)
                if (isOpen) {
                    return class_1269.field_5811;
                }
                // S'il n'a PAS la bonne clé, on envoie le message d'erreur et on annule
                else {
                    player.method_7353(class_2561.method_43470("\ud83d\udd12 Locked: " + requiredZone + " key required"), true);
                    return class_1269.field_5814;
                }
            }

            // 3. Les joueurs en mode aventure ne peuvent pas interagir avec les autres blocs
            boolean restrictInteraction = player instanceof class_3222 serverPlayer
                    && serverPlayer.field_13974.method_14257() == class_1934.field_9216;
            if (!restrictInteraction) {
                return class_1269.field_5811;
            }
            // When method_26215 is true, the click passes even for restricted players.
            if (!state.method_26215()) {
                player.method_7353(class_2561.method_43470("\u274c Interaction disabled during the game."), true);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        // This second JOIN handler also syncs doll state, then syncs revival state, and sends the
        // player to the lobby last.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            DollManager.getServerState(server).syncToPlayer(handler.field_14140);
            ReanimationManager.getServerState(server).syncToPlayer(handler.field_14140, server);
            LobbyManager.getServerState(server).sendPlayerToLobby(handler.field_14140);
        });

        // Condition de victoire (approche du camion)
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // This runs for every world that ticks. The once-per-second gate uses that world's own
            // time, so the work below repeats once per ticking world.
            if (world.method_8510() % 20 != 0) return; // Vérifie une fois par seconde
            MinecraftServer server = world.method_8503();

            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.field_13974.method_14257() == class_1934.field_9216) {
                    player.method_7344().method_7580(20);
                    player.method_7344().method_7581(20.0f);
                }
            }

            LobbyManager lobbyManager = LobbyManager.getServerState(server);
            class_2338 vanPos = lobbyManager.getVanPos();

            if (vanPos != null) {
                for (class_3222 player : server.method_3760().method_14571()) {
                    // Si le joueur a le corps de la fille ET se trouve à moins de 5 blocs (au carré 25.0) du camion
                    if (player.method_5649(vanPos.method_10263(), vanPos.method_10264(), vanPos.method_10260()) < 25.0) {
                        if (player.method_31548().method_7379(new class_1799(ModItems.GIRL_BODY))) {

                            // VICTOIRE !
                            DollManager.getServerState(server).winGame(server);
                            // Stops after the first winner, so winGame runs at most once per
                            // check.
                            break;
                        }
                    }
                }
            }
        });

        // Tick du DollManager
        ServerTickEvents.END_WORLD_TICK.register((world) -> {
            // On vérifie qu'on est bien dans l'Overworld
            if (world.method_27983() == class_1937.field_25179) {
                // On laisse le DollManager gérer son timer
                DollManager.getServerState(world.method_8503()).tick(world.method_8503());
            }
        });
    }


    private static boolean isAllowedBlock(class_2248 block) {
        return block == ModBlocks.BOILER_BLOCK ||
                block == ModBlocks.WOOD_PILE ||
                block == ModBlocks.MATCHBOX_BLOCK ||
                block == ModBlocks.KEY_BASEMENT_BLOCK ||
                block == ModBlocks.KEY_ATTIC_BLOCK ||
                block == ModBlocks.KEY_BEDROOM_BLOCK ||
                block == ModBlocks.KEY_HALL_BLOCK;
    }
}
