/*
 * Client entry point that wires up the mod's client side: it attaches the boiler screen to its
 * handler type, registers HUD overlays, entity renderers and the doll model layer, ticks the
 * screen fade and installs packet receivers. Each receiver reads its payload on the networking
 * thread, then hands plain values to client.execute so the state change runs on the client's main
 * thread. Received data ends up in static client fields of DollManager, ReanimationManager,
 * ScreenFadeManager, CinematicManager and SubtitleManager, or opens the jumpscare screen.
 */
package net.welvilia.blockify;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.welvilia.blockify.client.CinematicManager;
import net.welvilia.blockify.client.DollHudOverlay;
import net.welvilia.blockify.client.ScreenFadeManager;
import net.welvilia.blockify.client.subtitle.SubtitleManager;
import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.entity.client.DollModel;
import net.welvilia.blockify.entity.client.DollRenderer;
import net.welvilia.blockify.entity.client.GirlRenderer;
import net.welvilia.blockify.entity.client.MarkedDollRenderer;
import net.welvilia.blockify.entity.client.ModModelLayers;
import net.welvilia.blockify.entity.client.SleepingDollRenderer;
import net.welvilia.blockify.screen.BoilerScreen;
import net.welvilia.blockify.screen.JumpscareScreen;
import net.welvilia.blockify.screen.ModScreenHandlers;
import net.welvilia.blockify.world.DollManager;
import net.welvilia.blockify.world.ReanimationManager;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class BlockifyClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Links the boiler screen handler type to BoilerScreen, so the client builds that screen
        // when the server opens the handler.
        class_3929.method_17542(ModScreenHandlers.BOILER_SCREEN_HANDLER, BoilerScreen::new);

        HudRenderCallback.EVENT.register(new DollHudOverlay());

        // Payload is a single int that replaces DollManager.clientDollsRemaining; it is read
        // before scheduling, so the task captures a value rather than the buffer.
        ClientPlayNetworking.registerGlobalReceiver(DollManager.SYNC_ID, (client, handler, buf, responseSender) -> {
            int count = buf.readInt();
            client.execute(() -> DollManager.clientDollsRemaining = count);
        });

        ClientPlayNetworking.registerGlobalReceiver(ReanimationManager.SYNC_ID, (client, handler, buf, responseSender) -> {
            // Reads must follow the sender's order: an int count, that many strings, a boolean,
            // then an int. A count of zero or less reads no names.
            int queueSize = buf.readInt();

            List<String> names = new ArrayList<>();
            for (int i = 0; i < queueSize; i++) {
                names.add(buf.method_19772());
            }

            boolean canRevive = buf.readBoolean();

            int timeUntilRevive = buf.readInt();

            // The three fields are assigned in one main-thread task, so readers on that thread see
            // a matching name list, size and revive flag.
            client.execute(() -> {
                ReanimationManager.clientDeadPlayerNames = names;
                ReanimationManager.clientQueueSize = queueSize;
                ReanimationManager.clientCanRevive = canRevive;
            });
        });

        EntityRendererRegistry.register(ModEntities.DOLL, DollRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.DOLL, DollModel::getTexturedModelData);

        EntityRendererRegistry.register(ModEntities.MARKED_DOLL, MarkedDollRenderer::new);

        // The jumpscare packet carries no data; its arrival alone opens a new JumpscareScreen.
        ClientPlayNetworking.registerGlobalReceiver(Blockify.JUMPSCARE_PACKET_ID, (client, handler, buf, responseSender) -> {
            client.execute(() -> client.method_1507(new JumpscareScreen()));
        });

        ClientPlayNetworking.registerGlobalReceiver(Blockify.PACKET_WIN_CINEMATIC, (client, handler, buf, responseSender) -> {
            client.execute(() -> CinematicManager.start(CinematicManager.CinematicType.WIN));
        });

        ClientPlayNetworking.registerGlobalReceiver(Blockify.PACKET_STOP_CINEMATIC, (client, handler, buf, responseSender) -> {
            client.execute(CinematicManager::stop);
        });

        ClientPlayNetworking.registerGlobalReceiver(Blockify.PACKET_LOSE_CINEMATIC, (client, handler, buf, responseSender) -> {
            client.execute(() -> CinematicManager.start(CinematicManager.CinematicType.LOSE));
        });

        EntityRendererRegistry.register(ModEntities.GIRL, GirlRenderer::new);

        // ScreenFadeManager is drawn on the HUD and also advanced at the end of every client tick,
        // so a fade progresses by ticks while it is drawn every frame.
        HudRenderCallback.EVENT.register(new ScreenFadeManager());
        ClientTickEvents.END_CLIENT_TICK.register(client -> ScreenFadeManager.tick());

        EntityRendererRegistry.register(ModEntities.SLEEPING_DOLL, SleepingDollRenderer::new);

        ClientPlayNetworking.registerGlobalReceiver(Blockify.PACKET_SCREEN_FADE, (client, handler, buf, responseSender) -> {
            // Payload is a float duration followed by a boolean that picks the direction: true
            // fades to black, false fades back from black.
            float duration = buf.readFloat();
            boolean fadeToBlack = buf.readBoolean();

            client.execute(() -> {
                if (fadeToBlack) {
                    ScreenFadeManager.fadeToBlack(duration);
                } else {
                    ScreenFadeManager.fadeFromBlack(duration);
                }
            });
        });

        CinematicManager.register();
        SubtitleManager.register();

        ClientPlayNetworking.registerGlobalReceiver(Blockify.PACKET_SUBTITLE, (client, handler, buf, responseSender) -> {
            String subtitleId = buf.method_19772();

            client.execute(() -> {
                // The reserved id "__STOP__" stops the current subtitle instead of playing one, so
                // no real subtitle can use that id.
                if ("__STOP__".equals(subtitleId)) {
                    SubtitleManager.stop();
                } else {
                    SubtitleManager.play(subtitleId);
                }
            });
        });
    }
}
