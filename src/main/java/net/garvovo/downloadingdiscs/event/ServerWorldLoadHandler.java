/*
 * Reads the downloaded-audio map for a server world through
 * DownloadableAudioMapManager.loadMapFromFile whenever Fabric reports that world loaded, then logs
 * it.
 */
package net.garvovo.downloadingdiscs.event;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.util.DownloadableAudioMapManager;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class ServerWorldLoadHandler implements ServerWorldEvents.Load {
    @Override
    public void onWorldLoad(MinecraftServer minecraftServer, class_3218 serverWorld) {
        // The load event fires once per world, so a server with several worlds loads the map and
        // logs this line once for each.
        DownloadableAudioMapManager.loadMapFromFile(serverWorld);
        DownloadingDiscsMod.LOGGER.info("Loaded downloaded_audio_map.json");
    }
}
