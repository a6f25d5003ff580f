/*
 * Common initializer that loads the config first, then runs each registration helper and binds
 * three client-to-server payload IDs to receivers. The block and block-entity register methods
 * shown only log. Calling them makes Java initialize their classes, and those classes register
 * their static fields as they load. Each receiver is the same one-line lambda that leaves all
 * validation and work to the decoded payload's own handlePacket.
 */
package net.garvovo.downloadingdiscs;

import java.nio.file.Files;
import java.nio.file.Path;

import net.garvovo.downloadingdiscs.block.ModBlocks;
import net.garvovo.downloadingdiscs.block.entity.ModBlockEntities;
import net.garvovo.downloadingdiscs.component.ModDataComponentTypes;
import net.garvovo.downloadingdiscs.config.Config;
import net.garvovo.downloadingdiscs.event.ModServerEvents;
import net.garvovo.downloadingdiscs.item.ModItemGroups;
import net.garvovo.downloadingdiscs.network.ModNetworkRegistry;
import net.garvovo.downloadingdiscs.network.ReplaceTitleC2SPacket;
import net.garvovo.downloadingdiscs.network.ReplaceUrlC2SPacket;
import net.garvovo.downloadingdiscs.network.ValidateDiscC2SPacket;
import net.garvovo.downloadingdiscs.screen.ModScreenHandlers;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadingDiscsMod implements ModInitializer {
	/**
	 * Namespace for every identifier this mod registers, and also the logger's name.
	 */
	public static final String MOD_ID = "downloadingdiscs";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		loadConfig();
		ModServerEvents.registerModServerEvents();
		ModDataComponentTypes.registerModDataComponentTypes();
		ModScreenHandlers.registerScreenHandlers();
		ModBlocks.registerModBlocks();
		ModItemGroups.addModItemsToVanillaItemGroups();
		ModNetworkRegistry.registerNetworkHandling();
		// The three receivers differ only in payload ID, so a new C2S packet needs another
		// registerGlobalReceiver call in this block.
		ServerPlayNetworking.registerGlobalReceiver(ReplaceUrlC2SPacket.ID,
			(payload, context) -> {
				payload.handlePacket(context);
			});
		ServerPlayNetworking.registerGlobalReceiver(ReplaceTitleC2SPacket.ID,
			(payload, context) -> {
				payload.handlePacket(context);
			});
		ServerPlayNetworking.registerGlobalReceiver(ValidateDiscC2SPacket.ID,
				(payload, context) -> {
					payload.handlePacket(context);
				});
		// DISC_WRITER_BE's initializer reads ModBlocks.DISC_WRITER, which is already registered by
		// this point because registerModBlocks ran earlier.
		ModBlockEntities.registerModBlockEntities();
	}

	public static void loadConfig() {
		Path configPath = Config.getConfigPath();
		// Reading happens only when the file exists, and the write below runs either way, so the
		// first launch creates the file from whatever Config holds by default.
		if (Files.exists(configPath)) {
			Config.loadConfigFromFile();
		}
		Config.writeConfigToFile();
	}
}
