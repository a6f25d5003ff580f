/*
 * Client initializer that registers client events, then ties the disc writer screen handler type
 * to the DiscWriterScreen constructor so opening that handler shows that screen.
 */
package net.garvovo.downloadingdiscs;

import net.garvovo.downloadingdiscs.event.ModClientEvents;
import net.garvovo.downloadingdiscs.screen.ModScreenHandlers;
import net.garvovo.downloadingdiscs.screen.custom.DiscWriterScreen;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3929;

public class DownloadingDiscsModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ModClientEvents.registerModClientEvents();
		class_3929.method_17542(ModScreenHandlers.DISC_WRITER_SCREEN_HANDLER, DiscWriterScreen::new);
	}
}
