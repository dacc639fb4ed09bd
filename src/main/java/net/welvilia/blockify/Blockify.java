/*
 * Common entry point of the mod: onInitialize registers items, blocks, block entities, screen
 * handlers, game events, entities, commands, sounds and server packet receivers. It then binds a
 * default attribute set to each of the four custom living entity types. The class also holds the
 * namespace string and the packet channel ids, so the client initializer and the server senders
 * address the same channels.
 */
package net.welvilia.blockify;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.welvilia.blockify.block.ModBlocks;
import net.welvilia.blockify.block.entity.ModBlockEntities;
import net.welvilia.blockify.command.ModCommands;
import net.welvilia.blockify.entity.ModEntities;
import net.welvilia.blockify.entity.custom.DollEntity;
import net.welvilia.blockify.entity.custom.GirlEntity;
import net.welvilia.blockify.entity.custom.MarkedDollEntity;
import net.welvilia.blockify.entity.custom.SleepingDollEntity;
import net.welvilia.blockify.event.ModGameLogic;
import net.welvilia.blockify.item.ModItems;
import net.welvilia.blockify.screen.ModScreenHandlers;
import net.welvilia.blockify.sound.ModSounds;
import net.welvilia.blockify.util.ModNetworking;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Blockify implements ModInitializer {
	public static final String MOD_ID = "blockify";

	/**
	 * Channel ids shared by the client receivers and the server senders. All seven ids share the
	 * MOD_ID namespace, so they need distinct paths.
	 */
	public static final class_2960 JUMPSCARE_PACKET_ID = new class_2960(MOD_ID, "jumpscare");
	public static final class_2960 PACKET_WIN_CINEMATIC = new class_2960(MOD_ID, "win_cinematic");
	public static final class_2960 PACKET_STOP_CINEMATIC = new class_2960(MOD_ID, "stop_cinematic");
	public static final class_2960 PACKET_LOSE_CINEMATIC = new class_2960(MOD_ID, "lose_cinematic");
	public static final class_2960 PACKET_SCREEN_FADE = new class_2960(MOD_ID, "screen_fade");
	public static final class_2960 PACKET_REVIVE_REQUEST = new class_2960(MOD_ID, "revive_request");
	public static final class_2960 PACKET_SUBTITLE = new class_2960(MOD_ID, "subtitle");

	/**
	 * Logger named after MOD_ID and shared as a static field, so other classes can log under the
	 * mod's name.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModItems.registerModItems();
		ModBlocks.registerModBlocks();
		ModBlockEntities.registerBlockEntities();
		ModScreenHandlers.registerScreenHandlers();
		ModGameLogic.registerEvents();
		ModEntities.registerModEntities();
		ModCommands.register();
		ModSounds.registerSounds();
		ModNetworking.registerServerReceivers();

		// Living entity types need default attributes registered before they can spawn; each type
		// is paired here with the attribute factory from its own entity class.
		FabricDefaultAttributeRegistry.register(ModEntities.DOLL, DollEntity.createDollAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.MARKED_DOLL, MarkedDollEntity.createMarkedDollAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.SLEEPING_DOLL, SleepingDollEntity.createAttributes());

		FabricDefaultAttributeRegistry.register(ModEntities.GIRL, GirlEntity.createGirlAttributes());

		LOGGER.info("Hello Fabric world!");
	}
}
