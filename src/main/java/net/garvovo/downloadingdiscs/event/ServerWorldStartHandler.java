/*
 * On the first world load event, reads the downloaded audio map from its file if one exists, then
 * writes the map back out and logs it.
 */
package net.garvovo.downloadingdiscs.event;

import java.nio.file.Files;
import java.nio.file.Path;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.util.DownloadableAudioMapManager;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Loads the downloaded audio map from disk the first time a world loads,
 * then writes it back out.
 */
public class ServerWorldStartHandler implements ServerWorldEvents.Load {
    /**
     * Static, so it is shared by every instance and every world; nothing shown resets it, so later
     * world loads skip the block.
     */
    private static boolean loaded = false;

    @Override
    public void onWorldLoad(MinecraftServer minecraftServer, class_3218 serverWorld) {
        if (!loaded) {
            Path mapPath = DownloadableAudioMapManager.getMapPath(serverWorld);
            // A missing file is not an error: reading is skipped and only the write below runs.
            if (Files.exists(mapPath)) {
                DownloadableAudioMapManager.loadMapFromFile(serverWorld);
            }
            DownloadableAudioMapManager.writeMapToFile(serverWorld);
            DownloadingDiscsMod.LOGGER.info("Loading downloaded_audio_map.json");
            loaded = true;
        }
    }
}
