/*
 * Writes the downloaded-audio map for a world through DownloadableAudioMapManager.writeMapToFile
 * as that world unloads, the counterpart of the per-world load in ServerWorldLoadHandler.
 */
package net.garvovo.downloadingdiscs.event;

import net.garvovo.downloadingdiscs.util.DownloadableAudioMapManager;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Fired immediately before server level unload.
 */
public class ServerWorldUnloadHandler implements ServerWorldEvents.Unload {
    @Override
    public void onWorldUnload(MinecraftServer minecraftServer, class_3218 serverWorld) {
        DownloadableAudioMapManager.writeMapToFile(serverWorld);
    }
}
