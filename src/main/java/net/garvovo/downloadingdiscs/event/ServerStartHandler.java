/*
 * Checks the same three helper applications as the client handler while the server is starting,
 * logging an error for each failure and a summary count. Unlike the client version, it runs on the
 * calling thread, so this listener returns only after all three checks finish.
 */
package net.garvovo.downloadingdiscs.event;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.apps.FFMpegApp;
import net.garvovo.downloadingdiscs.apps.FFProbeApp;
import net.garvovo.downloadingdiscs.apps.YTDLPApp;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

public class ServerStartHandler implements ServerLifecycleEvents.ServerStarting {
    @Override
    public void onServerStarting(MinecraftServer minecraftServer) {
        // Counts passed checks from 0 to 3. A failure only logs and throws nothing, so the server
        // keeps starting even at "0 / 3".
        int successes = 0;
        DownloadingDiscsMod.LOGGER.info("Beginning check for required applications");
        FFMpegApp ffMpegApp = new FFMpegApp();
        if (!ffMpegApp.checkForApplication()) {
            DownloadingDiscsMod.LOGGER.error("Failed to load application {}", ffMpegApp);
        } else {
            ++successes;
        }
        FFProbeApp ffProbeApp = new FFProbeApp();
        if (!ffProbeApp.checkForApplication()) {
            DownloadingDiscsMod.LOGGER.error("Failed to load application {}", ffProbeApp);
        } else {
            ++successes;
        }
        YTDLPApp ytdlpApp = new YTDLPApp();
        if (!ytdlpApp.checkForApplication()) {
            DownloadingDiscsMod.LOGGER.error("Failed to load application {}", ytdlpApp);
        } else {
            ++successes;
        }
        DownloadingDiscsMod.LOGGER.info("Application check complete, {} / 3 succeeded", successes);
    }
}
